/*
 * A process-wide Observable that pushes each connectivity value to all observers synchronously, on
 * whichever thread calls update.
 */
package com.sm.smfmaincode.monetisationframework.ads;

import java.util.Observable;

/**
 * Hands each connectivity change that ConnectivityReceiver publishes to the observers of
 * internetState.
 */
public class NetworkStateBus {

    public static final InternetState internetState = new InternetState();

    public static class InternetState extends Observable {
        public void update(Boolean connected) {
            // Observable ignores notifyObservers unless setChanged was called first, so this call
            // lets every update through, even a repeated value.
            setChanged();
            notifyObservers(connected);
        }
    }
}

package com.sm.smfmaincode;

/**
 * App-wide flags.
 */
public class Utils {
    /**
     * Set by the exit dialog's exit button just before the app ends.
     */
    public static boolean isExiting = false;
}

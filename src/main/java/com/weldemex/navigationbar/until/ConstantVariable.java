/*
 * Shared constants for the app: string keys, a viewing limit and the purchasable product IDs.
 * Payment writes NO_ADS through DBSharePreference as a key, and it uses ITEM_PURCHASE to map
 * purchases to indices.
 */
package com.weldemex.navigationbar.until;

public class ConstantVariable {

    public static final int MAX_OF_WATCHING = 20;

    public static final String REWARED_ADS = "REWARED_ADS";
    public static final String NO_ADS = "NO_ADS";

    public static final String NAVIGATION_ALPHA = "NAVIGATION_ALPHA";
    public static final String NAVIGATION_HEIGHT = "NAVIGATION_HEIGHT";
    public static final String NAVIGATION_COLOR = "NAVIGATION_COLOR";
    public static final String NAVIGATION_TYPE = "NAVIGATION_TYPE";
    public static final String EXTRA_MSG = "EXTRA_MSG";
    public static final String STATE_OF_NAVIGATION = "STATE_OF_NAVIGATION";

    public static final String NAVIGATION_HEIGHT_INIT = "NAVIGATION_HEIGHT_INIT";

    public static final String CORNER_BOTTOM_LEFT =  "CORNER_BOTTOM_LEFT";
    public static final String CORNER_BOTTOM_RIGHT =  "CORNER_BOTTOM_RIGHT";
    public static final String CORNER_TOP_LEFT =  "CORNER_TOP_LEFT";
    public static final String CORNER_TOP_RIGHT = "CORNER_TOP_RIGHT";
    public static final String CORNER_COLOR = "CORNER_COLOR";
    public static final String CORNER_RADIUS = "CORNER_RADIUS";
    public static final String TIMER_RADIUS = "TIMER_RADIUS";
    public static final String INIT_DB = "INIT_DB";
    /**
     * Order matters, because Payment.getIndex returns a product's position here. "donatecoint"
     * maps to 0 and "noads" to 1, and index 1 is the one that sets the NO_ADS flag.
     */
    public static final String[] ITEM_PURCHASE = { "donatecoint", "noads"};



}

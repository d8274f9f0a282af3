/*
 * Holds the Realm schema version and integer request codes.
 */
package com.mineto.taxbuddy;

public class Constants {
    public static final long SCHEMA_VERSION = 12L;

    public static final int REQUEST_RESULT_OK = 1;
    /**
     * Shares the value 1 with REQUEST_RESULT_OK.
     */
    public static final int REQUEST_ADD_PRODUCT = 1;
    public static final int REQUEST_SELECT_CLIENT = 2;
    public static final int REQUEST_SELECT_PRODUCT = 3;
}

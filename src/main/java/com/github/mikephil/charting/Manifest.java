/*
 * Builds the receive-message permission name by appending a fixed suffix to the package-name
 * prefix.
 */
package com.github.mikephil.charting;

public final class Manifest {
    private static final String PACKAGE_NAME = "com.netease.nim.demo" ;
    public static final class permission {
        public static final java.lang.String RECEIVE_MSG = PACKAGE_NAME + ".permission.RECEIVE_MSG";
    }
}

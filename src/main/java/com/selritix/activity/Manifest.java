package com.selritix.activity;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    public static final class permission {
        /**
         * Permission name constant used for receiving messages.
         */
        public static final String RECEIVE_MSG="com.netease.nim.demo.permission.RECEIVE_MSG";
    }
}

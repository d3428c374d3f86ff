package com.netease.nimlib.a;

/** Stand-in for the NetEase NIM SDK's observer holder that b.java names. */
public class c {
    public interface a_2 {
        void b();
    }
}

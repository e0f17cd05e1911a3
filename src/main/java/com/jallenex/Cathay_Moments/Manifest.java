/*
 * Holds a permission name string constant under Manifest.permission for code that refers to it.
 */
package com.jallenex.Cathay_Moments;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.jallenex.momentum_android.permission.C2D_MESSAGE";
    }
}

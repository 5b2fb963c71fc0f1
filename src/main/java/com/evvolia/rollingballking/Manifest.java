/*
 * Holds the app's own permission name as a compile-time string constant.
 */
package com.evvolia.rollingballking;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.evvolia.rollingballking.permission.C2D_MESSAGE";
    }
}

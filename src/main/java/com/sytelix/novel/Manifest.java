/*
 * Holds the app's custom JPush message permission name as a constant.
 */
package com.sytelix.novel;

public final class Manifest {

    public final static class permission {

        public final static String JPUSH_MESSAGE = "com.sytelix.novel.permission.JPUSH_MESSAGE";
    }
}

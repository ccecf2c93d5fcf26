/*
 * Holder idiom: INSTANCE is built once, when Holder is first used, not when LateSingleton loads.
 */
package com.mivorio.dev658979.app688891;

public final class LateSingleton {
    private LateSingleton() {
    }

    public static final class Holder {
        public static final LateSingleton INSTANCE = new LateSingleton();
    }
}

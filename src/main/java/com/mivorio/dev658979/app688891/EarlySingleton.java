/*
 * Holder idiom: INSTANCE is built once, when Holder is first used, not when EarlySingleton loads.
 */
package com.mivorio.dev658979.app688891;

public final class EarlySingleton {
    private EarlySingleton() {
    }

    public static final class Holder {
        public static final EarlySingleton INSTANCE = new EarlySingleton();
    }
}

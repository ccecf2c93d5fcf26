/*
 * Names the banner slots; CONTENT, the only one, is the default slot of AdBanner.
 */
package com.mivorio.dev658979.app688891;

public final class AdUnits {
    private AdUnits() {
    }

    public enum Slot {
        CONTENT
    }
}

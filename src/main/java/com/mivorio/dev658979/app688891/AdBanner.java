/*
 * Hides the banner layout for every slot, so a screen that calls load keeps no empty space for a
 * banner. The two-argument overload only picks the CONTENT slot.
 */
package com.mivorio.dev658979.app688891;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for the banner ad network, which is not rebuilt here: no ad is ever served, so the ad
 * layout is hidden.
 */
public final class AdBanner {
    private AdBanner() {
    }

    public static void load(Activity activity, LinearLayout adLayout) {
        load(activity, adLayout, AdUnits.Slot.CONTENT);
    }

    /**
     * The slot is ignored, and a null layout is skipped.
     */
    public static void load(Activity activity, LinearLayout adLayout, AdUnits.Slot slot) {
        if (adLayout != null) {
            adLayout.setVisibility(View.GONE);
        }
    }

    /**
     * No banner waits on an interstitial, so there is nothing to resume.
     */
    public static void onInterstitialDone() {
    }
}

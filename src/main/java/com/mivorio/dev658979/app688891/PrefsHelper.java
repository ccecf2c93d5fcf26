/*
 * Reads the chosen theme as a style resource id from the default shared preferences.
 */
package com.mivorio.dev658979.app688891;

import android.content.Context;
import android.preference.PreferenceManager;

public final class PrefsHelper {
    private PrefsHelper() {
    }

    /**
     * The theme kept in the default preferences, else the app's own.
     */
    public static int getThemeId(Context context) {
        // With nothing stored under themeId, this returns the platform Material light theme with a
        // dark action bar.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("themeId", android.R.style.Theme_Material_Light_DarkActionBar);
    }
}

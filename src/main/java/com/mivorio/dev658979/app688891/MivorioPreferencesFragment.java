/*
 * Empty preference screen fragment built on PreferenceFragmentCompat.
 */
package com.mivorio.dev658979.app688891;

import android.support.v7.preference.PreferenceFragmentCompat;

public class MivorioPreferencesFragment extends PreferenceFragmentCompat {
    public MivorioPreferencesFragment() {
    }
}

package android.support.v7.preference;

/**
 * Stand-in for the support library's PreferenceFragmentCompat: the framework PreferenceFragment
 * under the support name.
 */
public class PreferenceFragmentCompat extends android.preference.PreferenceFragment {
}

package android.support.v4.app;

import android.app.Activity;

/**
 * Stand-in for the support library's FragmentActivity: a framework activity whose support
 * fragment manager hands on to the framework one.
 */
public class FragmentActivity extends Activity {
    /**
     * Each call makes a new wrapper, unlike the support library.
     */
    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }
}

/*
 * Sets up every screen in one order: the subclass layout first, then action bar visibility and the
 * Up arrow. It handles Up by reopening the parent that the subclass names. Subclasses answer
 * through the abstract hooks.
 */
package com.mivorio.dev658979.app688891;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;

/**
 * Base of the app's screens: sets the layout, the title on the action bar and the Up arrow of a
 * detail screen.
 */
public abstract class MivorioActivity extends FragmentActivity {
    /**
     * Called in onCreate after super.onCreate and before the action bar is touched.
     */
    protected abstract void setContentView();

    protected abstract boolean isToolbarEnabled();

    protected abstract boolean isParentReachable();

    protected abstract boolean getHandleCustomWindowColor();

    /**
     * Only entry 0 is read, as a fully qualified class name for Class.forName.
     */
    public abstract String[] getParentClassNamesArray();

    protected abstract String getActivityTitleForAnalytics();

    protected abstract String getActivityTypeForAnalytics();

    protected abstract boolean isDetailActivity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView();
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            if (!isToolbarEnabled()) {
                actionBar.hide();
            }
            // The same two checks gate the Up handling below, so the arrow shows exactly when a
            // press on it is acted on.
            actionBar.setDisplayHomeAsUpEnabled(isDetailActivity() && isParentReachable());
        }
    }

    protected void setToolbarTitle(int titleId) {
        setTitle(titleId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home && isDetailActivity() && isParentReachable()) {
            try {
                Intent intent = new Intent(this, Class.forName(getParentClassNamesArray()[0]));
                // CLEAR_TOP reuses a parent already in the task and finishes the screens above it,
                // instead of stacking a new copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                return true;
            } catch (ClassNotFoundException e) {
            }
        }
        // A parent class that can't be found ends up here, which leaves the press to the
        // framework.
        return super.onOptionsItemSelected(item);
    }

    public static class ThemeChecker {
        /**
         * True when the resource name of the activity's theme contains the word, ignoring case.
         */
        public boolean hasTheme(Activity activity, String word) {
            try {
                int themeId = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).getThemeResource();
                // An id of 0 means the activity declares no theme of its own. Example: the entry
                // AppTheme.Dark with the word DARK gives true.
                return themeId != 0 && activity.getResources().getResourceEntryName(themeId).toLowerCase().contains(word.toLowerCase());
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
    }
}

/*
 * Abstract base for screens that react to taps on items in an adapter view.
 */
package com.mivorio.dev658979.app688891;

import android.widget.AdapterView;

public abstract class ActionBarListActivity extends MivorioActivity implements AdapterView.OnItemClickListener {
    public ActionBarListActivity() {
    }
}

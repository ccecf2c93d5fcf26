package android.support.v7.widget;

import android.content.Context;

/**
 * Stand-in for the support library's LinearLayoutManager: a grid of one column.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    /**
     * No horizontal orientation here.
     */
    public LinearLayoutManager(Context context) {
    }
}

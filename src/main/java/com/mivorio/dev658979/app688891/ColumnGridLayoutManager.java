/*
 * A grid layout manager that picks its column count from the RecyclerView's width on attach. The
 * count it holds is read as how many columns would fill the display, and counts upward from it are
 * tried for the item width closest to that share. If the view has no width yet, a one-shot global
 * layout listener repeats the work after layout. A weak reference to the view is held between
 * attach and detach, and setSpanCount keeps the field in step with the grid.
 */
package com.mivorio.dev658979.app688891;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

@SuppressWarnings("WeakerAccess")
public class ColumnGridLayoutManager extends GridLayoutManager {
    /**
     * The last count passed to setSpanCount, which is also where the next search starts.
     */
    protected int spanCount;
    /**
     * Empty while detached, and then computeSpanCount returns its argument unchanged.
     */
    protected WeakReference<RecyclerView> recyclerViewRef = new WeakReference<>(null);

    public ColumnGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    protected final int computeSpanCount(int spanCount) {
        RecyclerView recyclerView = recyclerViewRef.get();

        if (recyclerView != null) {
            // Width 0 means no layout has happened yet; the listener recomputes later and this
            // call returns the count unchanged.
            if (recyclerView.getWidth() == 0) {
                recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new SpanCountLayoutListener(recyclerView));
            } else {
                Context context = recyclerView.getContext();
                if (DisplayUtils.hasDisplayWidth(context)) {
                    int recyclerViewWidth = recyclerView.getWidth();
                    // The display split into the given count; a 1080 px display and count 2 give
                    // 540.
                    int desiredItemWidth = DisplayUtils.getDisplayWidth(context) / spanCount;
                    int prevWidthDifference = Integer.MAX_VALUE;
                    int widthDifference = Integer.MAX_VALUE;

                    // Try up to nine counts from the given one and keep the one whose item width is closest to the desired width
                    for (int i = 0, count = spanCount; i < 9; i++, count++) {
                        // With a 1000 px view and desired 460: count 2 gives 500, difference 40,
                        // kept; count 3 gives 333, difference 127, larger than before, so the loop
                        // stops at 2. Ties keep the smaller count.
                        int difference = Math.abs((recyclerViewWidth / count) - desiredItemWidth);
                        if (difference < widthDifference) {
                            spanCount = count;
                            widthDifference = difference;
                        } else if (difference > prevWidthDifference) {
                            // No point in running through others
                            break;
                        }
                        prevWidthDifference = difference;
                    }
                }
            }
        }

        return spanCount;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerViewRef = new WeakReference<>(view);
        // Recomputed on every attach, starting from the count currently held.
        setSpanCount(computeSpanCount(spanCount));
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        // Cleared so that later computations leave the count alone.
        recyclerViewRef = new WeakReference<>(null);
    }

    @Override
    public void setSpanCount(int spanCount) {
        super.setSpanCount(spanCount);
        this.spanCount = spanCount;
    }

    protected final class SpanCountLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private RecyclerView recyclerView;

        public SpanCountLayoutListener(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        @SuppressWarnings("deprecation")
        public final void onGlobalLayout() {
            RecyclerView recyclerView = this.recyclerView;
            // The listener removes itself before recomputing, so it runs once per registration;
            // below API 16 only the older removal method exists.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                ViewTreeObserver viewTreeObserver = recyclerView.getViewTreeObserver();
                viewTreeObserver.removeGlobalOnLayoutListener(this);
            } else {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }

            // The count goes to the manager that added this listener, even if the view has
            // another one now.
            ColumnGridLayoutManager.this.setSpanCount(computeSpanCount(spanCount));
        }
    }
}

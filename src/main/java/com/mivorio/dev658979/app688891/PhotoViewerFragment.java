/*
 * Builds one pager page from its arguments. The photo comes from the shared AdManager cache or
 * from a queued ImageLoadTask, and the title and caption come from the bundle. Caption visibility
 * is kept in the arguments, so it survives recreation and can be set on a page whose view is gone.
 */
package com.mivorio.dev658979.app688891;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the photo pager: the photo, its title and its caption.
 */
public class PhotoViewerFragment extends Fragment {
    private AdManager imageLoader;
    private TextView captionView;

    public static PhotoViewerFragment newInstance(String path, String title, String caption, boolean captionVisible, AdManager imageLoader) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString("path", path);
        args.putString("title", title);
        args.putString("caption", caption);
        args.putBoolean("captionVisible", captionVisible);
        fragment.setArguments(args);
        fragment.imageLoader = imageLoader;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View page = inflater.inflate(R.layout.photo_viewer_page, container, false);
        // A fragment the framework recreated was not handed a loader.
        if (imageLoader == null) {
            imageLoader = AdManager.getInstance(getActivity());
        }
        ImageView photo = (ImageView) page.findViewById(R.id.photo);
        String path = args.getString("path");
        // The photo is tagged before the task is queued, so the task's main-thread check finds the
        // path.
        photo.setTag(path);
        BitmapDrawable drawable = imageLoader.loadDrawable(path, new ImageLoadTask(photo, path));
        if (drawable != null) {
            // A cache hit needs no task, so the tag is cleared here to mark the photo as loaded.
            photo.setImageDrawable(drawable);
            photo.setTag(null);
        }
        // Lets the activity's context menu open when the photo is long-pressed.
        getActivity().registerForContextMenu(photo);
        ((TextView) page.findViewById(R.id.photo_title)).setText(args.getString("title"));
        captionView = (TextView) page.findViewById(R.id.photo_caption);
        captionView.setText(args.getString("caption"));
        // No fade on first display.
        setCaptionVisible(args.getBoolean("captionVisible"), false);
        return page;
    }

    /**
     * Kept in the arguments, so it holds before the view exists and after recreation.
     */
    public void setCaptionVisible(boolean visible, boolean animate) {
        // The arguments are non-null for pages built by newInstance.
        getArguments().putBoolean("captionVisible", visible);
        if (captionView != null) {
            // INVISIBLE keeps the caption's space, so hiding it does not reflow the page.
            captionView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            if (animate) {
                // Fades from 0 to 1 when showing and from 1 to 0 when hiding, over 300 ms. The
                // visibility is set first, so the view ends in its final state.
                AlphaAnimation fade = new AlphaAnimation(visible ? 0f : 1f, visible ? 1f : 0f);
                fade.setDuration(300);
                captionView.startAnimation(fade);
            }
        }
    }
}

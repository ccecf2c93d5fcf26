/*
 * Checks the app's layout pieces under Robolectric: the column grid's span count, how the
 * aspect-ratio photo view measures itself, and how the photo screen learns the device's texture
 * limits. The grid and full-screen cases build real activities and then idle the main looper,
 * because what they check only happens in a queued layout or draw. TextureLimits holds static
 * state shared with ImageLoadTask. A hardware canvas's maxima are stored there and later bound the
 * decode, so every test here is followed by resetting it to 0.
 */
package com.mivorio.dev658979.app688891;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class LayoutPartsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A canvas that says it is hardware accelerated, with small bitmap limits.
     */
    private static final class HardwareCanvas extends Canvas {
        @Override
        public boolean isHardwareAccelerated() {
            return true;
        }

        @Override
        public int getMaximumBitmapWidth() {
            // These 120x90 limits are what the last test expects to find copied into TextureLimits
            // and to bound the decoded photo.
            return 120;
        }

        @Override
        public int getMaximumBitmapHeight() {
            return 90;
        }
    }

    /**
     * TextureLimits keeps its limits in static fields, so without this reset a value caught in one
     * test would cap decodes in every test after it. The last test checks that 0 is the value held
     * before any hardware canvas is seen.
     */
    @After
    public void forgetTextureLimits() {
        TextureLimits.maxBitmapWidth = 0;
        TextureLimits.maxBitmapHeight = 0;
    }

    /**
     * Builds a grid whose manager starts at 3 columns inside a 1600x500 frame, and makes it the
     * content view, so that a layout pass is queued on the main looper.
     */
    private static ColumnGridLayoutManager attachGrid(Activity activity) {
        RecyclerView grid = new RecyclerView(activity);
        ColumnGridLayoutManager manager = new ColumnGridLayoutManager(activity, 3);
        grid.setLayoutManager(manager);
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(grid, new FrameLayout.LayoutParams(1600, 500));
        activity.setContentView(frame);
        return manager;
    }

    @Test
    @Config(qualifiers = "w1080dp-h1920dp-mdpi")
    public void theColumnGridWaitsForALayoutThenTakesTheSpanCountNearestTheDisplaysItemWidth() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ColumnGridLayoutManager manager = attachGrid(activity);
        // Still the constructor's 3, because the new count waits for a layout, and that layout
        // only runs when the looper is idled.
        assertEquals(3, manager.spanCount);
        shadowOf(Looper.getMainLooper()).idle();
        // The qualifier gives a 1080-pixel-wide display (1080dp at mdpi density 1), and after
        // layout that display yields 4 columns.
        assertEquals(4, manager.spanCount);
    }

    @Test
    public void theColumnGridKeepsItsCountWithoutADisplayWidth() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With a zero display width, the idled layout must leave the constructor's count of 3 in
        // place.
        activity.getResources().getDisplayMetrics().widthPixels = 0;
        ColumnGridLayoutManager manager = attachGrid(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, manager.spanCount);
    }

    /**
     * Returns "WxH" so that one assertEquals checks both measured sides at once.
     */
    private static String measure(View view, int width, int widthMode, int height, int heightMode) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, widthMode), View.MeasureSpec.makeMeasureSpec(height, heightMode));
        return view.getMeasuredWidth() + "x" + view.getMeasuredHeight();
    }

    /**
     * A ShapeDrawable with only its intrinsic size set gives the views a ratio to follow without
     * decoding any bitmap.
     */
    private static Drawable sized(int width, int height) {
        ShapeDrawable drawable = new ShapeDrawable();
        drawable.setIntrinsicWidth(width);
        drawable.setIntrinsicHeight(height);
        return drawable;
    }

    @Test
    public void thePagesPhotoFollowsItsDrawablesRatioCappedByThePage() {
        View page = LayoutInflater.from(context).inflate(R.layout.photo_viewer_page, null);
        page.setLayoutParams(new ViewGroup.LayoutParams(480, 400));
        ImageView photo = page.findViewById(R.id.photo);
        photo.setImageDrawable(sized(200, 100));
        // The drawable is 2:1, so the full 480 width gives a height of 240, which fits inside the
        // 400 offered.
        assertEquals("480x240", measure(photo, 480, View.MeasureSpec.AT_MOST, 400, View.MeasureSpec.AT_MOST));
        photo.setImageDrawable(sized(100, 100));
        // For the square the expected side is 300, below both the 480 and the 400 offered, so the
        // limit comes from the page and not from the measure spec alone.
        assertEquals("300x300", measure(photo, 480, View.MeasureSpec.AT_MOST, 400, View.MeasureSpec.AT_MOST));

        // In a window with no ancestor of that id, the walk ends at the root and nothing caps it.
        page.setId(View.NO_ID);
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(page);
        shadowOf(Looper.getMainLooper()).idle();
        // The square drawable is still set, so with no cap the photo's height equals the page's
        // width.
        assertEquals(page.getWidth() + "x" + page.getWidth(), photo.getMeasuredWidth() + "x" + photo.getMeasuredHeight());
    }

    @Test
    public void oneAdjustedSideFollowsTheOtherAndNoSizeFallsBackToTheDefault() {
        AspectRatioImageView widthOnly = new AspectRatioImageView(context, Robolectric.buildAttributeSet().addAttribute(R.attr.adjust, "width").build());
        widthOnly.setImageDrawable(sized(200, 100));
        // adjust=width: the exact 480 width and the 2:1 drawable give a height of 240, well under
        // the 1000 AT_MOST.
        assertEquals("480x240", measure(widthOnly, 480, View.MeasureSpec.EXACTLY, 1000, View.MeasureSpec.AT_MOST));
        AspectRatioImageView heightOnly = new AspectRatioImageView(context, Robolectric.buildAttributeSet().addAttribute(R.attr.adjust, "height").build());
        heightOnly.setImageDrawable(sized(200, 100));
        // adjust=height: the exact 300 height gives a width of 600, inside the 1000 AT_MOST width.
        assertEquals("600x300", measure(heightOnly, 1000, View.MeasureSpec.AT_MOST, 300, View.MeasureSpec.EXACTLY));

        AspectRatioImageView both = new AspectRatioImageView(context, Robolectric.buildAttributeSet().addAttribute(R.attr.adjust, "width|height").build());
        ImageView plain = new ImageView(context);
        // With both sides adjustable the view must measure like a plain ImageView both with no
        // drawable and with a ColorDrawable, which has no intrinsic size.
        assertEquals(measure(plain, 480, View.MeasureSpec.AT_MOST, 400, View.MeasureSpec.AT_MOST), measure(both, 480, View.MeasureSpec.AT_MOST, 400, View.MeasureSpec.AT_MOST));
        both.setImageDrawable(new ColorDrawable());
        plain.setImageDrawable(new ColorDrawable());
        assertEquals(measure(plain, 480, View.MeasureSpec.AT_MOST, 400, View.MeasureSpec.AT_MOST), measure(both, 480, View.MeasureSpec.AT_MOST, 400, View.MeasureSpec.AT_MOST));
    }

    @Test
    public void thePhotoScreensRootDrawsOnceAndAHardwareCanvasCapsTheDecode() throws Exception {
        Gallery109918_Content activity = PhotoPagerTest.open(0).get();
        View root = (View) activity.findViewById(R.id.pager).getParent();
        View decor = activity.getWindow().getDecorView();
        // Before its first draw the root still draws. One full draw must turn willNotDraw on, and
        // because this canvas is a software bitmap canvas it leaves the limits at 0.
        assertFalse(root.willNotDraw());
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        assertTrue(root.willNotDraw());
        assertEquals(0, TextureLimits.maxBitmapWidth);

        // Calling onDraw directly with the canvas that claims hardware acceleration copies its
        // 120x90 maxima into TextureLimits.
        new MaxTextureSizeLinearLayout(context, null).onDraw(new HardwareCanvas());
        assertEquals(120, TextureLimits.maxBitmapWidth);
        assertEquals(90, TextureLimits.maxBitmapHeight);
        ImageView view = new ImageView(context);
        String photo = "Gallery109918/gallery_688891_658979_109918/photo_1.jpg";
        view.setTag(photo);
        // run() is called on the test thread, and the idle that follows lets any result posted to
        // the main thread reach the view.
        new ImageLoadTask(view, photo).run();
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap decoded = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // The decode is held to the 120x90 limit the canvas reported.
        assertEquals("120x90", decoded.getWidth() + "x" + decoded.getHeight());
    }
}

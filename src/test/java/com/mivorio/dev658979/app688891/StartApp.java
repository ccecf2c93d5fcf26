/*
 * Launches the app through the package manager's launch intent, as a launcher would. It polls the
 * grid until every thumbnail's tag is cleared, prints the title and each item's state, and draws
 * the window into target/screen.png. Native graphics mode makes the drawing produce real pixels.
 * The run asserts nothing, so it serves as a manual check.
 */
package com.mivorio.dev658979.app688891;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as its launcher would, prints the screen's title and what the grid holds, and
 * writes target/screen.png. Not part of the test run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launch intent's component decides which activity is built, so this follows any
        // change to the manifest's launcher entry.
        Activity activity = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        GridView grid = activity.findViewById(R.id.recycler);
        // Waits at most 100 × 20 ms, about 2 seconds. If the thumbnails are not all loaded by
        // then, it still goes on and reports them as not loaded.
        for (int i = 0; i < 100 && !loaded(grid); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Screen: " + activity.getTitle());
        for (int i = 0; i < grid.getChildCount(); i++) {
            ImageView thumbnail = grid.getChildAt(i).findViewById(R.id.thumbnail);
            // Child i is matched with file entry i, which holds only while the grid is unscrolled
            // and its first child is item 0.
            System.out.println("Grid item " + i + ": " + context.getResources().getStringArray(R.array.Gallery109918_photo_index_files)[i]
                    + (thumbnail.getDrawable() != null ? ", loaded " + thumbnail.getWidth() + "x" + thumbnail.getHeight() : ", not loaded"));
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, which is the project root under Maven.
        // The try block closes the stream even if compress fails.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }

    /**
     * Any tag still set means a load is pending. An empty grid counts as not loaded, so the wait
     * does not end before the first layout.
     */
    private static boolean loaded(GridView grid) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i).findViewById(R.id.thumbnail).getTag() != null) {
                return false;
            }
        }
        return grid.getChildCount() > 0;
    }
}

/*
 * Checks that the Glide modules declared in the manifest set decoding to ARGB_8888.
 */
package com.mivorio.dev658979.app688891;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.module.ManifestParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class GlideConfigurationTest {
    @Test
    public void theManifestsModuleMakesGlidePreferArgb8888() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        GlideBuilder builder = new GlideBuilder(context);
        // Applies every module listed in the manifest to a fresh builder.
        for (GlideModule module : new ManifestParser(context).parse()) {
            module.applyOptions(context, builder);
        }
        // The builder has no getter for the format, so the private field is read by reflection,
        // and a rename of that field in Glide breaks this test.
        Field decodeFormat = GlideBuilder.class.getDeclaredField("decodeFormat");
        decodeFormat.setAccessible(true);
        assertEquals(DecodeFormat.PREFER_ARGB_8888, decodeFormat.get(builder));
    }
}

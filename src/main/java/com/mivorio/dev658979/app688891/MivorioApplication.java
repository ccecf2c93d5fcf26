/*
 * Enables MultiDex before startup, then in onCreate publishes its Resources and application
 * Context through static getters, keeps the shared instance of a, and creates startup singletons
 * in a fixed order around AppInitializer.initialize.
 */
package com.mivorio.dev658979.app688891;

import android.content.Context;
import android.content.res.Resources;
import android.support.multidex.MultiDex;

import com.squareup.a.a;

public class MivorioApplication extends AirBopApplication {
    /**
     * Both static getters return null until onCreate has run.
     */
    private static Resources resources;
    private static Context appContext;
    private a sdkHolder;

    public MivorioApplication() {
    }

    public static Resources getAppResources() {
        return resources;
    }

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes from secondary dex files can load
        // during startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.sdkHolder = a.a;
        resources = this.getResources();
        appContext = this.getApplicationContext();
        // Touching the holders creates the singletons during startup
        EarlySingleton early = EarlySingleton.Holder.INSTANCE;
        AppInitializer.initialize(this);
        // Touched only after initialize returns, so this singleton is created after it while
        // EarlySingleton is created before.
        LateSingleton late = LateSingleton.Holder.INSTANCE;
    }
}

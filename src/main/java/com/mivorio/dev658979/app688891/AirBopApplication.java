package com.mivorio.dev658979.app688891;

import android.app.Application;

/**
 * Stand-in for the AirBop push service's application class. There is no push service here, so
 * it is a plain application.
 */
public class AirBopApplication extends Application {
}

/*
 * An abstract screen type that adds nothing to the hooks and setup of MivorioActivity.
 */
package com.mivorio.dev658979.app688891;

public abstract class DashboardActivity extends MivorioActivity {
}

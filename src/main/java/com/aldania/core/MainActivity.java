/*
 * A LoginActivity that installs the androidx splash screen in onPreCreate.
 */
package com.aldania.core;

public final class MainActivity extends LoginActivity {
    @Override
    public void onPreCreate() {
        androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen(this);
    }
}

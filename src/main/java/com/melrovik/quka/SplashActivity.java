/*
 * Splash screen on a white background; when the SDK splash ends, it starts MainActivity and
 * finishes itself so that Back does not return to it.
 */
package com.melrovik.quka;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {
    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public void onSplashStop() {

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);

        finish();
    }
}

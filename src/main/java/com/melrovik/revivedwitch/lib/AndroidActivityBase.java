/*
 * Extends the Unity player activity so that onCreate, onStart, onResume, onPause, onStop and
 * onDestroy each log a debug line after the superclass handler has run. Apart from the logging,
 * behaviour is unchanged.
 */
package com.melrovik.revivedwitch.lib;

import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayerActivity;

public class  AndroidActivityBase extends UnityPlayerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Call super first, because Android lifecycle overrides must call through to super, and
        // leaving it out throws at runtime.
        super.onCreate(savedInstanceState);
        // All six messages use one tag, so filtering on that tag shows the lifecycle order.
        Log.d("AndroidActivityBase", "onCreate called!");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("AndroidActivityBase", "onDestroy called!");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("AndroidActivityBase", "onPause called!");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("AndroidActivityBase", "onResume called!");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("AndroidActivityBase", "onStop called!");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d("AndroidActivityBase", "onStart called!");
    }
}

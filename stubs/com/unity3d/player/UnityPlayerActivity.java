package com.unity3d.player;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.melrovik.revivedwitch.lib.resources.R;

/**
 * Stand-in for the Unity engine's activity (the engine is not rebuilt): it becomes the player's
 * current activity and shows a plain placeholder where the game would draw.
 */
public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
        // A plain gray view, unlike Unity, which renders the game here.
        View gameView = new View(this);
        gameView.setBackgroundColor(Color.DKGRAY);
        gameView.setContentDescription(getString(R.string.game_view_content_description));
        setContentView(gameView);
    }
}

package com.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the channel SDK (sign-in and payment, not rebuilt): the consent and exit dialogs,
 * init, and the lifecycle calls, which it logs under the tag "QuickSDK".
 */
public class Sdk {
    private static final Sdk INSTANCE = new Sdk();

    public static Sdk getInstance() {
        return INSTANCE;
    }

    public void showPrivace(Activity activity, final BaseCallBack callBack) {
        new AlertDialog.Builder(activity)
                .setTitle("Privacy")
                .setMessage("Agree to the user agreement and privacy policy?")
                .setCancelable(false)
                .setPositiveButton("Agree", (dialog, which) -> callBack.onSuccess())
                .setNegativeButton("Decline", (dialog, which) -> callBack.onFailed())
                .show();
    }

    /**
     * Ignores appId and appKey and always reports success; the real SDK initializes the channel
     * with them and can report failure through onFailed.
     */
    public void init(Activity activity, String appId, String appKey) {
        Log.i("QuickSDK", "init " + appId);
        QuickSDK.getInstance().getInitNotifier().onSuccess();
    }

    public void exit(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> QuickSDK.getInstance().getExitNotifier().onSuccess())
                .setNegativeButton("Cancel", null)
                .show();
    }

    public void onCreate(Activity activity) {
        Log.i("QuickSDK", "onCreate");
    }

    public void onStart(Activity activity) {
        Log.i("QuickSDK", "onStart");
    }

    public void onResume(Activity activity) {
        Log.i("QuickSDK", "onResume");
    }

    public void onPause(Activity activity) {
        Log.i("QuickSDK", "onPause");
    }

    public void onStop(Activity activity) {
        Log.i("QuickSDK", "onStop");
    }

    public void onRestart(Activity activity) {
        Log.i("QuickSDK", "onRestart");
    }

    public void onDestroy(Activity activity) {
        Log.i("QuickSDK", "onDestroy");
    }

    public void onNewIntent(Intent intent) {
        Log.i("QuickSDK", "onNewIntent " + intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i("QuickSDK", "onActivityResult " + requestCode + " " + resultCode);
    }
}

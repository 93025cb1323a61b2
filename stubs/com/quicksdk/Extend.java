package com.quicksdk;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

/**
 * Stand-in for the channel SDK (not rebuilt): the channel's settings, read from system properties
 * quicksdk.channelType, quicksdk.parentChannelType (0 when unset), quicksdk.extras.KEY and
 * quicksdk.function.ID (null when unset).
 */
public class Extend {
    private static final Extend INSTANCE = new Extend();

    public static Extend getInstance() {
        return INSTANCE;
    }

    public int getChannelType() {
        return Integer.getInteger("quicksdk.channelType", 0);
    }

    public int getParentChannelType() {
        return Integer.getInteger("quicksdk.parentChannelType", 0);
    }

    public String getExtrasConfig(String key) {
        return System.getProperty("quicksdk.extras." + key);
    }

    public String callFunction(Activity activity, int functionId) {
        return System.getProperty("quicksdk.function." + functionId);
    }

    public String getDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}

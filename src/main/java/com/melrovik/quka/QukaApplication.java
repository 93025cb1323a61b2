/*
 * Application class that takes all of its setup from the SDK base; onCreate only calls super.
 */
package com.melrovik.quka;

import com.quicksdk.QuickSdkApplication;

public class QukaApplication extends QuickSdkApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}

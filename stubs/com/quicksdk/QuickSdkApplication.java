package com.quicksdk;

import android.app.Application;

/** Stand-in for the channel SDK (sign-in and payment, not rebuilt): its plain application. */
public class QuickSdkApplication extends Application {
}

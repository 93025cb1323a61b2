/*
 * Checks the launch path and that the activity lifecycle reaches the SDK. The launcher intent
 * opens SplashActivity, which shows white and opens MainActivity only after
 * QuickSdkSplashActivity.SPLASH_MILLIS, then finishes. MainActivity forwards each lifecycle step
 * to the SDK, which logs it under "QuickSDK", so the test compares that log with the exact
 * sequence driven. Runtime permission results trigger init only for request code 666.
 */
package com.melrovik.quka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Application.ActivityLifecycleCallbacks;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import com.quicksdk.QuickSdkSplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LaunchAndLifecycleTest extends GameTestBase {

    @Test
    public void launcherSplashShowsWhiteThenOpensMainActivityAndFinishes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The manifest names QukaApplication as the application class.
        assertTrue(app instanceof QukaApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = (SplashActivity) start(launch).get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertEquals(Color.WHITE, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
        // Before the delay has passed, nothing has been started yet.
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(QuickSdkSplashActivity.SPLASH_MILLIS));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void lifecycleReachesSdkAndBaseLogsEachCallback() {
        List<Object> resumed = new ArrayList<>();
        // A dynamic proxy implements every callback; all of them are void, so returning null is
        // enough, and only resumes are recorded.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks((ActivityLifecycleCallbacks)
                Proxy.newProxyInstance(ActivityLifecycleCallbacks.class.getClassLoader(),
                        new Class<?>[] {ActivityLifecycleCallbacks.class}, (proxy, method, args) -> {
                            if (method.getName().equals("onActivityResumed")) {
                                resumed.add(args[0]);
                            }
                            return null;
                        }));
        ActivityController<MainActivity> controller = launch(true);
        MainActivity activity = controller.get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals("Game view", content.getChildAt(0).getContentDescription());

        // Resuming after restart is the second resume, so the list ends with two entries for the
        // same activity.
        controller.pause().stop().restart().resume().newIntent(new Intent("again"));
        activity.onActivityResult(5, 6, null);
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList(activity, activity), resumed);

        // The SDK is set to landscape and initialised before onCreate is forwarded, and
        // onNewIntent and onActivityResult carry the intent and both codes, here 5 and 6.
        assertEquals(Arrays.asList("setIsLandScape true", "init YOUR_QUICKSDK_APP_ID", "onCreate", "onStart",
                "onResume", "onPause", "onStop", "onRestart", "onStart", "onResume",
                "onNewIntent Intent { act=again }", "onActivityResult 5 6", "onPause", "onStop", "onDestroy"), sdkCalls());
        // containsAll ignores order and extra entries, so this only checks that each callback was
        // logged once or more.
        assertTrue(logs("AndroidActivityBase").containsAll(Arrays.asList("onCreate called!", "onStart called!",
                "onResume called!", "onPause called!", "onStop called!", "onDestroy called!")));
    }

    @Test
    public void permissionResultInitsOnlyForItsRequestCode() {
        MainActivity activity = launch(true).get();
        String[] permissions = {"android.permission.READ_PHONE_STATE"};

        // Code 667 does nothing: the only message is the init from launch.
        activity.onRequestPermissionsResult(667, permissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(1, messages().size());
        // Code 666 inits whether the permission was denied or granted, adding two more True
        // messages.
        activity.onRequestPermissionsResult(666, permissions, new int[] {PackageManager.PERMISSION_DENIED});
        activity.onRequestPermissionsResult(666, permissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(Arrays.asList("SdkCallBackObj.InitCallBack True", "SdkCallBackObj.InitCallBack True",
                "SdkCallBackObj.InitCallBack True"), messages());
    }
}

/*
 * A manual runner that plays the game's side from a script of calls. It starts the launcher
 * intent, waits past the splash delay and starts the activity the splash asked for, as Android
 * would. Each script line goes through play inside endsProcess, so a quit stops the run. After
 * each line it runs five seconds of the main looper and prints every activity start the line asked
 * for, without launching any of them. Logs stream to standard output, so SDK calls and game
 * messages show up in order between the lines.
 */
package com.melrovik.quka;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.melrovik.revivedwitch.lib.ISDKCallBack;
import com.quicksdk.QuickSDK;
import com.quicksdk.entity.UserInfo;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * The start example, not run by the plain test command: it launches the app as Android does, then
 * plays the Unity game's part with the calls in the file that -Dcalls names, one a line:
 * METHOD [ARG] (a MainActivity method, the rest of the line its one string argument; AppUpdate gets
 * a callback that prints its result), ShareUtil.METHOD [ARG] (a static call), screenshot PATH (the
 * game saves an image there), dialog positive|negative [TEXT] (answers the SDK's screen, typing
 * TEXT into its field first), switchAccount ACCOUNT (the SDK's own account switch). ${cache} stands
 * for ShareUtil.getSharePath(); lines starting with # are skipped.
 */
public class StartGame extends GameTestBase {

    @Test
    public void run() throws Exception {
        // Printing all logs live shows SDK calls and game messages as each line runs.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).get();
        // Five seconds covers the splash delay, so the splash has asked for MainActivity by now.
        runLooper();
        ActivityController<? extends Activity> game = start(printStarted());
        runLooper();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            // ${cache} becomes the current activity's cache directory. If the line exits, teardown
            // is skipped because the process would be gone.
            if (endsProcess(() -> play(line.replace("${cache}", UnityPlayer.currentActivity.getCacheDir().getPath())))) {
                System.out.println("The process ended.");
                return;
            }
            runLooper();
            // Each call takes and prints one started intent; the loop empties the queue so the
            // next line's starts appear under it.
            while (printStarted() != null) {
            }
        }
        game.pause().stop().destroy();
    }

    private static void runLooper() {
        // Virtual time moves forward, so delayed work such as the 2-second login after a switch
        // runs here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private static Intent printStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        String label = "Started: ";
        // A chooser carries its target in EXTRA_INTENT, so nested intents print indented below the
        // outer one.
        for (Intent shown = intent; shown != null; shown = shown.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class)) {
            System.out.println(label + shown + " " + shown.getExtras());
            label = "  carrying: ";
        }
        return intent;
    }

    private static void play(String line) {
        // A limit of 2 keeps the spaces in the argument, so "Login a b" passes "a b".
        String[] words = line.split(" ", 2);
        String name = words[0];
        String argument = words.length > 1 ? words[1] : null;
        Activity activity = UnityPlayer.currentActivity;
        try {
            if (name.equals("dialog")) {
                String[] answer = argument.split(" ", 2);
                // Any word other than "positive" presses the negative button.
                answer(answer[0].equals("positive") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE,
                        answer.length > 1 ? answer[1] : null);
            } else if (name.equals("switchAccount")) {
                QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo(argument));
            } else if (name.equals("screenshot")) {
                Files.write(Paths.get(argument), "a screenshot".getBytes());
            } else if (name.equals("AppUpdate")) {
                ISDKCallBack callBack = result -> System.out.println("AppUpdate callback: " + result);
                // AppUpdate takes a callback as well as the string, so it cannot go through the
                // one-argument lookup below.
                activity.getClass().getMethod(name, String.class, ISDKCallBack.class).invoke(activity, argument, callBack);
            } else {
                Object target = activity;
                Class<?> type = activity.getClass();
                if (name.contains(".")) {
                    target = null;
                    // "ShareUtil.shareImage" loads ShareUtil from the lib package and calls the
                    // static shareImage with a null target.
                    type = Class.forName("com.melrovik.revivedwitch.lib." + name.substring(0, name.indexOf('.')));
                    name = name.substring(name.indexOf('.') + 1);
                }
                // A line with no argument calls the public no-argument method, and any argument
                // calls the one-String overload.
                Method method = argument == null ? type.getMethod(name) : type.getMethod(name, String.class);
                method.setAccessible(true);
                Object result = argument == null ? method.invoke(target) : method.invoke(target, argument);
                if (method.getReturnType() != void.class) {
                    System.out.println("Returned: " + result);
                }
            }
        } catch (ReflectiveOperationException | IOException e) {
            // Wrapping keeps the Runnable signature; endsProcess still finds an exit inside the
            // wrapped cause chain.
            throw new RuntimeException(e);
        }
    }
}

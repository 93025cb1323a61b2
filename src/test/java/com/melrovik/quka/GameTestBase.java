/*
 * Shared setup for the Robolectric tests. launch seeds the stored consent flag, then creates
 * MainActivity through its whole start-up. answer fills and clicks the latest dialog, then drains
 * the main looper so the work its click posts has run before the test checks anything. messages
 * and sdkCalls read what the code logged under fixed tags, in logging order. endsProcess turns a
 * System.exit call into a boolean, so quit and decline paths can be tested in the same JVM.
 */
package com.melrovik.quka;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

/** What the tests share: launching the game, answering the SDK's dialogs, reading the logs. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

    /** Launches MainActivity; agreed: the consent was given on an earlier launch. */
    protected static ActivityController<MainActivity> launch(boolean agreed) {
        // commit writes synchronously, so onCreate, which runs inside setup below, already sees
        // the flag.
        RuntimeEnvironment.getApplication().getSharedPreferences("gameAppShare", Context.MODE_PRIVATE)
                .edit().putBoolean("useragreement", agreed).commit();
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Starts the activity that an intent names, as Android does. */
    protected static ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
        // The intent must name a component; the class is loaded by that name and must be an
        // Activity.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup();
    }

    /** Types text (where given) into the showing dialog's field and presses one of its buttons. */
    protected static void answer(int button, String text) {
        // The latest dialog must be an AlertDialog; its text field, if any, has the id
        // android.R.id.edit.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (text != null) {
            ((EditText) dialog.findViewById(android.R.id.edit)).setText(text);
        }
        dialog.getButton(button).performClick();
        // Without idling, callbacks posted by the click would not have sent their messages yet.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The messages that reached the game, as "object.method payload". */
    protected static List<String> messages() {
        return logs("UnitySendMessage");
    }

    /** The calls that reached the SDK stand-in. */
    protected static List<String> sdkCalls() {
        return logs("QuickSDK");
    }

    protected static List<String> logs(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Only the message text is kept, so tests compare plain strings in logging order.
            lines.add(item.msg);
        }
        return lines;
    }

    /** Runs code that may end the process; true when it called System.exit, which is stopped. */
    @SuppressWarnings("removal")
    protected static boolean endsProcess(Runnable action) {
        SecurityManager previous = System.getSecurityManager();
        // checkPermission allows everything, so the code under test and the restore in finally can
        // still run; only exit is refused.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // Throwing stops System.exit before the JVM ends; the exception unwinds through
                // the caller's code instead.
                throw new ProcessEnd();
            }
        });
        try {
            action.run();
            return false;
        } catch (RuntimeException e) {
            // The exit may come wrapped, for example in a reflective call's exception, so the
            // whole cause chain is searched.
            for (Throwable cause = e; cause != null; cause = cause.getCause()) {
                if (cause instanceof ProcessEnd) {
                    return true;
                }
            }
            // Any other failure is passed on unchanged, so a real error is not mistaken for an
            // exit.
            throw e;
        } finally {
            // Restoring in finally keeps the exit block from leaking into later tests.
            System.setSecurityManager(previous);
        }
    }

    /**
     * As a SecurityException, and so a RuntimeException, it passes through Runnable.run and is
     * caught above.
     */
    private static class ProcessEnd extends SecurityException {
    }
}

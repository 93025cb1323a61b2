/*
 * Covers the quit flow and the settings queries MainActivity answers for the game. Whether Quit
 * asks first depends on quicksdk.showExitDialog, reported to the game as 1 or 0 by
 * IsNeedOpenGameExitDialog. Channel type and extra config values come from quicksdk.* system
 * properties, so clearSettings removes them after each test. Unset or unknown values come back as
 * empty strings, not null.
 */
package com.melrovik.quka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.provider.Settings;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ExitAndQueryTest extends GameTestBase {

    @After
    public void clearSettings() {
        System.clearProperty("quicksdk.showExitDialog");
        System.clearProperty("quicksdk.channelType");
        System.clearProperty("quicksdk.extras.serverUrl");
    }

    @Test
    public void quitWithTheChannelsExitScreenEndsOnlyOnConfirm() {
        System.setProperty("quicksdk.showExitDialog", "true");
        MainActivity activity = launch(true).get();
        // The property "true" makes the game's own exit check return 1.
        assertEquals(1, activity.IsNeedOpenGameExitDialog());

        // With the exit screen, Quit only shows the dialog and does not exit.
        assertFalse(endsProcess(activity::Quit));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The negative button closes the dialog and keeps the process running.
        answer(DialogInterface.BUTTON_NEGATIVE, null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        activity.Quit();
        assertTrue(endsProcess(() -> answer(DialogInterface.BUTTON_POSITIVE, null)));
    }

    @Test
    public void quitWithoutAnExitScreenEndsAtOnce() {
        MainActivity activity = launch(true).get();
        // With the property unset, the answer is 0 and Quit exits at once without showing any
        // dialog.
        assertEquals(0, activity.IsNeedOpenGameExitDialog());
        assertTrue(endsProcess(activity::Quit));
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void queriesAnswerFromTheChannelSettings() {
        System.setProperty("quicksdk.channelType", "27");
        System.setProperty("quicksdk.extras.serverUrl", "https://example.org");
        MainActivity activity = launch(true).get();
        assertEquals("27", activity.GetChannelType());
        assertEquals("https://example.org", activity.GetConfigValue("serverUrl"));
        // A key with no property set answers "" rather than null.
        assertEquals("", activity.GetConfigValue("unset"));
        // Before ANDROID_ID is written the device id is ""; after writing "a1b2" it is returned as
        // is.
        assertEquals("", activity.GetDeviceID());
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        assertEquals("a1b2", activity.GetDeviceID());
        assertEquals("", activity.GetDeviceInfo());
        assertEquals("", activity.GetDeviceInfo("android"));
        assertEquals("", activity.GetProperty("media"));
    }
}

/*
 * Checks the consent screen at first launch. Agreeing stores "useragreement" in the "gameAppShare"
 * preferences and inits the SDK. Declining exits the process without either. Init results reach
 * the game as "InitCallBack True" or "False".
 */
package com.melrovik.quka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.quicksdk.QuickSDK;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

public class ConsentTest extends GameTestBase {

    private static SharedPreferences preferences() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("gameAppShare", Context.MODE_PRIVATE);
    }

    @Test
    public void agreeingInitsTheSdkAndLaterLaunchesSkipTheScreen() {
        // Without stored consent, nothing reaches the game until the dialog is answered.
        launch(false);
        assertEquals(Collections.emptyList(), messages());
        answer(DialogInterface.BUTTON_POSITIVE, null);
        assertEquals(Arrays.asList("SdkCallBackObj.InitCallBack True"), messages());
        assertTrue(preferences().getBoolean("useragreement", false));

        // The stored agreement skips the screen: the shown-dialog count stays at the first
        // dialog's 1, and the second launch's init brings the message count to 2.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(2, messages().size());
    }

    @Test
    public void decliningEndsTheProcessWithoutInit() {
        launch(false);
        // Declining calls System.exit, which endsProcess stops and reports as true.
        assertTrue(endsProcess(() -> answer(DialogInterface.BUTTON_NEGATIVE, null)));
        assertEquals(Collections.emptyList(), messages());
        assertFalse(preferences().getBoolean("useragreement", false));
    }

    @Test
    public void initFailureTellsTheGameFalse() {
        launch(true);
        // The launch already sent True, so the failure adds False as a second message.
        QuickSDK.getInstance().getInitNotifier().onFailed("no network", "");
        assertEquals(Arrays.asList("SdkCallBackObj.InitCallBack True", "SdkCallBackObj.InitCallBack False"), messages());
    }
}

/*
 * Drives sign-in, sign-out and account switching through MainActivity and the SDK notifiers, then
 * checks what reaches the game. Every launch sends the init message first, so the account messages
 * are read from index 1 on. Login answers come from the SDK's text dialog, which answer fills and
 * clicks. The channel number in each payload follows the quicksdk.channelType property, which
 * tests set and clearSettings removes.
 */
package com.melrovik.quka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import com.quicksdk.QuickSDK;
import com.quicksdk.entity.UserInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

public class AccountTest extends GameTestBase {

    /**
     * System properties are shared by the whole JVM, so a channel type left set here would change
     * channelNo in later tests.
     */
    @After
    public void clearSettings() {
        System.clearProperty("quicksdk.channelType");
    }

    /**
     * The message is "object.method payload": the text before the first space must name the
     * success callback, and the rest must parse as JSON.
     */
    private static void assertLogin(String message, String account) throws Exception {
        assertEquals("SdkCallBackObj.LoginCallBack", message.substring(0, message.indexOf(' ')));
        JSONObject json = new JSONObject(message.substring(message.indexOf(' ') + 1));
        assertEquals(account, json.getString("userId"));
        assertEquals(account, json.getString("userName"));
        assertFalse(json.getString("token").isEmpty());
        assertEquals("12", json.getString("channelNo"));
        assertEquals("1", json.getString("status"));
    }

    @Test
    public void loginWithAnAccountSendsTheUser() throws Exception {
        // With "12" set, channelNo in the login payload is "12"; unset, it is "0", as the failure
        // test shows.
        System.setProperty("quicksdk.channelType", "12");
        MainActivity activity = launch(true).get();
        activity.Login("");
        answer(DialogInterface.BUTTON_POSITIVE, "alice");
        // Index 0 is the init message sent at launch, so alice's login is the second message.
        assertEquals(2, messages().size());
        assertLogin(messages().get(1), "alice");
    }

    @Test
    public void loginFailureAndCancelSendLoginFail() {
        MainActivity activity = launch(true).get();
        activity.Login("");
        // An empty account name counts as a failed login.
        answer(DialogInterface.BUTTON_POSITIVE, "");
        activity.Login("");
        // A null text leaves the field untouched; pressing negative cancels, and the game gets the
        // same fail message as for the empty name, with channelNo "0" because no channel type is
        // set.
        answer(DialogInterface.BUTTON_NEGATIVE, null);
        String fail = "SdkCallBackObj.LoginFailCallback {\"channelNo\":\"0\",\"status\":\"0\"}";
        assertEquals(Arrays.asList(fail, fail), messages().subList(1, messages().size()));
    }

    @Test
    public void logoutAndSwitchAccountSendLogout() {
        MainActivity activity = launch(true).get();
        activity.Logout();
        activity.SwitchAccount();
        // The failure notice adds nothing: only Logout and SwitchAccount produce a logout message.
        QuickSDK.getInstance().getLogoutNotifier().onFailed("failed", "");
        String logout = "SdkCallBackObj.LogoutCallBack {\"status\":\"1\"}";
        assertEquals(Arrays.asList(logout, logout), messages().subList(1, messages().size()));
    }

    @Test
    public void switchOnSdkScreensSendsLogoutThenLoginTwoSecondsLater() throws Exception {
        System.setProperty("quicksdk.channelType", "12");
        launch(true);
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("bob"));
        assertEquals("SdkCallBackObj.LogoutCallBack {\"status\":\"1\"}", messages().get(1));

        // The login is posted 2000 ms after the logout, so at 1999 ms only the init and logout
        // messages exist, and 1 ms more delivers bob's login.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertEquals(2, messages().size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        List<String> messages = messages();
        assertEquals(3, messages.size());
        assertLogin(messages.get(2), "bob");
    }
}

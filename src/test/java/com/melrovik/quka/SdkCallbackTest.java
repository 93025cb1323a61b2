/*
 * Calls SdkCallback directly, with no activity launched, so messages holds only what these calls
 * send. A login payload goes to LoginCallBack only when its status is "1", to LoginFailCallback
 * for any other status, and nowhere when status is absent or the JSON does not parse. Logout, pay
 * and quit payloads are sent on unparsed.
 */
package com.melrovik.quka;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;

public class SdkCallbackTest extends GameTestBase {

    @Test
    public void loginGoesToSuccessOnlyForStatusOneAndBadJsonSendsNothing() {
        SdkCallback callback = new SdkCallback();
        callback.loginCallBack("{\"status\":\"1\"}");
        callback.loginCallBack("{\"status\":\"2\"}");
        callback.loginCallBack("{\"userId\":\"u\"}");
        // Neither the payload without status nor "not json" sends a message.
        callback.loginCallBack("not json");
        assertEquals(Arrays.asList("SdkCallBackObj.LoginCallBack {\"status\":\"1\"}",
                "SdkCallBackObj.LoginFailCallback {\"status\":\"2\"}"), messages());
    }

    @Test
    public void logoutPayAndQuitPassThePayloadOn() {
        SdkCallback callback = new SdkCallback();
        callback.loginOutCallBack("a");
        callback.payCallBack("b");
        callback.quitCallBack("c");
        assertEquals(Arrays.asList("SdkCallBackObj.LogoutCallBack a", "SdkCallBackObj.PayResultCallBack b",
                "SdkCallBackObj.QuitCallBack c"), messages());
    }
}

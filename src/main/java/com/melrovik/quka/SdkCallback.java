/*
 * Relays SDK result strings to the Unity object SdkCallBackObj by calling the named method there
 * with the string as its argument. Only login results are inspected: status "1" goes to
 * LoginCallBack and anything else to LoginFailCallback. Logout, pay and quit results pass through
 * unchanged.
 */
package com.melrovik.quka;

import com.melrovik.revivedwitch.lib.UnityCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkCallback {
	public void loginCallBack(String strResultJson){
		try {
			JSONObject info = new JSONObject(strResultJson);
			// A missing status key or an unparsable string lands in the catch, so nothing at all
			// is sent to Unity.
			String loginStatus = info.getString("status");
			if (loginStatus.equals("1")){
				UnityCallback.UnitySendMessage("SdkCallBackObj","LoginCallBack",strResultJson);
			}
			else
			{
				UnityCallback.UnitySendMessage("SdkCallBackObj","LoginFailCallback",strResultJson);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	public void loginOutCallBack(String strResultJson){
		UnityCallback.UnitySendMessage("SdkCallBackObj","LogoutCallBack",strResultJson.toString());
	}
	
	public void payCallBack(String strResultJson){
		UnityCallback.UnitySendMessage("SdkCallBackObj","PayResultCallBack",strResultJson.toString());
	}
	
	public void quitCallBack(String strResultJson){
		UnityCallback.UnitySendMessage("SdkCallBackObj","QuitCallBack",strResultJson.toString());
	}
}

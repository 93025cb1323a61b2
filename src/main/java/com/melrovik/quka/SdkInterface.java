/*
 * Wraps the QuickSDK calls the game uses and reports results to the Unity object SdkCallBackObj as
 * JSON strings. Init must run first: it stores the activity every other method uses, then starts
 * SDK init at once if the saved user-agreement flag is set, or shows the privacy dialog first and
 * starts init only on acceptance. Init is always started by registering the notifiers and then
 * calling Sdk init. EventReport keeps the last role info in a static field that Pay sends with
 * each order, and most action calls post their work to the UI thread.
 */
package com.melrovik.quka;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.Log;

import com.melrovik.revivedwitch.lib.ISDKCallBack;
import com.melrovik.revivedwitch.lib.UnityCallback;
import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkInterface {
    private static final String TAG = "SdkInterface:";
	/**
	 * Set by Init and used by every SDK call; it stays null until Init runs.
	 */
	private Activity activity;
	private SdkCallback callback = new SdkCallback();
	
	/**
	 * Only permission results carrying this request code lead to SDK init in
	 * onRequestPermissionsResult.
	 */
	private static final int REQUESTCODE = 666;
	
	/**
	 * Passed to Sdk init as the app id and key on both init paths.
	 */
	private String local_appID = "YOUR_QUICKSDK_APP_ID";
	private String local_appKey = "YOUR_QUICKSDK_APP_KEY";
	
	// Role info of the last reported event, used when paying
	private static GameRoleInfo global_roleInfo = new GameRoleInfo();
	
	public void Init( Activity act )
	{
		activity = act;
		// When Init is called on the UI thread, as it is from onCreate, runOnUiThread runs this
		// block at once; from any other thread it is queued.
		activity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				QuickSDK.getInstance().setIsLandScape(true);
				OnInitCallBack();
				Log.i(TAG,"initSDK end");
			}
		});	
	}
	
	private void OnInitCallBack() {
        Log.i(TAG,"OnInitCallBack start");
        // The flag is read from the private preferences file gameAppShare under useragreement and
        // defaults to false, so a first launch always goes through the privacy dialog.
        SharedPreferences preferences = activity.getSharedPreferences("gameAppShare", Context.MODE_PRIVATE);
        boolean userAgreeOk = preferences.getBoolean("useragreement", false);
        if (userAgreeOk){
            Log.i(TAG,"userAgreeOk is ok");
            CheckPermission();
        }
        else
        {
            Log.i(TAG, "start show privace");
            showPrivace();
        }
    }

    private void showPrivace() {
        // On acceptance, init starts first and the flag is saved afterwards with commit, which
        // writes synchronously, so later launches skip the dialog. On refusal the process exits
        // with status 0 and the flag stays false.
        Sdk.getInstance().showPrivace(activity, new BaseCallBack() {
            @Override
            public void onSuccess(Object... args) {
                Log.i(TAG,"玩家点击同意协议 可以申请敏感权限");
                CheckPermission();
                SharedPreferences preferences = activity.getSharedPreferences("gameAppShare", Context.MODE_PRIVATE);
                preferences.edit().putBoolean("useragreement", true).commit();
            }

            @Override
            public void onFailed(Object... args) {
                Log.i(TAG,"玩家点击拒绝协议");
                System.exit(0);
            }
        });
    }

    private void CheckPermission() {
        Log.i(TAG,"权限已经申请，开始初始化");
        // Notifiers are registered before Sdk init so that the init result, and later login,
        // logout, switch and exit events, have handlers to report to.
        initQkNotifiers();
        Sdk.getInstance().init(activity, local_appID, local_appKey);
    }


    /**
     * Registers handlers for init, login, logout, account switch, pay and exit through chained
     * setters on the QuickSDK instance.
     */
    private void initQkNotifiers() {

        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {

            @Override
            public void onSuccess() {
                Log.i(TAG, "初始化成功");
                // Channel type, parent channel type and the callFunction result are only logged;
                // Unity receives just the string True.
                int channeltype = Extend.getInstance().getChannelType();
                int parentchanneltype = Extend.getInstance().getParentChannelType();
                String cps = Extend.getInstance().callFunction(activity, 0);
                Log.i(TAG, "initSDK channeltype = " + channeltype);
                Log.i(TAG, "initSDK parentchanneltype = " + parentchanneltype);
                Log.i(TAG, "initSDK cps = " + cps);
                UnityCallback.UnitySendMessage("SdkCallBackObj","InitCallBack","True");
            }

            @Override
            public void onFailed(String message, String trace) {
                Log.i(TAG, "初始化失败" + message);
                // Failure sends False to the same InitCallBack method, so Unity tells the two
                // outcomes apart by the string alone.
                UnityCallback.UnitySendMessage("SdkCallBackObj","InitCallBack","False");
            }
        }).setLoginNotifier(new LoginNotifier() {

            @Override
            public void onSuccess(UserInfo userInfo) {
                // A null user is ignored, and Unity gets no message at all.
                if (userInfo != null) {
                    Log.i(TAG, "登陆成功" + "\n\r" + "UserID:  "
                            + userInfo.getUID() + "\n\r" + "UserName:  "
                            + userInfo.getUserName());

                    int channelType = Extend.getInstance().getChannelType();
                    String user_id = userInfo.getUID();
                    String token = userInfo.getToken();
                    String username = userInfo.getUserName();

                    try{
                        // Example of what Unity receives:
                        // {"userId":"u1","token":"t","userName":"n","channelNo":"12","status":"1"},
                        // with channelNo sent as a string.
                        JSONObject json = new JSONObject();
                        json.put("userId",user_id);
                        json.put("token",token);
                        json.put("userName",username);
                        json.put("channelNo",String.valueOf(channelType));
                        json.put("status","1");

                        UnityCallback.UnitySendMessage("SdkCallBackObj","LoginCallBack",json.toString());
                    }catch(JSONException e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailed(String message, String trace) {
                Log.i(TAG, "登陆失败" + message);
                try{
                    // Failure and cancel send the same body, holding only channelNo and status
                    // "0", so Unity cannot tell them apart from the message.
                    int channelType = Extend.getInstance().getChannelType();

                    JSONObject json = new JSONObject();
                    json.put("channelNo",String.valueOf(channelType));
                    json.put("status","0");
                    UnityCallback.UnitySendMessage("SdkCallBackObj","LoginFailCallback",json.toString());
                }catch(JSONException ex){
                    ex.printStackTrace();
                }
            }

            @Override
            public void onCancel() {
                Log.i(TAG, "取消登陆");
                try{
                    int channelType = Extend.getInstance().getChannelType();

                    JSONObject json = new JSONObject();
                    json.put("channelNo",String.valueOf(channelType));
                    json.put("status","0");
                    UnityCallback.UnitySendMessage("SdkCallBackObj","LoginFailCallback",json.toString());
                }catch(JSONException ex){
                    ex.printStackTrace();
                }
            }
        }).setLogoutNotifier(new LogoutNotifier() {

            @Override
            public void onSuccess() {
                Log.i(TAG, "注销成功");
                try{
                    JSONObject json = new JSONObject();
                    json.put("status","1");
                    UnityCallback.UnitySendMessage("SdkCallBackObj","LogoutCallBack",json.toString());
                }catch(JSONException e){
                    e.printStackTrace();
                }
            }

            // A failed logout is only logged, and Unity gets no message.
            @Override
            public void onFailed(String message, String trace) {
                Log.i(TAG, "注销失败" + message);
            }
        }).setSwitchAccountNotifier(
                new SwitchAccountNotifier() {

                    @Override
                    public void onSuccess(final UserInfo userInfo) {

                        // A null user sends nothing, not even the logout message.
                        if (userInfo != null) {
                            Log.i(TAG, "切换账号成功" + "\n\r" + "UserID:  "
                                    + userInfo.getUID() + "\n\r" + "UserName:  "
                                    + userInfo.getUserName());

                            // Report a logout first, then the new login after a delay
                            try{
                                JSONObject json = new JSONObject();
                                json.put("status","1");
                                UnityCallback.UnitySendMessage("SdkCallBackObj","LogoutCallBack",json.toString());
                            }catch(JSONException e){
                                e.printStackTrace();
                            }

                            // The login message is built 2000 ms later from the captured userInfo,
                            // with the same fields as a normal login; the channel type is read
                            // when the delayed task runs, not at switch time.
                            new Handler().postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    int channelType = Extend.getInstance().getChannelType();
                                    String user_id = userInfo.getUID();
                                    String token = userInfo.getToken();
                                    String username = userInfo.getUserName();

                                    try{
                                        JSONObject json = new JSONObject();
                                        json.put("userId",user_id);
                                        json.put("token",token);
                                        json.put("userName",username);
                                        json.put("channelNo",String.valueOf(channelType));
                                        json.put("status","1");

                                        UnityCallback.UnitySendMessage("SdkCallBackObj","LoginCallBack",json.toString());
                                    }catch(JSONException e){
                                        e.printStackTrace();
                                    }
                                }
                            }, 2000);
                        }
                    }

                    // Failed and cancelled switches are only logged, and Unity hears nothing.
                    @Override
                    public void onFailed(String message, String trace) {
                        Log.i(TAG, "切换账号失败" + message);
                    }

                    @Override
                    public void onCancel() {
                        Log.i(TAG, "取消切换账号");
                    }
                }).setPayNotifier(new PayNotifier() {

            // Payment outcomes are only logged here; this class sends no pay result to Unity.
            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID,
                                  String extrasParams) {
                Log.i(TAG, "支付成功，sdkOrderID:" + sdkOrderID + ",cpOrderID:"
                        + cpOrderID);
            }

            @Override
            public void onFailed(String cpOrderID, String message, String trace) {
                Log.i(TAG, "支付失败:pay failed,cpOrderID:" + cpOrderID + ",message:" + message);
            }

            @Override
            public void onCancel(String cpOrderID) {
                Log.i(TAG, "支付取消，cpOrderID:" + cpOrderID);
            }
        }).setExitNotifier(new ExitNotifier() {

            // A successful SDK exit ends the process with status 0; a failed one is only logged,
            // and the game keeps running.
            @Override
            public void onSuccess() {
                Log.i(TAG, "退出成功");

                System.exit(0);
            }

            @Override
            public void onFailed(String message, String trace) {
                Log.i(TAG, "退出失败"+message);
            }
        });

    }
	
	/**
	 * The data argument is not read; the SDK login UI reports back through the LoginNotifier.
	 */
	public void Login(String data)
	{
		activity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					User.getInstance().login(activity);
				}
			});
	}
	
	public void AccountCenter()
	{
		activity.runOnUiThread(new Runnable()
			{
				public void run()
				{
				}
			});
	}
	
	public void SwitchAccount()
	{
		activity.runOnUiThread(new Runnable()
			{
				public void run()
				{

					User.getInstance().logout(activity);
				}
			});
	}
	
	public void Active()
	{
		activity.runOnUiThread(new Runnable()
			{
				public void run()
				{
				}
			});
	}
	
	/**
	 * The result comes back through the LogoutNotifier: success sends LogoutCallBack with status
	 * "1", and failure only logs.
	 */
	public void Logout()
	{
		activity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					User.getInstance().logout(activity);
				}
			});
	}
	
	/**
	 * Maps the SDK flag to an int for the caller: true gives 1 and false gives 0.
	 */
	public int IsNeedOpenGameExitDialog()
	{
		if(QuickSDK.getInstance().isShowExitDialog()){
			return 1;
		}
		else
		{
			return 0;
		}
	}
	
	/**
	 * The flag is checked on the calling thread. With a dialog, the exit runs on the UI thread and
	 * the ExitNotifier handles its outcome; without one, the process exits at once.
	 */
	public void Quit()
	{
        if(QuickSDK.getInstance().isShowExitDialog()){
            activity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					Log.i(TAG, "showExitScreen");
					Sdk.getInstance().exit(activity);
				}
			});
        }
        else
        {
            System.exit(0);
        }

	}
	
	public void Helper(String data)
	{
		activity.runOnUiThread(new Runnable()
			{
				public void run()
				{
				}
			});
	}
	
	/**
	 * Expects cpOrderID, productName, count, amount, goodsID, productDesc, extrasParams and
	 * callbackUrl; any missing key throws JSONException, and no order is sent.
	 */
	public void Pay(final String data)
	{
		activity.runOnUiThread(new Runnable()
			{
				public void run()
				{
                    try{
                        JSONObject json = new JSONObject(data);
                        int count = 0;
                        // An empty "count" means 0; otherwise it is parsed as an integer, and a
                        // count or amount that is not a number drops the order as above.
                        if ("".equals(json.getString("count")))
						{
                            count = 0;
						}
						else{
                            count = Integer.parseInt(json.getString("count"));
                        }

                        double amount = 0;
                        // An empty "amount" means 0; otherwise it is parsed as a number.
                        if ("".equals(json.getString("amount")))
                        {
                            amount =  0;
                        }
                        else
                        {
                            // Example: an amount of "6.5" gives 6.5, which the order below also
                            // uses as its price.
                            amount = Double.parseDouble(json.getString("amount"));
                        }

                        OrderInfo orderInfo = new OrderInfo();
                        orderInfo.setCpOrderID(json.getString("cpOrderID"));
                        orderInfo.setGoodsName(json.getString("productName"));
                        orderInfo.setCount(count);
                        orderInfo.setAmount(amount);

                        orderInfo.setGoodsID(json.getString("goodsID"));
                        orderInfo.setGoodsDesc(json.getString("productDesc"));
                        // Price and amount are the same value, so {"count":"2","amount":"6"} sets
                        // count 2 with amount and price both 6.0.
                        orderInfo.setPrice(amount);
                        orderInfo.setExtrasParams(json.getString("extrasParams"));
                        orderInfo.setCallbackUrl(json.getString("callbackUrl"));


                        // The role sent is whatever the last successful EventReport stored, or the
                        // empty GameRoleInfo the static field starts with.
                        Payment.getInstance().pay(activity, orderInfo, global_roleInfo);
                    } catch(JSONException | NumberFormatException e)
                    {
                        e.printStackTrace();
                    }
				}
			});
	}
	
	public void LoginReport(String data)
	{
		activity.runOnUiThread(new Runnable()
			{
				public void run()
				{	
				}
			});
	}
	
	public void LevelUpReport(String data)
	{
		activity.runOnUiThread(new Runnable()
			{
				public void run()
				{
				}
			});
	}
	
	public void CreateRoleReport(String data)
	{
		activity.runOnUiThread(new Runnable()
			{
				public void run()
				{
				}
			});
	}
	
	/**
	 * Every listed key, plus flowType, must be present. Otherwise the JSONException skips both the
	 * SDK report and the update of global_roleInfo, and the previous role stays in place.
	 */
	public void EventReport(final String data)
	{
		activity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					try{
						JSONObject json = new JSONObject(data);

						String serverID = json.getString("zoneId");
						String serverName = json.getString("zoneName");
						String roleid = json.getString("roleId");
						String rolename = json.getString("roleName");
						String gamemoney = json.getString("gameUserBalance");
						String vipLevel = json.getString("vipLevel");
						String roleLevel = json.getString("roleLevel");
						String roleParty = json.getString("partyName");
						String rolePartId = json.getString("partyId");
						String  createTime = json.getString("createTime");
						String gameRoleGender = json.getString("roleGender");
						String gameRolePower = json.getString("fightPower");
						String partyRoleId = json.getString("partyRoleId");
						String partyRoleName = json.getString("partyRoleName");
						String professionId = json.getString("professionId");
						String professionName = json.getString("profession");
						String friendlist = "无";

						GameRoleInfo gameRoleInfo = new GameRoleInfo();

						gameRoleInfo.setServerID(serverID);
						gameRoleInfo.setServerName(serverName);
						gameRoleInfo.setGameRoleName(rolename);
						gameRoleInfo.setGameRoleID(roleid);
						gameRoleInfo.setGameBalance(gamemoney);
						gameRoleInfo.setVipLevel(vipLevel);
						gameRoleInfo.setGameUserLevel(roleLevel);
						gameRoleInfo.setPartyName(roleParty);
						gameRoleInfo
								.setRoleCreateTime(createTime);

						gameRoleInfo.setPartyId(rolePartId);
						gameRoleInfo.setGameRoleGender(gameRoleGender);
						gameRoleInfo.setGameRolePower(gameRolePower);
						gameRoleInfo.setPartyRoleId(partyRoleId);
						gameRoleInfo.setPartyRoleName(partyRoleName);
						gameRoleInfo.setProfessionId(professionId);
						gameRoleInfo.setProfession(professionName);
						gameRoleInfo.setFriendlist(friendlist);
						String flowType = json.getString("flowType");
						// Only a flowType of exactly createrole passes true to setGameRoleInfo;
						// every other value passes false.
						if (flowType.equals("createrole")) {
							User.getInstance().setGameRoleInfo(activity,
									gameRoleInfo, true);
						} else {
							User.getInstance().setGameRoleInfo(activity,
									gameRoleInfo, false);
						}

						// Saved only after the SDK report, so Pay uses the role from the latest
						// report that parsed fully.
						global_roleInfo = gameRoleInfo;
					}catch(JSONException e)
					{
						e.printStackTrace();
					}
				}
			});
	}
	
	public void ShowPrivacy()
	{
		activity.runOnUiThread(new Runnable()
			{
				public void run()
				{

				}
			});
	}
	
	public void ShowWebView(String data)
	{
		activity.runOnUiThread(new Runnable()
			{
				public void run()
				{

				}
			});
	}
	
	/**
	 * Example: channel type 12 is returned as "12", and the value is also logged.
	 */
	public String GetChannelType() {
		int channelType = Extend.getInstance().getChannelType();
		Log.d("SDKInterface","+++++ GetChannelType channeltype = " + channelType);
		return String.valueOf(channelType);
	}
	
	
	public String GetDeviceInfo(){
		return "";
	}
	
	public String GetDeviceInfo(String platForm){
		return "";
	}
		
	
	public String GetProperty(String key) {
		return "";
	}
	
	
	/**
	 * A null from the SDK becomes the empty string, so callers never receive null; GetDeviceID
	 * below follows the same rule.
	 */
	public String GetConfigValue(String configKey) {
		String config = Extend.getInstance().getExtrasConfig(configKey);
		if (config == null) {
			config = "";
		}
		Log.d("SDKInterface","+++++ GetConfigValue config = " + config);
		return config;
	}
	
	public String GetDeviceID() {
		String  deviceid = Extend.getInstance().getDeviceID(activity);
		if (deviceid == null) {
			deviceid = "";
		}
		Log.d("SDKInterface","+++++ GetDeviceID deviceid = " + deviceid);
		return deviceid;
	}

	/**
	 * Every path answers the callback once with "{}". A missing key or bad JSON replies from the
	 * catch, a failed check replies at once on the calling thread, and a passing check replies
	 * from the UI thread. Example: {"sdkparam":"x","media":""} passes, while {"media":""} lacks
	 * sdkparam and replies from the catch.
	 */
	public void AppUpdate(String json, final ISDKCallBack cb){
		try{
			JSONObject info = new JSONObject(json);
			String sdkparam = info.getString("sdkparam");
			String media = info.getString("media");
			// GetProperty always returns "", so media must be "" to get past this check.
			String propertyMedia = GetProperty("media");
			Log.d("SDKInterface", String.format("media:%s, propertyMedia:%s", media, propertyMedia));
			if (media == null || !media.equals(propertyMedia) || sdkparam == null || sdkparam.length() <= 0){
				cb.onResult("{}");
				return;
			}
			activity.runOnUiThread(new Runnable() {
				public void run() {
					cb.onResult("{}");
				}
			});
		}catch(JSONException e){
			cb.onResult("{}");
			return;
		}
	}



	/**
	 * The lifecycle hooks below pass the stored activity to the matching SDK call, so Init must
	 * already have run.
	 */
	public void onCreate()
	{
		Sdk.getInstance().onCreate(activity);
                
	}
	
	public void onResume()
	{
		Sdk.getInstance().onResume(activity);
	}
	
	public void onRestart()
	{
		Sdk.getInstance().onRestart(activity);
	}
	
	public void onPause()
	{
		Sdk.getInstance().onPause(activity);
	}
		
	public void onDestroy()
	{
		Sdk.getInstance().onDestroy(activity);
	}
	
	public void onStart()
	{
		Sdk.getInstance().onStart(activity);
	}
	
	public void onStop()
	{
		Sdk.getInstance().onStop(activity);
	}
	
	public void onConfigurationChanged(Configuration newConfig)
	{
		
	}
	
	public void onNewIntent(Intent intent)
	{	
		Sdk.getInstance().onNewIntent(intent);
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{	
		Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		// Results with any other request code return without effect; for this code, the first
		// grant result is only logged.
		if (requestCode != REQUESTCODE)
		{
			return;
		}
		else
		{
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				Log.i(TAG,"权限，申请成功");
			}
			else
			{
				Log.i(TAG,"权限，申请失败");
			}

		}

		// Init starts here whether or not the permission was granted, with the notifiers
		// registered first, as in CheckPermission.
		initQkNotifiers();
		Sdk.getInstance().init(activity, local_appID, local_appKey);
	}
}

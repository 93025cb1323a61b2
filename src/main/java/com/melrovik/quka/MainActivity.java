/*
 * Hosts the game inside the base activity and passes account, payment, reporting and query calls
 * straight to one SdkInterface instance, returning its results unchanged. Each overridden
 * lifecycle callback calls the superclass first and then the matching SdkInterface hook, so the
 * SDK sees events in the same order as the activity. rateToShop is the only method handled here
 * rather than forwarded: it opens a store page from JSON without going through the SDK.
 */
package com.melrovik.quka;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;

import com.melrovik.revivedwitch.lib.AndroidActivityBase;
import com.melrovik.revivedwitch.lib.ISDKCallBack;

import org.json.JSONObject;

public class MainActivity extends AndroidActivityBase {

	/**
	 * One SdkInterface per activity; every forwarding method below relies on Init having given it
	 * this activity in onCreate.
	 */
	private SdkInterface Api = new SdkInterface();
	 protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // Init stores the activity before it posts any UI-thread work, so Api.onCreate on the
	        // next line already has an activity to pass to the SDK; swapping the two lines would
	        // hand the SDK a null activity.
	        Api.Init(this);
	        Api.onCreate();
	    }	 
	 	public void Login(String data)
		{
	 		Api.Login(data);
		}
		
		public void AccountCenter()
		{
			Api.AccountCenter();
		}
		
		public void SwitchAccount()
		{
			Api.SwitchAccount();
		}
		
		public void Active()
		{
			Api.Active();
		}
		
		public void Logout()
		{
			Api.Logout();
		}
		
		/**
		 * Returns 1 when the SDK asks for its own exit dialog and 0 otherwise.
		 */
		public int IsNeedOpenGameExitDialog()
		{
			return Api.IsNeedOpenGameExitDialog();
		}
		
		public void Quit()
		{
			Api.Quit();
		}
		
		public void Pay(String data)
		{
			Api.Pay(data);
		}
		
		public void LoginReport(String data)
		{
			Api.LoginReport(data);
		}
		
		public void CreateRoleReport(String data)
		{
			Api.CreateRoleReport(data);
		}
		
		public void LevelUpReport(String data)
		{
			Api.LevelUpReport(data);
		}
		
		public void EventReport(String data)
		{
			Api.EventReport(data);
		}
		
		public String GetDeviceInfo()
		{
			return Api.GetDeviceInfo();
		}
		
		public String GetDeviceInfo(String platForm)
		{
			return Api.GetDeviceInfo(platForm);
		}
		
		public String GetChannelType()
		{
			return Api.GetChannelType();
		}
		
		public String GetConfigValue(String configKey)
		{
			return Api.GetConfigValue(configKey);
		}
		
		public String GetDeviceID()
		{
			return Api.GetDeviceID();
		}
		
		public String GetProperty(String key)
		{
			return Api.GetProperty(key);
		}
		
		
		/**
		 * Reads marketLink and marketPkg and opens the link as a view intent limited to that
		 * package, in a new task. Any exception on that path, such as a missing key, unparsable
		 * JSON or no activity in that package able to handle the link, drops to the catch. The
		 * catch parses the same data again and opens its packageurl with no package limit; if that
		 * also fails, the error is only printed.
		 */
		public void rateToShop(String data){
			try{
				JSONObject json = new JSONObject(data);
				String marketLink = json.getString("marketLink");
				String marketPkg = json.getString("marketPkg");
				Uri uri = Uri.parse(marketLink);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				intent.setPackage(marketPkg);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}catch(Exception e){
				// Fall back to opening the plain store URL
				try{
					JSONObject json = new JSONObject(data);
					String packageUrl = json.getString("packageurl");
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(packageUrl));
					startActivity(intent);
				} catch(Exception e1){
					e1.printStackTrace();
				}
				
			}
			
			
		}
		
		public void Helper(String data)
		{
			Api.Helper(data);
		}
		
		public void ShowPrivacy()
		{
			Api.ShowPrivacy();
		}
		
	    
		/**
		 * The callback is handed over unchanged; SdkInterface.AppUpdate answers it with "{}" on
		 * every path.
		 */
		public void AppUpdate(String data, ISDKCallBack cb)
		{
			Api.AppUpdate(data, cb);
		}	 
 
	    @Override  
	    protected void onPause() {  
	        super.onPause();  
	        Api.onPause();
	    }  
	 
	    @Override  
	    protected void onResume() {  
	        super.onResume();  
	        Api.onResume();  
	    }  
	 
	       
	    @Override  
	    protected void onRestart() {  
	        super.onRestart();  
	        Api.onRestart();
	    }  
	    @Override  
	    protected void onDestroy() {  
	        super.onDestroy();  
	        Api.onDestroy();
	    }  
	    @Override  
	    protected void onNewIntent(Intent intent) {  
	        super.onNewIntent(intent);  
	        Api.onNewIntent(intent);
	    }  
	    @Override  
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
	        super.onActivityResult(requestCode, resultCode, data);  
	        Api.onActivityResult(requestCode, resultCode, data);
	    }
	    
	    @Override  
	    protected void onStart() {  
	        super.onStart();  
	        Api.onStart();
	    }  
	    
	    
	    @Override  
	    protected void onStop() {  
	        super.onStop();  
	        Api.onStop();
	    }
	    
	    @Override
	    public void onConfigurationChanged(Configuration newConfig) {
	        super.onConfigurationChanged(newConfig);
	        Api.onConfigurationChanged(newConfig);
	    }
	    
	    @Override
	    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	    {
	    	super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	    	// The SDK side only acts on its own request code, so other codes are passed on here
	    	// but have no effect there.
	    	Api.onRequestPermissionsResult(requestCode, permissions, grantResults);
	    }
	    
	    
	    public void AddUserProperties_TA(String data)
		{
			
		}
		public void AppendUserProperties_TA(String data)
		{
			
		}
		public void DeleteUser_TA()
		{
			
		}
		public void EnableTracking_TA(String data)
		{
			
		}
		public void FirstEvent_TA(String data)
		{
			
		}
		public void Init_TA(String data)
		{
			
		}
		public void Login_TA(String data)
		{
			
		}
		public void Logout_TA()
		{
			
		}
		public void OverWritableEvent_TA(String data)
		{
			
		}
		public void SetNetworkType_TA(String data)
		{
			
		}
		public void SetSuperProperties_TA(String data)
		{
			
		}
		public void SetUserPropertiesOnce_TA(String data)
		{
			
		}
		public void SetUserProperties_TA(String data)
		{
			
		}
		public void StopTrackingAndDeleteUser_TA()
		{
			
		}
		public void StopTracking_TA()
		{
			
		}
		public void TimeEvent_TA(String data)
		{
			
		}
		public void UnSetUserProperties_TA(String data)
		{
			
		}
		public void UpdatableEvent_TA(String data)
		{
			
		}
		public void UploadEvent_TA(String data)
		{
			
		}
}

package com.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.widget.EditText;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

/**
 * Stand-in for the channel SDK (sign-in and payment, not rebuilt): a login dialog with an account
 * field (id android.R.id.edit), logout, and role reports, which it logs under the tag "QuickSDK".
 */
public class User {
    private static final User INSTANCE = new User();

    public static User getInstance() {
        return INSTANCE;
    }

    /**
     * Any non-empty name signs in with no password or channel check, and the token is random; the
     * real SDK signs in on the channel's own screens.
     */
    public void login(Activity activity) {
        final EditText account = new EditText(activity);
        account.setId(android.R.id.edit);
        account.setHint("Account");
        new AlertDialog.Builder(activity)
                .setTitle("Login")
                .setView(account)
                .setCancelable(false)
                .setPositiveButton("Login", (dialog, which) -> {
                    String name = account.getText().toString().trim();
                    if (name.isEmpty()) {
                        QuickSDK.getInstance().getLoginNotifier().onFailed("empty account", "");
                    } else {
                        QuickSDK.getInstance().getLoginNotifier().onSuccess(new UserInfo(name));
                    }
                })
                .setNegativeButton("Cancel", (dialog, which) -> QuickSDK.getInstance().getLoginNotifier().onCancel())
                .show();
    }

    public void logout(Activity activity) {
        Log.i("QuickSDK", "logout");
        QuickSDK.getInstance().getLogoutNotifier().onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
        Log.i("QuickSDK", "setGameRoleInfo isCreate=" + isCreate + " " + roleInfo);
    }
}

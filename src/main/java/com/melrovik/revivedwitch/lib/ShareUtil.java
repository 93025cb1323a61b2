/*
 * Shares an image through the system chooser. It turns the file path into a content URI via the
 * file provider and grants the receiving app read access.
 */
package com.melrovik.revivedwitch.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.io.File;

class ShareUtil {
    public static void shareImage(String picPath) {
        Activity activity = UnityPlayer.currentActivity;
        File file = new File(picPath);
        // A file that is missing or zero-length is logged and skipped, so no share sheet opens.
        if (!file.exists() || file.length() == 0) {
            Log.e("ShareDebug", "图片不存在或为空: " + picPath);
            return;
        }
        // The authority is the package name plus ".fileprovider". It must match the provider's
        // registered authority, or getUriForFile throws.
        Uri uri = P1FileProvider.getUriForFile(activity, UnityPlayer.currentActivity.getApplication().getPackageName() + ".fileprovider", file);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // The URI is also set as ClipData, so the read grant below reaches the receiver.
        shareIntent.setClipData(ClipData.newUri(activity.getContentResolver(), "Image", uri));
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
        activity.startActivity(Intent.createChooser(shareIntent, "分享图片"));
    }

    public static String getSharePath() {
        return UnityPlayer.currentActivity.getCacheDir().getAbsolutePath();
    }
}

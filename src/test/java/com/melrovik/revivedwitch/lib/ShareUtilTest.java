/*
 * Checks ShareUtil.shareImage, which offers an image from the share folder to other apps. The file
 * is sent as a content URI from the app's file provider inside a chooser, with read permission
 * granted. An empty or missing file starts nothing and logs one line under "ShareDebug".
 */
package com.melrovik.revivedwitch.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.melrovik.quka.GameTestBase;

import org.junit.Test;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

public class ShareUtilTest extends GameTestBase {

    @Test
    public void shareImageOffersTheCachedFileThroughTheProvider() throws Exception {
        Activity activity = launch(true).get();
        byte[] png = {(byte) 0x89, 'P', 'N', 'G'};
        File file = new File(ShareUtil.getSharePath(), "shot.png");
        // The file must sit under getSharePath for the provider to serve it.
        Files.write(file.toPath(), png);

        ShareUtil.shareImage(file.getPath());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals("content", uri.getScheme());
        assertEquals("com.melrovik.quka.fileprovider", uri.getAuthority());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Reading through the resolver returns the written bytes, which shows the URI maps back to
        // this file.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(png, in.readAllBytes());
        }
    }

    @Test
    public void missingOrEmptyFileSharesNothing() throws Exception {
        Activity activity = launch(true).get();
        File empty = new File(ShareUtil.getSharePath(), "empty.png");
        empty.createNewFile();
        ShareUtil.shareImage(empty.getPath());
        ShareUtil.shareImage(new File(ShareUtil.getSharePath(), "missing.png").getPath());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // One log line for each refused file: the empty one and the missing one.
        assertEquals(2, logs("ShareDebug").size());
    }
}

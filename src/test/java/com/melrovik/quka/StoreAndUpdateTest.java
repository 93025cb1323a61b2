/*
 * Checks the store link and the update check MainActivity offers the game. rateToShop reads
 * marketLink, marketPkg and packageurl from JSON and starts a VIEW intent. With a store package it
 * opens marketLink in that app, without one it opens packageurl, and when nothing can be opened it
 * starts nothing and throws nothing. AppUpdate always answers its callback exactly once, here with
 * "{}".
 */
package com.melrovik.quka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StoreAndUpdateTest extends GameTestBase {

    @Test
    public void rateToShopOpensTheLinkInTheStoreApp() {
        MainActivity activity = launch(true).get();
        activity.rateToShop("{\"marketLink\":\"market://details?id=com.melrovik.quka\",\"marketPkg\":\"com.store\","
                + "\"packageurl\":\"https://store.example/quka\"}");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.melrovik.quka", intent.getDataString());
        assertEquals("com.store", intent.getPackage());
        // NEW_TASK is set, and only that bit is checked, so other flags may be present.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void rateToShopFallsBackToThePackageUrlThenToNothing() {
        MainActivity activity = launch(true).get();
        ShadowActivity shadow = shadowOf(activity);
        activity.rateToShop("{\"marketLink\":\"market://details?id=com.melrovik.quka\",\"packageurl\":\"https://store.example/quka\"}");
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://store.example/quka", intent.getDataString());
        // Without marketPkg the link opens packageurl in any app that handles it.
        assertNull(intent.getPackage());

        // From here Robolectric refuses to start an activity that no installed app handles.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.rateToShop("{\"marketLink\":\"market://x\",\"marketPkg\":\"com.absent\",\"packageurl\":\"https://y\"}");
        activity.rateToShop("not json");
        // Neither call starts anything, and no exception reaches the test; the earlier intent was
        // already taken from the queue.
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void appUpdateAnswersOnceOnEveryPath() {
        MainActivity activity = launch(true).get();
        for (String data : new String[] {"{\"media\":\"\",\"sdkparam\":\"p\"}", "{\"media\":\"tt\",\"sdkparam\":\"p\"}",
                "{\"media\":\"\",\"sdkparam\":\"\"}", "{\"media\":\"\"}", "not json"}) {
            List<String> results = new ArrayList<>();
            activity.AppUpdate(data, results::add);
            // The input is the failure message, so a failing case names itself; one list per input
            // catches a second answer.
            assertEquals(data, Arrays.asList("{}"), results);
        }
    }
}

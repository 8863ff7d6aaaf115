/*
 * Robolectric tests of the launch screen, plus helpers that the other screen tests import. The
 * helpers start the app with its start-up AsyncTask run inline, click a button and build the
 * activity it asked for, and tap a view. Each helper idles the main looper so that posted work has
 * finished before any assertion runs. The tests check the about text in the web view, that both
 * demo buttons open their screens, and the categories, locations and about text the start-up task
 * loads.
 */
package com.ls.mappwidgetdemo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.ls.maps.model.ResourcesProxy;
import com.ls.maps.model.vo.Category;
import com.ls.maps.model.vo.Location;
import com.ls.model.AppSettings;
import com.ls.model.Model;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * AppSettings keeps the context that it was first given; each test starts with its own.
     */
    public static void forgetSettings() throws Exception {
        // The private static field named instance is cleared by reflection, so the next
        // AppSettings.instance(context) call builds a new object.
        Field settings = AppSettings.class.getDeclaredField("instance");
        settings.setAccessible(true);
        settings.set(null, null);
    }

    /**
     * Starts the app as a user does, its start-up task run to its end, with fresh settings.
     */
    public static MainActivity startApp() throws Exception {
        forgetSettings();
        // AsyncTasks run on the calling thread, so the start-up task is finished when setup
        // returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains the messages posted to the main looper during start-up.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Clicks the button and starts the screen it asks for, which must be of the given type.
     */
    public static <T extends Activity> ActivityController<T> open(Activity from, int buttonId, Class<T> type) {
        from.findViewById(buttonId).performClick();
        // Robolectric records the started intent instead of launching it, and the screen is then
        // built from that intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    public static void tap(View view, float x, float y) {
        // Both events share one down time and the up comes 50 ms later, so the view sees a short
        // tap at one point rather than a drag.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static ResourcesProxy proxy() {
        return (ResourcesProxy)Model.instance().getProxy("proxy.resources");
    }

    @Test
    public void splashShowsAboutAndOpensBothDemos() throws Exception {
        MainActivity activity = startApp();

        WebView webView = (WebView)activity.findViewById(R.id.webView);
        assertEquals(activity.getString(R.string.about), shadowOf(webView).getLastLoadDataWithBaseURL().data);
        // The first demo is paused before the second button is clicked.
        open(activity, R.id.btnViewDemo1, MapDemoActivity.class).pause();
        open(activity, R.id.btnViewDemo2, MapDemoActivity2.class);
    }

    @Test
    public void startUpTaskLoadsTheContentInTheSettingsLanguage() throws Exception {
        startApp();
        ResourcesProxy proxy = proxy();

        List<String> titles = new ArrayList<String>();
        for (Category category : proxy.getCategories()) {
            titles.add(category.getTitle());
        }
        // Titles are checked in the order the proxy returns its categories.
        assertEquals("[Beaches, Restaurants, Sights]", titles.toString());
        assertEquals("Places to eat, from the harbour to the hills.", proxy.getCategoryById(2).getDescription());

        titles.clear();
        for (Location location : proxy.getCategoryLocations(3)) {
            titles.add(location.getTitle());
        }
        assertEquals("[Maritime Museum, Old Fort, Lighthouse]", titles.toString());
        // Location 301 sits at map point (1210, 410), the point the demo tests tap near.
        assertEquals(1210, proxy.getLocationById(301).getPoint().getX());
        assertEquals(410, proxy.getLocationById(301).getPoint().getY());
        assertEquals("The map and the guide need no network: all their content comes with the application.",
                     proxy.getAbout().getIslapps());
    }
}

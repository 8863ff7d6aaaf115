/*
 * Robolectric tests of the first map demo with native graphics, so drawing the window gives real
 * pixels that can be compared. picture renders a laid-out view into a bitmap, and popupAt checks
 * where a popup's arrow tip lies; other tests reuse both. The test checks that the window keeps
 * changing while the screen runs and stops once paused, and that the popup of a tapped location
 * follows zoom and drag.
 */
package com.ls.mappwidgetdemo;

import static com.ls.mappwidgetdemo.MainActivityTest.open;
import static com.ls.mappwidgetdemo.MainActivityTest.startApp;
import static com.ls.mappwidgetdemo.MainActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ls.widgets.map.MapWidget;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1000dp-h500dp")
public class MapDemoActivityTest {

    static Bitmap picture(View theWindow) {
        // The bitmap takes the view's laid-out size, so the view must already have been laid out.
        Bitmap bitmap = Bitmap.createBitmap(theWindow.getWidth(), theWindow.getHeight(), Bitmap.Config.ARGB_8888);
        theWindow.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The popup's text, after checking that the tip of its arrow is at (x, y). */
    static String popupAt(ViewGroup theLayout, int x, int y) {
        ViewGroup popup = (ViewGroup)theLayout.getChildAt(theLayout.getChildCount() - 1);
        // The tip's x is the popup's horizontal centre: its translation plus half its measured
        // width.
        assertEquals(x, (int)popup.getTranslationX() + popup.getMeasuredWidth() / 2);
        // The tip's y is the popup's bottom edge, so the arrow points down at the location.
        assertEquals(y, (int)popup.getTranslationY() + popup.getMeasuredHeight());
        return ((TextView)popup.getChildAt(0)).getText().toString();
    }

    @Test
    public void demoOneShowsTheLocationsThePinAndThePopupOfATappedOne() throws Exception {
        ActivityController<MapDemoActivity> controller = open(startApp(), R.id.btnViewDemo1, MapDemoActivity.class);
        MapDemoActivity activity = controller.get();
        MapWidget map = (MapWidget)activity.findViewById(MapDemoActivity.MAP_ID);
        ViewGroup layout = (ViewGroup)activity.findViewById(R.id.layout_root);
        View window = activity.getWindow().getDecorView();

        activity.findViewById(R.id.btnZoomOut).performClick();
        activity.findViewById(R.id.btnZoomOut).performClick();
        assertEquals(0.5f, map.getScale(), 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        picture(window);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The first picture follows a second of idling, and the second picture is the baseline.
        // After 300 ms of real time the window must look different, with no input in between.
        Bitmap before = picture(window);
        Thread.sleep(300);
        assertFalse(before.sameAs(picture(window)));

        // the popup of Olive Tree (600, 300) stands 30 px over it, and follows zoom and drag
        tap(map, 300, 150);
        assertEquals("Olive Tree", popupAt(layout, 300, 120));
        activity.findViewById(R.id.btnZoomIn).performClick();
        // These numbers fit a zoom about the view centre: map x 1000, which sat at view x 500,
        // stays there at scale 1, so scroll x is 500. The popup moves to (600 - 500, 300 - 250 -
        // 30).
        assertEquals(500, map.getScrollX());
        assertEquals("Olive Tree", popupAt(layout, 100, 20));
        long now = SystemClock.uptimeMillis();
        // The finger drags 100 px right and 50 px down, and the content follows it: scroll x falls
        // from 500 to 400, and the popup moves from (100, 20) to (200, 70). The finger lifts 800
        // ms after the last move, at the same spot.
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 500, 250, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 550, 275, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_MOVE, 600, 300, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, 600, 300, 0));
        assertEquals(400, map.getScrollX());
        assertEquals("Olive Tree", popupAt(layout, 200, 70));

        View popup = layout.getChildAt(layout.getChildCount() - 1);
        // A tap on bare map removes the popup.
        tap(map, 900, 450);
        assertNull(popup.getParent());

        // Once the activity is paused, two pictures taken 300 ms apart must be identical.
        controller.pause();
        before = picture(window);
        Thread.sleep(300);
        assertTrue(before.sameAs(picture(window)));

        activity.findViewById(R.id.btnAbout).performClick();
        // The About button finishes this activity.
        assertTrue(activity.isFinishing());
    }
}

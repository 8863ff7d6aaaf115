/*
 * Drives a 500x400 MapWidget on the "map" asset configuration under Robolectric with native
 * graphics, checking drawn tiles, zoom limits, drag and fling scrolling, pinch zoom, tap hit
 * testing and TransformUtils.scaleRect. setUp's listeners append scroll deltas and touched
 * layer/object ids to heard, which each test reads; the helpers draw as a parent would and
 * synthesise touches.
 */
package com.ls.widgets.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ls.map4apps.R;
import com.ls.widgets.map.events.ObjectTouchEvent;
import com.ls.widgets.map.interfaces.MapEventsListener;
import com.ls.widgets.map.model.MapLayer;
import com.ls.widgets.map.model.MapObject;
import com.ls.widgets.map.utils.TransformUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapWidgetTest {

    private MapWidget map;
    private List<String> heard = new ArrayList<String>();

    @Before
    public void setUp() {
        // AsyncTask work runs on the calling thread, so tile loads finish without background
        // threads.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        map = new MapWidget(RuntimeEnvironment.getApplication(), "map");
        // The exact size sets the scroll limits: the farthest scroll, 1500,600, is the 2000x1000
        // level 11 map minus 500x400.
        map.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        map.layout(0, 0, 500, 400);
        map.setOnMapScrolledListener((v, event) -> heard.add(event.getDX() + "," + event.getDY()));
        map.setOnMapTouchListener((v, event) -> {
            for (ObjectTouchEvent touch : event.getTouchedObjectIds()) {
                heard.add(touch.getLayerId() + "/" + touch.getObjectId());
            }
        });
    }

    /** The map as its parent draws it, once its tiles have loaded and faded in. */
    private Bitmap draw() {
        Bitmap bitmap = Bitmap.createBitmap(500, 400, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 3; i++) {
            Canvas canvas = new Canvas(bitmap);
            // A parent offsets the canvas by minus the scroll before drawing a child, so the
            // bitmap shows exactly the visible part.
            canvas.translate(-map.getScrollX(), -map.getScrollY());
            map.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        return bitmap;
    }

    private static int tileColour(String theTile) throws Exception {
        return BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getAssets()
                .open("map/map_files/" + theTile + ".png")).getPixel(0, 0);
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private void tap(float x, float y) {
        // Clearing first leaves only this tap's reports.
        heard.clear();
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    private void drag(float fromX, float fromY, float toX, float toY) {
        touch(MotionEvent.ACTION_DOWN, fromX, fromY);
        // The idles spread the gesture over 40 ms before the final move and up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        touch(MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        touch(MotionEvent.ACTION_MOVE, toX, toY);
        touch(MotionEvent.ACTION_UP, toX, toY);
    }

    @Test
    public void drawsTheTilesOfItsLevelWhereTheyLie() throws Exception {
        Bitmap bitmap = draw();
        // Tiles are 256 pixels: x 255 is column 0, x 256 column 1.
        assertEquals(tileColour("11/0_0"), bitmap.getPixel(255, 255));
        assertEquals(tileColour("11/1_0"), bitmap.getPixel(256, 10));
        assertEquals(tileColour("11/1_1"), bitmap.getPixel(499, 399));

        map.scrollTo(1500, 600);
        bitmap = draw();
        // At the farthest scroll the corners show map points 1999,999 (1999/256 = 7, 999/256 = 3)
        // and 1500,600 (tile 5_2).
        assertEquals(tileColour("11/7_3"), bitmap.getPixel(499, 399));
        assertEquals(tileColour("11/5_2"), bitmap.getPixel(0, 0));

        map.zoomOut();
        map.zoomOut();
        bitmap = draw();
        // Two levels down the map is 500x250, the view's width, so scroll clamps to 0 and the
        // pixel below row 249 stays 0.
        assertEquals(0, map.getScrollX());
        assertEquals(tileColour("9/1_0"), bitmap.getPixel(499, 249));
        assertEquals(0, bitmap.getPixel(10, 250));
    }

    @Test
    public void zoomStepsALevelWithinItsBoundsAroundTheCentre() {
        map.addMapEventsListener(new MapEventsListener() {
            public void onPreZoomIn() { heard.add("pre in " + map.getScale()); }
            public void onPostZoomIn() { heard.add("post in " + map.getScale()); }
            public void onPreZoomOut() { heard.add("pre out " + map.getScale()); }
            public void onPostZoomOut() { heard.add("post out " + map.getScale()); }
        });
        map.setMinZoomLevel(10);
        map.scrollTo(750, 300);

        // With level 10 the floor, zoomIn at scale 1 and the second zoomOut change nothing and
        // fire nothing; pre listeners still see the old scale.
        map.zoomIn();
        map.zoomOut();
        map.zoomOut();
        assertEquals("[pre out 1.0, post out 0.5]", heard.toString());
        // The view centre stays put: map point 1000,500 becomes 500,250 at scale 0.5, so scroll is
        // 500-250 = 250 and 250-200 = 50.
        assertEquals(250, map.getScrollX());
        assertEquals(50, map.getScrollY());

        map.zoomIn();
        assertEquals(1f, map.getScale(), 0);
        assertEquals(750, map.getScrollX());
        assertEquals(300, map.getScrollY());
    }

    @Test
    public void dragAndFlingScrollWithinTheMapAndReportTheMove() {
        drag(300, 300, 100, 200);
        assertEquals(200, map.getScrollX());
        assertEquals(100, map.getScrollY());
        int dx = 0;
        int dy = 0;
        for (String delta : heard) {
            dx += Integer.parseInt(delta.split(",")[0]);
            dy += Integer.parseInt(delta.split(",")[1]);
        }
        // Deltas follow the finger, opposite to the 200,100 scroll.
        assertEquals(-200, dx);
        assertEquals(-100, dy);

        drag(10, 10, 490, 390);
        // Drags past an edge clamp at 0,0 or 1500,600.
        assertEquals(0, map.getScrollX());
        assertEquals(0, map.getScrollY());
        drag(490, 390, -3000, -3000);
        assertEquals(1500, map.getScrollX());
        assertEquals(600, map.getScrollY());

        map.getConfig().setFlingEnabled(true);
        drag(300, 300, 400, 300);
        // Dragging right by 100 releases at 1400; the fling then keeps moving left, and one
        // computeScroll reports one scroll event.
        int released = map.getScrollX();
        heard.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        map.computeScroll();
        assertTrue(map.getScrollX() < released);
        assertEquals(1, heard.size());
    }

    @Test
    public void pinchZoomsALevel() {
        map.getConfig().setPinchZoomEnabled(true);
        map.zoomOut();
        long start = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] pointers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        pointers[1].id = 1;
        float[] spans = {50, 50, 100, 200, 300, 300};
        // The second pointer's index 1 is shifted into its down and up actions; the half-gap about
        // x 250 grows from 50 to 300.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                         MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                         MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            coords[0].x = 250 - spans[i];
            coords[1].x = 250 + spans[i];
            coords[0].y = coords[1].y = 200;
            map.dispatchTouchEvent(MotionEvent.obtain(start, start + 20 * i, actions[i], i == 0 ? 1 : 2,
                                                      pointers, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        // The pinch takes scale 0.5 up one level to 1.
        assertEquals(1f, map.getScale(), 0);
    }

    @Test
    public void tapReportsEachShownTouchableObjectUnderTheFinger() {
        Drawable drawable = RuntimeEnvironment.getApplication().getResources().getDrawable(R.drawable.map_object);
        MapLayer first = map.createLayer(7);
        first.addMapObject(new MapObject(5L, drawable, 100, 100, true, false));
        first.addMapObject(new MapObject(6L, drawable, 400, 300, true, true));
        MapLayer second = map.createLayer(8);
        second.addMapObject(new MapObject(9L, drawable, 110, 105, true, false));
        // Object 4 shares object 5's point but has its first flag false, and no tap reports it.
        map.createLayer(3).addMapObject(new MapObject(4L, drawable, 100, 100, false, false));

        tap(105, 102);
        // Layer 7's object comes before layer 8's.
        assertEquals("[7/5, 8/9]", heard.toString());
        // Object 5's area reaches 16 pixels left of and above 100,100: 84 hits, 83 misses.
        tap(84, 84);
        assertEquals("[7/5]", heard.toString());
        tap(83, 100);
        assertEquals("[]", heard.toString());

        second.setVisible(false);
        tap(105, 102);
        assertEquals("[7/5]", heard.toString());

        map.zoomOut();
        // At scale 0.5 object 5, drawn at 50,50, still answers 15 pixels right; object 6, drawn at
        // 200,150 with its last flag true, answers at 7 but not 9, about half the 16 object 5
        // keeps at scale 1.
        tap(50 + 15, 50);
        assertEquals("[7/5]", heard.toString());
        tap(200 + 9, 150);
        assertEquals("[]", heard.toString());
        tap(200 + 7, 150);
        assertEquals("[7/6]", heard.toString());
    }

    @Test
    public void scaleRectScalesTheCornersAboutThePivot() {
        // Corners map to pivot + (corner - pivot) * factor: about 2,2, corner 1 gives 2 + (1 - 2)
        // * 2 = 0 and 3 gives 4.
        assertEquals(new Rect(2, 2, 6, 6), TransformUtils.scaleRect(new Rect(1, 1, 3, 3), 2, 0, 0));
        assertEquals(new Rect(0, 0, 4, 4), TransformUtils.scaleRect(new Rect(1, 1, 3, 3), 2, 2, 2));
    }
}

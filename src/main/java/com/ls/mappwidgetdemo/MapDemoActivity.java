package com.ls.mappwidgetdemo;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.ls.maps.model.ResourcesProxy;
import com.ls.maps.model.vo.Category;
import com.ls.maps.model.vo.Location;
import com.ls.maps.model.vo.Point;
import com.ls.maps.ui.common.LocationsMapPopup;
import com.ls.maps.ui.common.MapPopup;
import com.ls.model.Model;
import com.ls.widgets.map.MapWidget;
import com.ls.widgets.map.events.MapScrolledEvent;
import com.ls.widgets.map.events.MapTouchedEvent;
import com.ls.widgets.map.events.ObjectTouchEvent;
import com.ls.widgets.map.interfaces.Layer;
import com.ls.widgets.map.interfaces.MapEventsListener;
import com.ls.widgets.map.interfaces.OnMapScrollListener;
import com.ls.widgets.map.interfaces.OnMapTouchListener;
import com.ls.widgets.map.model.MapLayer;
import com.ls.widgets.map.model.MapObject;
import com.ls.widgets.map.utils.PivotFactory;

import java.util.List;

/**
 * The map demo activity.
 * A demo Map is build that contains a pin on the center of the map.
 * <p/>
 * The demo covers the following map widget features:
 * <ul>
 * <li> display a map on the screen
 * <li> draw a pin in the middle of the map
 * <li> programmatic pin position update during runtime
 * <li> map touch popup info dialog
 * </ul>
 * 
 */
public class MapDemoActivity extends Activity
{
    /** The Constant PIN_ID. */
    private static long PIN_ID = -2634398380699758201L;

    /** The Constant PIN_LAYER. */
    private static long PIN_LAYER = 1708105113454791298L;

    /** The Constant MAP_ID. */
    public static final int MAP_ID = 23;

    /** The showingObjId is the ID of the Location to be displayed in a popup. */
    private long showingObjId;

    /** The trail information popup window. */
    private MapPopup trailInfoPopup;

    /** The map. */
    private MapWidget map;

    /** image size. */
    private final static float IMAGE_SIZE_PX = 60;
    /** Animation thread */
    private Thread animationThread;

    /** A control variable for thread's loop */
    private volatile boolean stopThreads;

    /**
     * Horizontal swing of the pin in map pixels. The vertical swing is fixed at 250 in animatePin.
     */
    private int amplitude = 400;
    /**
     * Phase angles in radians. Each one advances 0.01 every 50 ms step.
     */
    private float currX = 0;
    private float currY = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // hide the title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                             WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The layout must be set first. initializeMap must run before the object and listener
        // steps, because those look the map up by MAP_ID.
        setContentView(R.layout.view_map_demo);

        //initialize widgets
        initWidgets();
        // init map
        initializeMap();
        // init map objects
        initializeMapObjects();
        // init map listeners
        initializeMapListeners();
    }

    /**
     * Initialize Widgets.
     */
    private void initWidgets()
    {
        Button infoButton = (Button)findViewById(R.id.btnAbout);
        infoButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                handleAbout();
            }
        });

        Button buttonZoomIn = (Button)findViewById(R.id.btnZoomIn);
        buttonZoomIn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                handleZoomIn();
            }
        });

        Button buttonZoomOut = (Button)findViewById(R.id.btnZoomOut);
        buttonZoomOut.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                handleZoomOut();
            }
        });
    }

    /**
     * Initialize Map.
     */
    private void initializeMap()
    {
        // content descriptor for the widget. this is loaded from application layout.
        map = new MapWidget(this, "map");
        // set the id of MapWidget
        map.setId(MapDemoActivity.MAP_ID);
        map.getConfig().setPinchZoomEnabled(true);
        map.getConfig().setFlingEnabled(true);
        // The map cannot be zoomed out below level 10.
        map.setMinZoomLevel(10);
        map.setZoomButtonsVisible(false);

        // The adapter moves a visible popup again after each zoom, because the scale changes its
        // screen position.
        map.addMapEventsListener(new MapZoomAdapter());

        map.setOnMapScrolledListener(new OnMapScrollListener()
        {
            @Override
            public void onScrolledEvent(MapWidget v, MapScrolledEvent event)
            {
                handleOnMapScroll(v, event);
            }
        });

        // add the widget on the current activity
        RelativeLayout mainLayout = (RelativeLayout)findViewById(R.id.layout_root);
        // add at position 0 to be the first
        mainLayout.addView(map, 0);
        // This color shows wherever the map does not cover the layout.
        mainLayout.setBackgroundColor(Color.parseColor("#0049FF"));
    }

    /**
     * Initialize Map's Objects.
     */
    private void initializeMapObjects()
    {
        MapWidget map = (MapWidget)findViewById(MAP_ID);

        ResourcesProxy proxy = (ResourcesProxy)Model.instance().getProxy("proxy.resources");
        List<Category> categoryList = proxy.getCategories();
        for (Category category : categoryList)
        {
            // Each category gets its own layer, whose id is the category id. PIN_LAYER must not
            // equal any category id.
            MapLayer layer = map.createLayer(category.getId());
            List<Location> locationList = proxy.getCategoryLocations(category.getId());
            for (Location location : locationList)
            {
                // Null entries in the location list are skipped.
                if (location != null)
                {
                    Drawable drawable = getResources().getDrawable(R.drawable.map_object);
                    Point point = location.getPoint();
                    // The centre pivot places the icon's middle on the location point.
                    MapObject mapObject = new MapObject(location.getId(),
                                                        drawable,
                                                        new android.graphics.Point(point.getX(), point.getY()),
                                                        PivotFactory.createPivotPoint(drawable, PivotFactory.PivotPosition.PIVOT_CENTER),
                                                        true,
                                                        false);
                    layer.addMapObject(mapObject);
                }
            }
        }

        // add a pin to the map
        Layer layer = map.createLayer(PIN_LAYER);
        Drawable drawable = getResources().getDrawable(R.drawable.maps_blue_dot);
        // The pin starts at the centre of the unscaled map. For example, a 2000×1000 map gives
        // (1000, 500).
        MapObject pin = new MapObject(PIN_ID, drawable, map.getOriginalMapWidth() / 2, map.getOriginalMapHeight() / 2, false, true);
        layer.addMapObject(pin);
    }

    /**
     * Initialize Map Listeners.
     */
    private void initializeMapListeners()
    {
        MapWidget map = (MapWidget)findViewById(MapDemoActivity.MAP_ID);
        map.setOnMapTouchListener(new OnMapTouchListener()
        {
            @Override
            public void onTouch(MapWidget v, MapTouchedEvent event)
            {
                handleOnTouch(v, event);
            }
        });
    }

    /**
     * Construct the popup window.
     */
    private void showLocationsPopup()
    {
        RelativeLayout mapLayout = (RelativeLayout)findViewById(R.id.layout_root);

        // dismiss any old trail info popups from screen
        if (trailInfoPopup != null)
        {
            trailInfoPopup.hide();
        }

        trailInfoPopup = new LocationsMapPopup(this, mapLayout);

        // update popup properties with data from current location
        ResourcesProxy proxy = (ResourcesProxy)Model.instance().getProxy("proxy.resources");
        Location loc = proxy.getLocationById(showingObjId);

        ((LocationsMapPopup)trailInfoPopup).setIcon((BitmapDrawable)getResources().getDrawable(R.drawable.map_popup_arrow));

        ((LocationsMapPopup)trailInfoPopup).setText(loc.getTitle());

        trailInfoPopup.setOnClickListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    if (trailInfoPopup != null)
                    {
                        trailInfoPopup.hide();
                    }
                }
                return false;
            }
        });

        MapWidget mapWidget = (MapWidget)findViewById(MAP_ID);

        float scale = mapWidget.getScale();
        float scaleDip = getResources().getDisplayMetrics().density;
        // For example, 60 / 2.0 / 2 = 15 at a density of 2.0.
        int sizeImg = (int)((IMAGE_SIZE_PX / scaleDip) / 2);
        Log.e("IslandMap", "scale = " + scale);
        Log.e("IslandMap", "scaleDip = " + scaleDip);
        Log.e("IslandMap", "sizeImg = " + sizeImg);

        int x = (int)((loc.getPoint().getX() * scale) - mapWidget.getScrollX());
        // The popup is raised by sizeImg so it appears above the touched object.
        int y = (int)((loc.getPoint().getY() * scale) - mapWidget.getScrollY() - sizeImg);

        ((LocationsMapPopup)trailInfoPopup).show(mapLayout, x, y);
    }

    // region |--------<event handling>--------|

    /**
     * Handle onTouch map event.
     *
     * @param v     the map
     * @param event the map's event
     */
    private void handleOnTouch(MapWidget v, MapTouchedEvent event)
    {
        int size = 0;
        // A null list is treated as zero touched objects.
        List<ObjectTouchEvent> idList = event.getTouchedObjectIds();
        if (idList != null)
        {
            size = idList.size();
        }
        Log.e("IslandMap", "[OnMapTouchListener | onTouch] size = " + size);

        // Zero touches hide the popup and exactly one touch shows it. Two or more overlapping
        // objects are ignored.
        switch (size)
        {
            case 0:
                if ((trailInfoPopup != null) && (trailInfoPopup.isVisible()))
                {
                    trailInfoPopup.hide();
                }
                break;

            case 1:
                ObjectTouchEvent touch = idList.get(0);
                // The cast assumes object ids are boxed Longs, matching the location ids used when
                // the objects were built.
                showingObjId = (Long)touch.getObjectId();
                showLocationsPopup();
                break;

            default:
                break;
        }
    }

    /**
     * Handle on map scrolled event.
     *
     * @param v     the map
     * @param event the scroll event containing movement info (deltas)
     */
    private void handleOnMapScroll(MapWidget v, MapScrolledEvent event)
    {
        // The popup shifts by the scroll deltas so it stays over its location while the map moves.
        if ((trailInfoPopup != null) && (trailInfoPopup instanceof LocationsMapPopup))
        {
            ((LocationsMapPopup)trailInfoPopup).moveBy(event.getDX(), event.getDY());
        }
    }

    /**
     * Handle about action.
     */
    private void handleAbout()
    {
        // The about button closes this screen.
        finish();
    }

    /**
     * Handle zoom in action.
     */
    private void handleZoomIn()
    {
        MapWidget map = (MapWidget)findViewById(MAP_ID);
        map.zoomIn();
    }

    /**
     * Handle zoom out action.
     */
    private void handleZoomOut()
    {
        MapWidget map = (MapWidget)findViewById(MAP_ID);
        map.zoomOut();
    }
    // endregion |--------</event handling>--------|

    /**
     * Animates the pin.
     */
    private void animatePin()
    {
        // A new thread is started only when none exists or the previous one has finished, so two
        // animators never run at once.
        if (animationThread == null || !animationThread.isAlive())
        {
            animationThread = new Thread(new Runnable()
            {
                public void run()
                {
                    // The pin is looked up once, off the UI thread. PIN_LAYER must already exist
                    // here.
                    MapObject pin = map.getLayerById(PIN_LAYER).getMapObject(PIN_ID);
                    if (pin != null)
                    {
                        while (!stopThreads)
                        {
                            currX += 0.01;
                            currY += 0.01;
                            if (pin != null)
                            {
                                // x = 600 + sin·400 ranges over 200..1000, and y = 300 + cos·250
                                // ranges over 50..550. One full cycle is about 628 steps, roughly
                                // 31 s.
                                pin.moveTo((int)(600 + Math.sin(currX) * amplitude), (int)(300 + Math.cos(currY) * 250));
                            }
                            try
                            {
                                // Sleeping 50 ms gives about 20 pin updates per second.
                                Thread.sleep(50);
                            } catch (InterruptedException e)
                            {
                                e.printStackTrace();
                                // An interrupt ends the animation loop.
                                break;
                            }
                        }
                    }
                    else
                    {
                        Log.e("PIN", "Pin not found");
                    }
                }
            });

            animationThread.start();
        }
    }

    @Override
    protected void onPause()
    {
        // The flag must be set before join; otherwise the loop never exits and join never returns.
        stopThreads = true;
        try
        {
            // This can block the UI thread for up to one 50 ms sleep.
            animationThread.join();
        } catch (InterruptedException e)
        {
            e.printStackTrace();
        }
        // Clearing the thread lets the next onResume start a fresh one.
        animationThread = null;
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        // allow the animation loop to run again after a pause
        stopThreads = false;
        // A new animation thread is started on every resume.
        animatePin();
        super.onResume();
    }

    /**
     * Redraws a visible popup after each zoom so it follows the new scale.
     */
    private class MapZoomAdapter implements MapEventsListener
    {
        @Override
        public void onPostZoomIn()
        {
            // if map trail info popup is visible then refresh its position
            if ((trailInfoPopup != null) && (trailInfoPopup.isVisible()))
            {
                // showLocationsPopup recomputes x and y from the new scale and the scroll offset.
                showLocationsPopup();
            }
        }

        @Override
        public void onPostZoomOut()
        {
            // if map trail info popup is visible then refresh its position
            if ((trailInfoPopup != null) && (trailInfoPopup.isVisible()))
            {
                showLocationsPopup();
            }
        }

        /**
         * Nothing needs to happen before a zoom.
         */
        @Override
        public void onPreZoomIn()
        {
        }

        @Override
        public void onPreZoomOut()
        {
        }
    }

}

package com.ls.map4apps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ls.maps.model.ResourcesProxy;
import com.ls.maps.model.vo.Category;
import com.ls.maps.model.vo.Location;
import com.ls.maps.ui.category.CategorySummaryActivity;
import com.ls.maps.ui.common.LocationsMapPopup;
import com.ls.maps.ui.common.MapPopup;
import com.ls.maps.ui.common.MapPopupDialog;
import com.ls.maps.ui.common.OnMapItemClickListener;
import com.ls.model.AppSettings;
import com.ls.model.Model;
import com.ls.widgets.map.MapWidget;
import com.ls.widgets.map.events.MapTouchedEvent;
import com.ls.widgets.map.events.ObjectTouchEvent;
import com.ls.widgets.map.interfaces.OnMapTouchListener;
import com.ls.widgets.map.model.MapLayer;
import com.ls.widgets.map.model.MapObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * LocationMap represents the Map Screen
 * 
 */
public class LocationMap extends Activity 
{
	/** The Constant MAP_ID. */
	public static final int MAP_ID = 23;
	
	/** The listTouchables. */
	private ArrayList<ObjectTouchEvent> listTouchables;
	
	/** The showingObjId is the ID of the Location to be displayed in a popup. */
	private long showingObjId;
	
	/** The showingLayerId is the ID of the Layer that contains touched object. */
	private int showingLayerId;
	
	/** The trail information popup window. */
	private MapPopup trailInfoPopup;
	
    /** image size. */
    private final static float IMAGE_SIZE_PX = 60;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The window feature must be requested before setContentView; Android throws if it is
        // requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        		 			 WindowManager.LayoutParams.FLAG_FULLSCREEN);
  
        setContentView(R.layout.view_map);
        
        // init map
        initMap();
        initFiltersPane();
        
        View.OnClickListener buttonsListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MapWidget map = (MapWidget)findViewById(MAP_ID);
				switch (v.getId()) {
				case R.id.btnCategories: doOpenCategories(); break;
				case R.id.btnAbout: doOpenAbout(); break;
				case R.id.btnZoomIn: map.zoomIn(); break;
				case R.id.btnZoomOut: map.zoomOut(); break;
				}
			}
		};
        for (int id : new int[] {R.id.btnCategories, R.id.btnAbout, R.id.btnZoomIn, R.id.btnZoomOut}) {
        	findViewById(id).setOnClickListener(buttonsListener);
        }
    }
	
    /**
     * Inits the Map.
     */
    private void initMap() {
    	// The list starts empty, and displayDialog returns early while it stays that way.
    	listTouchables = new ArrayList<ObjectTouchEvent>(); 
    	
    	// content descriptor for the widget. this is loaded from application layout.
    	MapWidget map = new MapWidget(this, "map");
    	// set the id of MapWidget
    	map.setId(LocationMap.MAP_ID);
    	
    	// add the widget on the current activity
    	RelativeLayout mainLayout = (RelativeLayout)findViewById(R.id.mainLayout);
    	// add at position 0 to be the first
    	mainLayout.addView(map, 0);
    	
    	// a layer of the locations of each category, shown while the category is selected
    	ResourcesProxy proxy = (ResourcesProxy)Model.instance().getProxy("proxy.resources");
    	for (Category category : proxy.getCategories()) {
    		MapLayer layer = map.createLayer(category.getId());
    		layer.setVisible(AppSettings.instance().isCategorySelected(String.valueOf(category.getId())));
    		for (Location location : proxy.getCategoryLocations(category.getId())) {
    			if (location != null) {
    				Drawable drawable = getResources().getDrawable(R.drawable.map_object);
    				layer.addMapObject(new MapObject(location.getId(), drawable, location.getPoint().getX(), location.getPoint().getY(), true, false));
    			}
    		}
    	}
    	
    	// one touched object shows its popup; several open the list, none hides the popup
    	map.setOnMapTouchListener(new OnMapTouchListener() {
			@Override
			public void onTouch(MapWidget v, MapTouchedEvent event) {
				listTouchables = new ArrayList<ObjectTouchEvent>(event.getTouchedObjectIds());
				try {
					if (listTouchables.size() == 1) {
						showingObjId = (Long)listTouchables.get(0).getObjectId();
						showingLayerId = (int)listTouchables.get(0).getLayerId();
						doShowPopup(showingLayerId);
					} else {
						displayDialog();
					}
				} catch (IOException e) {
					Log.e("LocationMap", e.toString());
				}
			}
		});
    }
    
    /**
     * Inits the filters pane.
     */
    private void initFiltersPane() {
    	LinearLayout layoutFilters = (LinearLayout)findViewById(R.id.layoutFilters);
    	
    	ResourcesProxy proxy = (ResourcesProxy)Model.instance().getProxy("proxy.resources");
    	
    	// create filters
    	List<Category> list = proxy.getCategories();
    	// One button per category, in the order the proxy returns them. An empty category list
    	// leaves the pane without buttons.
    	for (final Category category : list) {
    		Button button = new Button(this);
    		button.setTextSize(10f);
    		// Every button is exactly two lines tall, so longer titles wrap instead of growing the
    		// pane.
    		button.setLines(2);
    		
    		button.setText(category.getTitle());
    		
    		button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
    				// category is final so each listener captures its own category, not the last
    				// one in the loop.
    				doApplyFilter(category.getId());
				}
			});

    		layoutFilters.addView(button);
    	}
    	
    }
    
    /**
     * Display dialog for multiple touched elements.
     */
    private void displayDialog() 
    	throws IOException {
    	// hide trail info popup if present
		if (trailInfoPopup != null) {
			trailInfoPopup.hide();
		}
		
    	final MapPopupDialog dialog = new MapPopupDialog(this);
    	
    	// This check comes after the trail popup is hidden. An empty or null list therefore still
    	// hides the popup, but no dialog is shown.
    	if (listTouchables == null || listTouchables.size() <= 0) {
    		return;
    	}
    	
    	int size = listTouchables.size();
    	
    	// building the list of touched objects
    	ResourcesProxy proxy = (ResourcesProxy)Model.instance().getProxy("proxy.resources");
    	for (int i=0; i<size; i++) {
    		ObjectTouchEvent touchEvent = listTouchables.get(i);
    		
    		// The cast assumes object ids are boxed Longs; any other type throws
    		// ClassCastException.
    		Long objectId1 = (Long)touchEvent.getObjectId();
    		dialog.addItem(String.valueOf(objectId1), (int)touchEvent.getLayerId(),
    				getResources().getDrawable(R.drawable.map_object), proxy.getLocationById(objectId1).getTitle());
    	}
    	

		dialog.invalidate();
    	dialog.setOnItemClickListener(new OnMapItemClickListener() {
			@Override
			public void onItemClick(MapPopupDialog.ImageListItem listItem) {
				String idString = (String)listItem.getId();
				showingObjId = Long.parseLong(idString);
				showingLayerId = listItem.getType();
				
				dialog.dismiss();
				doShowPopup(showingLayerId);
			}
		});
    	
    	dialog.show();
    }
    
    /**
     * Display a popup window.
     * 
     * @param theLayerId - the Layer's ID that contain the touched object (to be used in popup's content)
     */
    private void doShowPopup(int theLayerId) {
    	this.showLocationsPopup();
    }
    
    /**
     * Construct the popup window.
     */
    private void showLocationsPopup() {
		RelativeLayout mapLayout = (RelativeLayout)findViewById(R.id.mainLayout);
		
		// dismiss any old trail info popups from screen
		if (trailInfoPopup != null) {
			trailInfoPopup.hide();
		}
		
		// A new popup is built on every call. The previous one is hidden first, so only the newest
		// one is left showing.
		trailInfoPopup = new LocationsMapPopup(this, mapLayout);
		
		// update popup properties with data from current location
		ResourcesProxy proxy = (ResourcesProxy)Model.instance().getProxy("proxy.resources");
		// showingObjId must name an existing location, because loc is used below without a null
		// check.
		Location loc = proxy.getLocationById(showingObjId);
		
		((LocationsMapPopup)trailInfoPopup).setIcon((BitmapDrawable)getResources().getDrawable(R.drawable.map_popup_arrow));
    	
		((LocationsMapPopup)trailInfoPopup).setText(loc.getTitle());
		
		trailInfoPopup.setOnClickListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (trailInfoPopup != null) {
						trailInfoPopup.hide();
					}
					
					doOpenLocationDetails(showingObjId);
				}
				// Returning false leaves the touch unconsumed, so other touch handling still
				// receives it.
				return false;
			}
		});
	
		MapWidget mapWidget = (MapWidget)findViewById(MAP_ID);
		
		float scale = mapWidget.getScale();
		float scaleDip = getResources().getDisplayMetrics().density;
		// Half of IMAGE_SIZE_PX converted to dp. With a density of 2.0 this gives 60 / 2 / 2 = 15,
		// and with 1.5 it gives 20.
		int sizeImg = (int)((IMAGE_SIZE_PX / scaleDip) / 2);
		Log.e("IslandMap", "scale = " + scale);
		Log.e("IslandMap", "scaleDip = " + scaleDip);
		Log.e("IslandMap", "sizeImg = " + sizeImg);
		
		// The map point is scaled by the current zoom and then shifted by the scroll offset, which
		// gives a position inside the layout. For example, x = 100, scale 2 and scrollX 50 give
		// 150.
		int x = (int)((loc.getPoint().getX() * scale) - mapWidget.getScrollX());
		// The popup is raised by sizeImg so it sits above the marker rather than over it.
		int y = (int)((loc.getPoint().getY() * scale) - mapWidget.getScrollY() - sizeImg);
		
    	((LocationsMapPopup)trailInfoPopup).show(mapLayout, x, y);
    }
	
	/**
	 * Apply the selected Filter.
	 * 
	 * @param theCategoryId the category id of the selected item
	 */
	private void doApplyFilter(long theCategoryId) {
		String catId = String.valueOf(theCategoryId);
		boolean selected = !AppSettings.instance().isCategorySelected(catId);
		AppSettings.instance().setCategorySelected(catId, selected);
		((MapWidget)findViewById(MAP_ID)).getLayerById(theCategoryId).setVisible(selected);
	}
	
	/**
	 * Opens the Location Details screen for given Location.
	 * 
	 * @param theLocationId the location id
	 */
	private void doOpenLocationDetails(long theLocationId) {
		ResourcesProxy proxy = (ResourcesProxy)Model.instance().getProxy("proxy.resources");
		Location location = proxy.getLocationById(theLocationId);
		new AlertDialog.Builder(this)
				.setTitle(location.getTitle())
				.setMessage(location.getDescription())
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}
	
	/**
	 * Opens the Categories Screen.
	 */
	private void doOpenCategories() {
    	ResourcesProxy proxy = (ResourcesProxy)Model.instance().getProxy("proxy.resources");
    	List<Category> list = proxy.getCategories();
    	
    	// With no categories there is nothing to open, so nothing starts.
    	if (list.size() == 0) {
    		return;
    	}

    	// open list with first category
    	Category category = list.get(0);
    	
    	Bundle bundle = new Bundle();
		// The first category's id travels to the summary screen.
		bundle.putLong(CategorySummaryActivity.EXTRA_CATEGORY_ID, category.getId());
		
		// start a new activity
		Intent intent = new Intent(this, CategorySummaryActivity.class);
		intent.putExtras(bundle);
		
		// The summary's request code tells this result apart from the about screen's 201.
		startActivityForResult(intent, CategorySummaryActivity.REQUEST_CODE);
		
	}
	
	/**
	 * Open the application info view.
	 */
	private void doOpenAbout() {
		// start a new activity
		Intent intent = new Intent(this, AboutActivity.class);
		startActivityForResult(intent, 201);
	}
	
}

/*
 * Robolectric tests of the second map demo on a 1000 by 500 dp screen. They cover the category
 * filter buttons, the list dialog that opens when one tap hits several locations, the popup and
 * its details dialog, and the category and about screens reached from the demo. Taps are given in
 * view pixels; at scale 0.5 with no scroll, map point (x, y) shows at (x/2, y/2), which is how the
 * coordinates below were chosen. The helpers read lists back as semicolon-joined text, so one
 * assertion checks both content and order.
 */
package com.ls.mappwidgetdemo;

import static com.ls.mappwidgetdemo.MainActivityTest.open;
import static com.ls.mappwidgetdemo.MainActivityTest.startApp;
import static com.ls.mappwidgetdemo.MainActivityTest.tap;
import static com.ls.mappwidgetdemo.MapDemoActivityTest.popupAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.Gallery;

import android.widget.ListView;
import android.widget.TextView;

import com.ls.map4apps.AboutActivity;
import com.ls.maps.ui.category.CategorySummaryActivity;
import com.ls.maps.ui.common.MapPopupDialog;
import com.ls.model.AppSettings;
import com.ls.widgets.map.MapWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1000dp-h500dp")
public class MapDemoActivity2Test {

    /** The items of the list that a tap on several locations opens. */
    private static String items(ListView theList) {
        // Each item is cast to MapPopupDialog.ImageListItem, so the list must hold only those.
        String result = "";
        for (int i = 0; i < theList.getCount(); i++) {
            result += ((MapPopupDialog.ImageListItem)theList.getItemAtPosition(i)).getText() + ";";
        }
        return result;
    }

    /** Each row's name, after its number where the row has one. */
    private static String rows(Adapter theAdapter, int theNameId) {
        String result = "";
        for (int i = 0; i < theAdapter.getCount(); i++) {
            // Each row is built through the adapter, with no view to reuse and no parent.
            View row = theAdapter.getView(i, null, null);
            // When a row has no number view this is null, and the row is written as the name
            // alone.
            TextView number = (TextView)row.findViewById(com.ls.map4apps.R.id.label_number);
            result += (number != null ? number.getText() + " " : "")
                    + ((TextView)row.findViewById(theNameId)).getText() + ";";
        }
        return result;
    }

    @Test
    public void demoTwoFiltersAndShowsTheLocationsThatATapHits() throws Exception {
        MapDemoActivity2 activity = open(startApp(), R.id.btnViewDemo2, MapDemoActivity2.class).get();
        MapWidget map = (MapWidget)activity.findViewById(MapDemoActivity2.MAP_ID);
        ViewGroup layout = (ViewGroup)activity.findViewById(R.id.mainLayout);
        ViewGroup filters = (ViewGroup)activity.findViewById(R.id.layoutFilters);
        // One button per category, in the same order as the categories, so index 1 is Restaurants.
        assertEquals(3, filters.getChildCount());
        assertEquals("Restaurants", ((Button)filters.getChildAt(1)).getText().toString());

        // Harbour Grill (1200, 400) and Maritime Museum (1210, 410) lie under one finger
        activity.findViewById(R.id.btnZoomOut).performClick();
        // A single zoom-out from the starting scale of 1 halves it.
        assertEquals(0.5f, map.getScale(), 0);
        // At scale 0.5, view point (602, 202) is map point (1204, 404), which falls inside both
        // markers, so a list dialog opens instead of a popup.
        tap(map, 602, 202);
        MapPopupDialog dialog = (MapPopupDialog)ShadowDialog.getLatestDialog();
        // The dialog's own view is the first child of its content frame, and the list is that
        // view's first child.
        ViewGroup content = (ViewGroup)((ViewGroup)dialog.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView)content.getChildAt(0);
        assertEquals("Harbour Grill;Maritime Museum;", items(list));
        // Picking position 1 closes the dialog and shows the museum's popup. Its tip is 30 px
        // above the museum's view point (605, 205).
        list.performItemClick(null, 1, 1);
        assertFalse(dialog.isShowing());
        assertEquals("Maritime Museum", popupAt(layout, 605, 175));

        // a tap on the popup opens the location's details
        View popup = layout.getChildAt(layout.getChildCount() - 1);
        // (5, 5) is in the popup's own coordinates. The tap removes the popup from the layout and
        // opens an alert with the location's title and text.
        tap(popup, 5, 5);
        assertNull(popup.getParent());
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("Maritime Museum", shadowOf((AlertDialog)details).getTitle().toString());
        assertEquals("Ships and maps of the island.", shadowOf((AlertDialog)details).getMessage().toString());

        // with Restaurants switched off, the same tap hits the museum alone
        filters.getChildAt(1).performClick();
        // Category ids are strings here; Restaurants is "2", the same id that getCategoryById(2)
        // uses in the start-up test.
        assertFalse(AppSettings.instance().isCategorySelected("2"));
        // The tap point is the same, but only the museum is shown now, so the single hit goes
        // straight to its popup without a list.
        tap(map, 602, 202);
        assertEquals("Maritime Museum", popupAt(layout, 605, 175));
        // A second click turns the category back on.
        filters.getChildAt(1).performClick();
        assertTrue(AppSettings.instance().isCategorySelected("2"));

        popup = layout.getChildAt(layout.getChildCount() - 1);
        // A tap on bare map at (900, 20) removes the popup without opening a new dialog, so the
        // latest dialog is still the details one.
        tap(map, 900, 20);
        assertNull(popup.getParent());
        assertEquals(details, ShadowDialog.getLatestDialog());
        activity.findViewById(R.id.btnZoomIn).performClick();
        assertEquals(1f, map.getScale(), 0);
    }

    @Test
    public void aListShownAgainAfterAPickHoldsOnlyItsNewItems() throws Exception {
        // The dialog is built directly on the launch screen and filled by hand.
        MapPopupDialog dialog = new MapPopupDialog(startApp());
        dialog.addItem("101", 1, null, "Sunset Beach");
        dialog.show();
        ListView list = (ListView)((ViewGroup)((ViewGroup)dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // With a null listener, the pick exercises only the dialog's own item handling.
        dialog.setOnItemClickListener(null);
        list.performItemClick(null, 0, 0);

        // Items added after the pick, followed by invalidate and show, must replace the old ones,
        // so the list holds Coral Bay alone.
        dialog.addItem("102", 1, null, "Coral Bay");
        dialog.invalidate();
        dialog.show();
        assertEquals("Coral Bay;", items(list));
    }

    @Test
    public void categoriesShowTheFirstCategoryAndReloadOnAGalleryPick() throws Exception {
        MapDemoActivity2 map = open(startApp(), R.id.btnViewDemo2, MapDemoActivity2.class).get();
        CategorySummaryActivity activity = open(map, R.id.btnCategories, CategorySummaryActivity.class).get();
        TextView name = (TextView)activity.findViewById(com.ls.map4apps.R.id.label_cat_name);
        TextView description = (TextView)activity.findViewById(com.ls.map4apps.R.id.label_cat_description);
        Gallery gallery = (Gallery)activity.findViewById(com.ls.map4apps.R.id.gallery);

        // With no pick yet, the screen shows the first category and its locations numbered from 1.
        assertEquals("Beaches", name.getText().toString());
        assertEquals("Sandy beaches and quiet bays around the island.", description.getText().toString());
        assertEquals("Beaches;Restaurants;Sights;", rows(gallery.getAdapter(), com.ls.map4apps.R.id.textName));
        assertEquals("1 Sunset Beach;2 Coral Bay;3 Long Sands;",
                     rows(activity.getListView().getAdapter(), com.ls.map4apps.R.id.label_name));

        // Picking gallery position 1 reloads the name and the list for Restaurants, and the
        // numbering starts again at 1.
        gallery.performItemClick(null, 1, gallery.getAdapter().getItemId(1));
        assertEquals("Restaurants", name.getText().toString());
        assertEquals("1 Harbour Grill;2 Olive Tree;",
                     rows(activity.getListView().getAdapter(), com.ls.map4apps.R.id.label_name));
    }

    @Test
    public void aboutShowsTheLoadedAboutContent() throws Exception {
        MapDemoActivity2 map = open(startApp(), R.id.btnViewDemo2, MapDemoActivity2.class).get();
        AboutActivity activity = open(map, R.id.btnAbout, AboutActivity.class).get();

        // Both texts come from the about content that the start-up task loaded; the second is the
        // string getIslapps returns in the start-up test.
        assertEquals("The island guide shows beaches, restaurants and sights on an offline map, with a summary of each category.",
                     ((TextView)activity.findViewById(com.ls.map4apps.R.id.textProductDescription)).getText().toString());
        assertEquals("The map and the guide need no network: all their content comes with the application.",
                     ((TextView)activity.findViewById(com.ls.map4apps.R.id.textServiceDescription)).getText().toString());
    }
}

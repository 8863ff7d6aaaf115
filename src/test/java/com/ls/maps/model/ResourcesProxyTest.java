/*
 * Unit tests of ResourcesProxy, filled by its XML loaders straight from the app's assets, without
 * starting any screen. One test checks which location data a language load gives and how
 * updateLocations merges titles by id. The other checks the entries a category gets when one of
 * its listed ids has no location.
 */
package com.ls.maps.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.ls.maps.model.vo.Location;
import com.ls.maps.model.xml.AboutLoader;
import com.ls.maps.model.xml.CategoryLocationsLoader;
import com.ls.maps.model.xml.LocationLoader;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesProxyTest {

    private Context context = RuntimeEnvironment.getApplication();

    private static Location location(long theId, String theTitle) {
        Location location = new Location();
        location.setId(theId);
        location.setTitle(theTitle);
        return location;
    }

    @Test
    public void aLanguageUpdatesTheLocationsWithItsIdsAndAMissingFileIsSkipped() {
        ResourcesProxy proxy = new ResourcesProxy();
        // After the load with "fr", location 301 has its map point but no title yet.
        new LocationLoader(proxy).loadFromXml(context, "fr");
        assertEquals(1210, proxy.getLocationById(301).getPoint().getX());
        assertNull(proxy.getLocationById(301).getTitle());

        // updateLocations only changes entries already present: id 999 is not added, and 101,
        // which is absent from the list, keeps a null title.
        proxy.updateLocations(Arrays.asList(location(999, "Nowhere"), location(301, "Musée maritime")));
        assertEquals("Musée maritime", proxy.getLocationById(301).getTitle());
        assertNull(proxy.getLocationById(101).getTitle());
        assertNull(proxy.getLocationById(999));

        // The about load for "fr" still leaves an info text to read.
        new AboutLoader(proxy).loadFromXml(context, "fr");
        assertEquals("An offline map with a guide to its locations.", proxy.getAbout().getInfo());
    }

    @Test
    public void aCategorySetIdThatNamesNoLocationGivesANullEntry() {
        ResourcesProxy proxy = new ResourcesProxy();
        new CategoryLocationsLoader(proxy).loadFromXml(context);
        // Only location 202 is known, so category 2's other member comes back as null in its
        // place, and category 4 gives an empty list.
        proxy.addLocations(Arrays.asList(location(202, "Olive Tree")));

        assertEquals(Arrays.asList(null, proxy.getLocationById(202)), proxy.getCategoryLocations(2));
        assertEquals(0, proxy.getCategoryLocations(4).size());
    }
}

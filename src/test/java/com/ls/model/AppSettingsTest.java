/*
 * Checks AppSettings on a fresh instance. The language defaults to en and a new value is visible
 * through the no-argument instance(). The photo and video flags default to true and change
 * separately. saveFirstRun clears the first-run flag, and each category's selection defaults to
 * true and is kept per id.
 */
package com.ls.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ls.mappwidgetdemo.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    @Test
    public void settingsKeepTheLanguageFlagsFirstRunAndEachCategorysSelection() throws Exception {
        // Forgetting the singleton first makes instance(context) build settings for this test's
        // context.
        MainActivityTest.forgetSettings();
        Context context = RuntimeEnvironment.getApplication();
        AppSettings settings = AppSettings.instance(context);

        assertEquals("en", settings.getLanguage());
        settings.setLanguage("de");
        // The no-argument instance() returns the object already built, so the new language shows
        // there.
        assertEquals("de", AppSettings.instance().getLanguage());

        assertTrue(settings.getFlagPhoto(context));
        settings.setFlagPhoto(context, false);
        assertFalse(settings.getFlagPhoto(context));
        assertTrue(settings.getFlagVideo(context));

        assertTrue(settings.isFirstRun());
        settings.saveFirstRun();
        assertFalse(settings.isFirstRun());

        assertTrue(settings.isCategorySelected("3"));
        settings.setCategorySelected("3", false);
        assertFalse(settings.isCategorySelected("3"));
        // Turning off category "3" leaves category "1" selected.
        assertTrue(settings.isCategorySelected("1"));
    }
}

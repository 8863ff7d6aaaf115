/*
 * Stores app preferences in one private SharedPreferences file, reached through a process-wide
 * singleton. The preferences cover the language, boolean flags per content type, per-category
 * selection and a first-run marker. instance(Context) must run once before the no-argument
 * instance(), which otherwise throws. Every read opens the preferences by name and falls back to a
 * default: "en" for the language and true for each boolean. Every write goes through an editor and
 * is committed synchronously.
 */
package com.ls.model;

import android.content.Context;
import android.content.SharedPreferences;

public class AppSettings {
    public static final String PREFS_NAME = "islapp.preferences";
    
    public static final String SETTING_LANGUAGE = "setting.language";

    public static final String SETTING_FLAG_VILLA = "setting.flag.villa";
    public static final String SETTING_FLAG_LEISURE = "setting.flag.leisure";
    public static final String SETTING_FLAG_MEAL = "setting.flag.meal";
    public static final String SETTING_FLAG_PHOTO = "setting.flag.photo";
    public static final String SETTING_FLAG_VIDEO = "setting.flag.video";
    public static final String SETTING_FLAG_360 = "setting.flag.360";
    public static final String SETTING_FLAG_OTHER = "setting.flag.other";

    /**
     * Key prefix to which the category id is appended directly, so category "7" is stored under
     * "setting.category.selected.7".
     */
    public static final String SETTING_CATEGORY_SELECTED = "setting.category.selected.";

    public static final String SETTING_FLAG_FIRST_RUN = "setting.flag.first.run";

    /**
     * Created by the first call to instance(Context); contexts passed in later calls are ignored.
     */
    private static AppSettings instance = null;

    private AppSettings(Context theContext) {
        context = theContext;
    }

    /**
     * The only context used for preference access; the Context parameters of the flag methods are
     * never read.
     */
    private Context context;

    /**
     * Lazy creation without synchronization; the first caller's context is kept for the life of
     * the process.
     */
    public static AppSettings instance(Context theContext) {
        if (instance == null) {
            instance = new AppSettings(theContext);
        }
        return instance;
    }

    /**
     * Throws IllegalStateException until instance(Context) has created the singleton.
     */
    public static AppSettings instance() {
        if (instance == null) {
            throw new IllegalStateException("AppSettings is not initialized");
        }
        return instance;
    }
    
    public String getLanguage() {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getString(SETTING_LANGUAGE, "en");
    }
    public void setLanguage(String theLanguage) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();
        editor.putString(SETTING_LANGUAGE, theLanguage);
        // commit() writes to storage synchronously, blocking the calling thread until the write
        // finishes.
        editor.commit();
    }

    /**
     * Reads through the stored context rather than theContext; a key that was never written
     * defaults to true, so any flag not yet set reads as enabled.
     */
    private Boolean getFlag(Context theContext, String theKey) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(theKey, true);
    }

    /**
     * Shared by all the typed setters below, each of which passes its own key constant.
     */
    private void setFlag(Context theContext, String theKey, boolean theFlag) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(theKey, theFlag);
        editor.commit();
    }
    
    public Boolean getFlagVilla(Context theContext) {
        return getFlag(theContext, SETTING_FLAG_VILLA);
    }

    public void setFlagVilla(Context theContext, boolean theFlag) {
        setFlag(theContext, SETTING_FLAG_VILLA, theFlag);
    }

    public Boolean getFlagLeisure(Context theContext) {
        return getFlag(theContext, SETTING_FLAG_LEISURE);
    }

    public void setFlagLeisure(Context theContext, boolean theFlag) {
        setFlag(theContext, SETTING_FLAG_LEISURE, theFlag);
    }

    public Boolean getFlagMeal(Context theContext) {
        return getFlag(theContext, SETTING_FLAG_MEAL);
    }

    public void setFlagMeal(Context theContext, boolean theFlag) {
        setFlag(theContext, SETTING_FLAG_MEAL, theFlag);
    }

    public Boolean getFlagPhoto(Context theContext) {
        return getFlag(theContext, SETTING_FLAG_PHOTO);
    }

    public void setFlagPhoto(Context theContext, boolean theFlag) {
        setFlag(theContext, SETTING_FLAG_PHOTO, theFlag);
    }

    public Boolean getFlagVideo(Context theContext) {
        return getFlag(theContext, SETTING_FLAG_VIDEO);
    }

    public void setFlagVideo(Context theContext, boolean theFlag) {
        setFlag(theContext, SETTING_FLAG_VIDEO, theFlag);
    }

    public Boolean getFlag360(Context theContext) {
        return getFlag(theContext, SETTING_FLAG_360);
    }

    public void setFlag360(Context theContext, boolean theFlag) {
        setFlag(theContext, SETTING_FLAG_360, theFlag);
    }

    public Boolean getFlagOther(Context theContext) {
        return getFlag(theContext, SETTING_FLAG_OTHER);
    }

    public void setFlagOther(Context theContext, boolean theFlag) {
        setFlag(theContext, SETTING_FLAG_OTHER, theFlag);
    }
    
    /**
     * Uses the same true default, so a category id that was never stored counts as selected.
     */
    public boolean isCategorySelected(String theCatId) {
        return getFlag(context, SETTING_CATEGORY_SELECTED + theCatId);
    }
    
    public void setCategorySelected(String theCatId, boolean theSelected) {
        setFlag(context, SETTING_CATEGORY_SELECTED + theCatId, theSelected);
    }
    
    public boolean isFirstRun() {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        // Stays true until saveFirstRun stores false; no method in this class sets it back to
        // true.
        return settings.getBoolean(SETTING_FLAG_FIRST_RUN, true);
    }

    public void saveFirstRun() {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(SETTING_FLAG_FIRST_RUN, false);
        editor.commit();
    }
}

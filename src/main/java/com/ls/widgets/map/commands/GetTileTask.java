/*
 * Loads one map tile image from the app's assets on a background thread and wraps it in a fade-in
 * transition drawable. The constructor captures the zoom level and tile coordinates, and
 * doInBackground delegates to loadTile. loadTile builds the asset path from the config, decodes
 * the image and stores it for getResult. The Boolean result reports whether loading succeeded.
 */
package com.ls.widgets.map.commands;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.AsyncTask;
import android.util.Log;

import com.ls.widgets.map.config.OfflineMapConfig;
import com.ls.widgets.map.utils.OfflineMapUtil;

import java.io.IOException;
import java.io.InputStream;

public class GetTileTask extends AsyncTask<Integer, Void, Boolean> {

    /**
     * Set only when a tile decodes; read through getResult once the task has finished.
     */
    private Drawable resultDrawable;
    private OfflineMapConfig config;
    private Context context;
    private int zoomLevel;
    private int tileX;
    private int tileY;

    public GetTileTask(Context context, OfflineMapConfig config, int zoomLevel, int x, int y) {
        super();
        this.config = config;
        this.context = context;
        this.zoomLevel = zoomLevel;
        tileX = x;
        tileY = y;

    }

    /**
     * Returns null if loading failed or has not completed.
     */
    public Drawable getResult() {
        return resultDrawable;
    }

    /**
     * The varargs are not used; the tile position comes from the fields set in the constructor.
     */
    protected Boolean loadTile(Integer... integers) {
        String path = "";
        InputStream inputStream = null;

        try {
            // get the tile from asset manager
            path = OfflineMapUtil.getFilesPath(config.getMapRootPath()) + zoomLevel + "/" + tileX + "_" + tileY + "." + config.getImageFormat();
            inputStream = context.getAssets().open(path);
            Drawable d = Drawable.createFromStream(inputStream, path);
            // A transparent first layer sized to the tile lets the transition fade from nothing
            // into the image once the displayer starts it.
            ColorDrawable c = new ColorDrawable(Color.TRANSPARENT);
            c.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            resultDrawable = new TransitionDrawable(new Drawable[] {c, d});
            // It works fine
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            Log.w("GetTileTask", e.toString());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Log.w("GetTileTask", e.toString());
                    // Returning from finally overrides an earlier true, so a failed close reports
                    // false even though resultDrawable was already set.
                    return false;
                }
            }
        }
        return false;
    }

    @Override
    protected Boolean doInBackground(Integer... integers) {
        return loadTile(integers);
    }

}

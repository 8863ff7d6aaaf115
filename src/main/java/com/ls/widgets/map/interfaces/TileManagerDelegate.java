package com.ls.widgets.map.interfaces;

import android.graphics.drawable.Drawable;

/**
 * Receives the tiles that AssetTileProvider loads.
 */
public interface TileManagerDelegate {
    void onTileReady(int zoomLevel, int col, int row, Drawable theTile);

    void onError(Exception theError);
}

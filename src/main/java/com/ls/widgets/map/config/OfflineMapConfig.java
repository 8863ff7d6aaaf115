/*
 * Value holder for one map: the constructor fixes the asset root, image size, tile size and image
 * format, and nothing changes them later. Only the two gesture flags have setters, and both start
 * false until a screen sets them.
 */
package com.ls.widgets.map.config;

/**
 * What the map's Deep Zoom descriptor says, plus the gestures the screens switch on.
 */
public class OfflineMapConfig {
    private String mapRootPath;
    private String imageFormat;
    /**
     * Tile edge in pixels, from the descriptor's TileSize attribute.
     */
    private int tileSize;
    private int imageWidth;
    private int imageHeight;
    private boolean pinchZoomEnabled;
    private boolean flingEnabled;

    /**
     * Arguments come as width, height, tile size, then format, which is the order
     * OfflineMapUtil.getConfig passes them in.
     */
    public OfflineMapConfig(String theMapRootPath, int theImageWidth, int theImageHeight, int theTileSize, String theImageFormat) {
        mapRootPath = theMapRootPath;
        imageWidth = theImageWidth;
        imageHeight = theImageHeight;
        tileSize = theTileSize;
        imageFormat = theImageFormat;
    }

    public String getMapRootPath() {
        return mapRootPath;
    }

    public String getImageFormat() {
        return imageFormat;
    }

    public int getTileSize() {
        return tileSize;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public boolean isPinchZoomEnabled() {
        return pinchZoomEnabled;
    }

    public void setPinchZoomEnabled(boolean theEnabled) {
        pinchZoomEnabled = theEnabled;
    }

    public boolean isFlingEnabled() {
        return flingEnabled;
    }

    public void setFlingEnabled(boolean theEnabled) {
        flingEnabled = theEnabled;
    }
}

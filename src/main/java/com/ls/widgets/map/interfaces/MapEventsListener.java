package com.ls.widgets.map.interfaces;

/**
 * Hears each zoom step of the map, before and after the scale changes.
 */
public interface MapEventsListener {
    void onPreZoomIn();

    void onPostZoomIn();

    void onPreZoomOut();

    void onPostZoomOut();
}

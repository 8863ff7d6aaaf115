/*
 * Callback that gets the map widget and the objects a tap hit.
 */
package com.ls.widgets.map.interfaces;

import com.ls.widgets.map.MapWidget;
import com.ls.widgets.map.events.MapTouchedEvent;

public interface OnMapTouchListener {
    void onTouch(MapWidget v, MapTouchedEvent event);
}

package com.ls.widgets.map.events;

import java.util.List;

/**
 * A tap on the map: the touchable objects under the finger, none on bare map.
 */
public class MapTouchedEvent {
    private List<ObjectTouchEvent> touchedObjectIds;

    public MapTouchedEvent(List<ObjectTouchEvent> theTouchedObjectIds) {
        touchedObjectIds = theTouchedObjectIds;
    }

    public List<ObjectTouchEvent> getTouchedObjectIds() {
        return touchedObjectIds;
    }
}

/*
 * Pairs the id of the layer that was hit with the id of the object in it, in the form
 * MapLayer.findTouched records them.
 */
package com.ls.widgets.map.events;

/**
 * One touchable object under the finger.
 */
public class ObjectTouchEvent {
    private long layerId;
    private Object objectId;

    public ObjectTouchEvent(long theLayerId, Object theObjectId) {
        layerId = theLayerId;
        objectId = theObjectId;
    }

    public long getLayerId() {
        return layerId;
    }

    public Object getObjectId() {
        return objectId;
    }
}

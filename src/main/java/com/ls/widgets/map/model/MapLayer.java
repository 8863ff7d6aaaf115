/*
 * Keeps one layer's objects in a copy-on-write list, so drawing and the touch lookup can iterate
 * while another thread adds objects or moves them. Each change asks the owning view to redraw
 * through postInvalidate, which may be called off the main thread. Drawing and hit testing both
 * work in scaled map pixels and do nothing while the layer is hidden.
 */
package com.ls.widgets.map.model;

import android.graphics.Canvas;
import android.view.View;

import com.ls.widgets.map.events.ObjectTouchEvent;
import com.ls.widgets.map.interfaces.Layer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The objects of one layer of the map, drawn and touched only while the layer is shown.
 */
public class MapLayer implements Layer {
    private long id;
    private View map;
    private List<MapObject> objects = new CopyOnWriteArrayList<MapObject>();
    private boolean visible = true;

    public MapLayer(long theId, View theMap) {
        id = theId;
        map = theMap;
    }

    @Override
    public void addMapObject(MapObject theObject) {
        // The object learns its layer so that a later moveTo can trigger the redraw.
        theObject.setLayer(this);
        objects.add(theObject);
        redraw();
    }

    public MapObject getMapObject(Object theId) {
        for (MapObject object : objects) {
            // Ids are compared with equals, and the first object with an equal id is returned; the
            // result is null when no object matches.
            if (object.getId().equals(theId)) {
                return object;
            }
        }
        return null;
    }

    public void setVisible(boolean theVisible) {
        visible = theVisible;
        redraw();
    }

    void redraw() {
        map.postInvalidate();
    }

    public void draw(Canvas theCanvas, float theScale) {
        if (visible) {
            for (MapObject object : objects) {
                object.draw(theCanvas, theScale);
            }
        }
    }

    /**
     * Adds an event for each touchable object drawn over the point (x, y) of the scaled map.
     */
    public void findTouched(int x, int y, float theScale, List<ObjectTouchEvent> theResult) {
        if (visible) {
            for (MapObject object : objects) {
                // Hit areas come from the same getBounds used for drawing, so they match what is
                // on screen at this scale. Overlapping objects each add an event, in list order.
                if (object.isTouchable() && object.getBounds(theScale).contains(x, y)) {
                    theResult.add(new ObjectTouchEvent(id, object.getId()));
                }
            }
        }
    }
}

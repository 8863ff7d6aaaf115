package com.ls.widgets.map.model;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.ls.widgets.map.utils.PivotFactory;

/**
 * A drawable on the map whose pivot sits on a point of the original map. A scalable object grows
 * and shrinks with the map; another keeps its size.
 */
public class MapObject {
    private Object id;
    private Drawable drawable;
    private int x;
    private int y;
    private Point pivot;
    private boolean touchable;
    private boolean scalable;
    private MapLayer layer;

    public MapObject(Object theId, Drawable theDrawable, Point thePosition, Point thePivot, boolean isTouchable, boolean isScalable) {
        id = theId;
        drawable = theDrawable;
        x = thePosition.x;
        y = thePosition.y;
        pivot = thePivot;
        touchable = isTouchable;
        scalable = isScalable;
    }

    public MapObject(Object theId, Drawable theDrawable, int theX, int theY, boolean isTouchable, boolean isScalable) {
        this(theId, theDrawable, new Point(theX, theY),
             PivotFactory.createPivotPoint(theDrawable, PivotFactory.PivotPosition.PIVOT_CENTER), isTouchable, isScalable);
    }

    public Object getId() {
        return id;
    }

    /**
     * May be called from any thread; the map redraws.
     */
    public void moveTo(int theX, int theY) {
        x = theX;
        y = theY;
        if (layer != null) {
            layer.redraw();
        }
    }

    void setLayer(MapLayer theLayer) {
        layer = theLayer;
    }

    boolean isTouchable() {
        return touchable;
    }

    /**
     * Where the object stands on the map drawn at the given scale.
     */
    Rect getBounds(float theScale) {
        float size = scalable ? theScale : 1;
        int left = (int)(x * theScale - pivot.x * size);
        int top = (int)(y * theScale - pivot.y * size);
        return new Rect(left, top, left + (int)(drawable.getIntrinsicWidth() * size),
                        top + (int)(drawable.getIntrinsicHeight() * size));
    }

    void draw(Canvas theCanvas, float theScale) {
        drawable.setBounds(getBounds(theScale));
        drawable.draw(theCanvas);
    }
}

package com.ls.widgets.map.utils;

import android.graphics.Point;
import android.graphics.drawable.Drawable;

/**
 * The point of a drawable, in its own pixels, that a map object puts on its map position.
 */
public class PivotFactory {

    public enum PivotPosition {
        PIVOT_CENTER
    }

    public static Point createPivotPoint(Drawable theDrawable, PivotPosition thePosition) {
        return new Point(theDrawable.getIntrinsicWidth() / 2, theDrawable.getIntrinsicHeight() / 2);
    }
}

/*
 * Scales a rectangle about a pivot point by mapping its two corners through a uniform scale
 * matrix, then truncating the results to integers.
 */
package com.ls.widgets.map.utils;

import android.graphics.Matrix;
import android.graphics.Rect;

public class TransformUtils {
	public static Rect scaleRect(Rect coords, float zoom, int pivotX, int pivotY){
		Matrix m = new Matrix();
		m.reset();
		m.setScale(zoom, zoom, pivotX, pivotY);
		// The corners are packed as x,y pairs; for example, zoom 2 about pivot (0,0) maps
		// (1,1,3,3) to (2,2,6,6).
		float[] origin = {coords.left, coords.top, coords.right, coords.bottom};
		m.mapPoints(origin);
		return new Rect((int)origin[0], (int)origin[1],
				(int)origin[2], (int)origin[3]);
	}
}

/*
 * Lets a map layer accept new objects; MapLayer implements it.
 */
package com.ls.widgets.map.interfaces;

import com.ls.widgets.map.model.MapObject;

public interface Layer {
    void addMapObject(MapObject theObject);
}

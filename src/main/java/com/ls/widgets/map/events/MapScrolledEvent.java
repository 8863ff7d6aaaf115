package com.ls.widgets.map.events;

/**
 * How far the map content moved on the screen.
 */
public class MapScrolledEvent {
    private int dx;
    private int dy;

    public MapScrolledEvent(int theDX, int theDY) {
        dx = theDX;
        dy = theDY;
    }

    public int getDX() {
        return dx;
    }

    public int getDY() {
        return dy;
    }
}

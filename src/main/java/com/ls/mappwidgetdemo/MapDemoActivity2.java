package com.ls.mappwidgetdemo;

import com.ls.map4apps.LocationMap;

/**
 * Demo 2: the location map screen.
 */
public class MapDemoActivity2 extends LocationMap
{
}

/*
 * Media subclass that adds only a getPath method and no fields.
 */
package com.ls.maps.model.vo;

public class Panorama extends Media
{
    public String getPath() {
        return null;
    }
}

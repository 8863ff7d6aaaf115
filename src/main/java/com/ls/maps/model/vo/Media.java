package com.ls.maps.model.vo;

/**
 * A photo, video or panorama; type is 1, 2 or 3 where a location lists it.
 */
public class Media {

    private long id;
    private int type;

    public void setId(long id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }
}

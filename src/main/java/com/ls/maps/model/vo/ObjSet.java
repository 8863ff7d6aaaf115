package com.ls.maps.model.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * The ids of the locations of one category, in file order; the set's id is the category's.
 */
public class ObjSet {

    private long id;
    private List<Long> objectIds = new ArrayList<Long>();

    public long getId() {
        return id;
    }
    public void setId(long id) {
        this.id = id;
    }

    public List<Long> getObjectIds() {
        return objectIds;
    }
    public void addObjectId(long objectId) {
        objectIds.add(objectId);
    }
}

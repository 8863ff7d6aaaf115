package com.ls.maps.ui.category;

/**
 * A row of the category screens: the id and title of a category or a location.
 */
public class AbstractVO {

    private long id;
    private String title;

    public long getId() {
        return id;
    }
    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
}

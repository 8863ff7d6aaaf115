package com.ls.maps.model.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * A location on the map. Its point is never null, so x and y can be set as they are read.
 */
public class Location {

    private long id;
    private int position;
    private String category;
    private String title;
    private String description;
    private String icon;
    private Point point = new Point();
    private List<Media> medias = new ArrayList<Media>();

    public long getId() {
        return id;
    }
    public void setId(long id) {
        this.id = id;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Point getPoint() {
        return point;
    }

    public void addMedia(Media media) {
        medias.add(media);
    }
}

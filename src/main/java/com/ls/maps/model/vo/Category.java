package com.ls.maps.model.vo;

/**
 * A category of locations; the categories are listed in their seq order.
 */
public class Category {

    private long id;
    private String title;
    private String description;
    private int seq;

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

    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }

    public int getSeq() {
        return seq;
    }
    public void setSeq(int seq) {
        this.seq = seq;
    }
}

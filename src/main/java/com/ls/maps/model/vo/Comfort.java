/*
 * Holds an id, name, content text, type, point, tags and media in private fields.
 */
package com.ls.maps.model.vo;

import java.util.List;

public class Comfort
{
    private long id;
    private List<Tag> tags;
    private ComfortType type;
    private String name;
    private String content;
    private Point point;
    private List<Media> medias;

}

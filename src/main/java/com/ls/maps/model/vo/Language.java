package com.ls.maps.model.vo;

/**
 * A language of the content: its code names the folder lang/code of its files.
 */
public class Language {

    private String title;
    private String code;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCode(String code) {
        this.code = code;
    }
}

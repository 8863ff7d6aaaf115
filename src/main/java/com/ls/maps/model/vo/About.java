/*
 * Plain value holder for two strings, info and islapps, each read and written only through its own
 * getter and setter pair.
 */
package com.ls.maps.model.vo;

public class About {

    private String info;
    private String islapps;
    public void setInfo(String info) {
        this.info = info;
    }
    public String getInfo() {
        return info;
    }

    public void setIslapps(String islapps) {
        this.islapps = islapps;
    }
    public String getIslapps() {
        return islapps;
    }
}

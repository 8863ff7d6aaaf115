/*
 * Maps three tag levels to fixed integer ids taken from the nested Constant class, so getId gives
 * 1 for PRIMARY, 2 for SECONDARY and 3 for NORMAL.
 */
package com.ls.maps.model.vo;

public enum TagType
{

    PRIMARY (Constant.PRIMARY), SECONDARY(Constant.SECONDARY), NORMAL(Constant.NORMAL);


    private int id;

    private TagType(final int theId) {
        this.id = theId;
    }
    public int getId() {
        return id;
    }

    public class Constant
    {
        public static final int PRIMARY = 1;
        public static final int SECONDARY = 2;
        public static final int NORMAL = 3;
    }
}

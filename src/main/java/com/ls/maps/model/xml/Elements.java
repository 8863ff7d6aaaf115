/*
 * Groups the XML element names that the handlers compare against, with one nested class per kind
 * of record. LocationHandler matches these names against local names using equalsIgnoreCase, so
 * letter case in its file does not matter. Some strings repeat across groups, such as obj, id, cat
 * and title, so a handler that matches by name alone treats them the same wherever they appear.
 */
package com.ls.maps.model.xml;

public class Elements
{
    public static class Language
    {
        public static final String LANGUAGE = "ln";
        public static final String TITLE = "ttl";
        public static final String CODE = "cd";
    }

    public static class Category
    {
        public static final String CAT = "cat";
        public static final String TITLE = "title";
        public static final String DESCRIPTION = "dsc";
        public static final String SEQ = "seq";
        public static final String ID = "id";
    }

    public static class ObjSet
    {
        public static final String SET = "set";
        public static final String OBJ = "obj";
        public static final String ID = "id";
    }

    public static class Location
    {
        /**
         * This is the same string as ObjSet.OBJ; LocationHandler opens a new Location on every
         * element with this name.
         */
        public static final String OBJ = "obj";
        public static final String ID = "id";
        public static final String POSITION = "pos";
        public static final String CAT = "cat";
        public static final String TITLE = "title";
        public static final String DESCRIPTION = "dsc";
        public static final String ICON = "ic";
    }

    public static class Point
    {
        public static final String POINT = "p";
        public static final String X = "x";
        public static final String Y = "y";
    }

    public static class Media
    {
        public static final String MEDIA = "media";
        public static final String PHOTO = "ph";
        public static final String VIDEO = "v";
        public static final String PANORAMA = "pn";
        public static final String FILE = "f";
        public static final String MANDATORY = "mandatory";
        public static final String ID = "id";
    }

    public static class About
    {
        public static final String INFO = "info";
        public static final String ISLAPP = "islapp";
    }
}

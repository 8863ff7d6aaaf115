/*
 * Contract for objects that return a copy of themselves, typed as Object so callers must cast.
 */
package com.ls.maps.model.vo;

public interface Copyable {
    public Object copy();

}

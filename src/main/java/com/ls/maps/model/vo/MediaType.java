/*
 * Enum declaring no constants, so a MediaType reference can only hold null.
 */
package com.ls.maps.model.vo;

public enum MediaType
{

}

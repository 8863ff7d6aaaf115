/*
 * Enum declaring no constants, so a ComfortType reference can only hold null.
 */
package com.ls.maps.model.vo;

public enum ComfortType
{
}

package com.ls.maps.model.vo;

/**
 * A tag of the domain services; they answer null, so nothing is held here yet.
 */
public class Tag {
}

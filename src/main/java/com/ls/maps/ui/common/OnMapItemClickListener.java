package com.ls.maps.ui.common;

/**
 * Receives the item picked in MapPopupDialog. The dialog dismisses itself afterwards.
 */
public interface OnMapItemClickListener
{
    /**
     * This method will be invoked when item in map popup dialog clicked.
     */
    void onItemClick(MapPopupDialog.ImageListItem item);
}

package com.ls.maps.ui.common;

import android.view.View;
import android.view.ViewGroup;

/**
 * A popup over the map: a view that is shown in the map's layout and taken away by hide.
 */
public class MapPopup
{
    protected View view;

    public MapPopup(View theView)
    {
        view = theView;
    }

    public void hide()
    {
        if (view.getParent() != null)
        {
            ((ViewGroup)view.getParent()).removeView(view);
        }
    }

    public boolean isVisible()
    {
        return view.getParent() != null;
    }

    /**
     * The listener hears every touch on the popup, up to its ACTION_UP.
     */
    public void setOnClickListener(View.OnTouchListener theListener)
    {
        view.setClickable(true);
        view.setOnTouchListener(theListener);
    }
}

package com.ls.maps.ui.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ls.map4apps.R;

/**
 * The title of a location over the arrow icon that points down at it.
 */
public class LocationsMapPopup extends MapPopup
{
    private TextView text;
    private ImageView icon;

    public LocationsMapPopup(Context context, RelativeLayout theLayout)
    {
        super(new LinearLayout(context));
        LinearLayout layout = (LinearLayout)view;
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);

        text = new TextView(context);
        text.setBackgroundResource(R.drawable.map_description_background);
        text.setTextColor(Color.BLACK);
        text.setPadding(10, 5, 10, 5);
        layout.addView(text);

        icon = new ImageView(context);
        layout.addView(icon);
    }

    public void setIcon(BitmapDrawable theIcon)
    {
        icon.setImageDrawable(theIcon);
    }

    public void setText(String theText)
    {
        text.setText(theText);
    }

    /**
     * Shows the popup in the layout with the tip of its arrow at (x, y).
     */
    public void show(RelativeLayout theLayout, int x, int y)
    {
        hide();
        theLayout.addView(view);
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        view.setTranslationX(x - view.getMeasuredWidth() / 2);
        view.setTranslationY(y - view.getMeasuredHeight());
    }

    public void moveBy(int dx, int dy)
    {
        view.setTranslationX(view.getTranslationX() + dx);
        view.setTranslationY(view.getTranslationY() + dy);
    }
}

/*
 * Feeds a Gallery with one text row per AbstractVO, showing each item's title through
 * R.layout.list_item_category. Positions index straight into the supplied list. getItemId returns
 * the stored id rather than the position, so a click listener receives that id;
 * CategorySummaryActivity relies on this to reload the screen for the tapped category.
 */
package com.ls.maps.ui.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ls.map4apps.R;

import java.util.List;

/**
 * Adapter implementation for category.
 *
 */
public class CategoryGalleryAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<AbstractVO> list;


    /**
     * Rejects a null list at once so getCount never dereferences null; the caller's list itself is
     * kept, not a copy.
     */
    public CategoryGalleryAdapter(Context theContext, List<AbstractVO> theList) {
        if (theList == null) {
            throw new IllegalArgumentException("Input list can't be null");
        }
        inflater = LayoutInflater.from(theContext);
        this.list = theList;
    }


    @Override
    public int getCount() {
        return list.size();
    }


    @Override
    public Object getItem(int thePosition) {
        return list.get(thePosition);
    }


    @Override
    public long getItemId(int thePosition) {
        AbstractVO obj = list.get(thePosition);
        return obj.getId();
    }


    @Override
    public View getView(int thePosition, View theConvertView, ViewGroup theParent) {
        View resultView = theConvertView;
        ViewHolder holder;

        // Only a new row is inflated and searched for its TextView; recycled rows reuse the holder
        // stored in their tag, avoiding a repeated findViewById.
        if (resultView == null) {
            resultView = inflater.inflate(R.layout.list_item_category, null);

            holder = new ViewHolder();
            holder.name = (TextView) resultView.findViewById(R.id.textName);
            resultView.setTag(holder);

        } else {
            holder = (ViewHolder) resultView.getTag();
        }

        AbstractVO obj = (AbstractVO) getItem(thePosition);
        holder.name.setText(obj.getTitle());

        return resultView;
    }


    private static class ViewHolder {
        TextView name;
    }
}

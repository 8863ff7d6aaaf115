/*
 * Lists the locations of one category as numbered rows, filling label_number and label_name in
 * R.layout.list_item_location_set from an AbstractVO list fixed at construction. getItemId returns
 * each item's own id. Rows are recycled through a tag-stored holder, so the two label lookups
 * happen only when a row is first inflated.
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
 * Adapter implementation of adapter for location list.
 */
public class SampleAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<AbstractVO> list;


    /**
     * A null list is refused immediately; the given list is stored as is.
     */
    public SampleAdapter(Context theContext, List<AbstractVO> theList) {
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

        if (resultView == null) {
            resultView = inflater.inflate(R.layout.list_item_location_set, null);

           holder = new ViewHolder();
            holder.number = (TextView) resultView.findViewById(R.id.label_number);
            holder.name = (TextView) resultView.findViewById(R.id.label_name);
            resultView.setTag(holder);

        } else {
            holder = (ViewHolder) resultView.getTag();
        }

        AbstractVO obj = (AbstractVO) getItem(thePosition);
        // Numbers start at one: position 0 shows "1", position 4 shows "5". Concatenating with the
        // empty string turns the int into text, which keeps setText from treating it as a resource
        // id.
        holder.number.setText("" + (thePosition + 1));
        holder.name.setText(obj.getTitle());

        return resultView;
    }


    private static class ViewHolder {
        TextView number;
        TextView name;
    }
}

/*
 * Supplies list rows showing each AbstractVO's title through R.layout.list_item_category_list,
 * reading items by position from the list given at construction and recycling rows through a
 * holder kept in the view tag.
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
public class CategoryListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<AbstractVO> list;


    /**
     * A null list fails here instead of on the first getCount; the given list is stored as is, so
     * its contents are what the rows show.
     */
    public CategoryListAdapter(Context theContext, List<AbstractVO> theList) {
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


    /**
     * Reports the item's own id instead of the row index, so an item click callback receives that
     * id.
     */
    @Override
    public long getItemId(int thePosition) {
        AbstractVO obj = list.get(thePosition);
        return obj.getId();
    }


    @Override
    public View getView(int thePosition, View theConvertView, ViewGroup theParent) {
        View resultView = theConvertView;
        ViewHolder holder;

        // Inflation and the textName lookup happen once per new row; a recycled view already
        // carries its ViewHolder in the tag.
        if (resultView == null) {
            resultView = inflater.inflate(R.layout.list_item_category_list, null);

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

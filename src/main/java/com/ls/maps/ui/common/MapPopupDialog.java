/*
 * Presents a titled popup list of icon-and-text entries and reports the one the user taps. Callers
 * fill the backing list with addItem, then call invalidate so the adapter redraws, and register an
 * OnMapItemClickListener. A tap passes the ImageListItem to that listener and dismisses the
 * dialog. The adapter and the dialog share one ArrayList, and onStop empties it, so items must be
 * added again before the next showing.
 */
package com.ls.maps.ui.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ls.map4apps.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup dialog for map.
 *
 */
public class MapPopupDialog extends Dialog
{
    /**
     * Holds one row's icon, label, caller-defined id and type; type is 0 when the three-argument
     * constructor is used.
     */
    public class ImageListItem
    {
        private Drawable drawable;
        private String text;
        private Object id;
        private int type;
        
        public ImageListItem(Drawable bitmap, String text, Object id)
        {
            this(bitmap, text, id, 0);
        }
        
        public ImageListItem(Drawable bitmap, String text, Object id, int type)
        {
            drawable = bitmap;
            this.text = text;
            this.id = id;
            this.type = type;
        }

        public Drawable getDrawable() { return drawable; }
        public void setDrawable(Drawable bitmap) { this.drawable = bitmap; }
        public String getText() { return text; }
        public void setText(String text) { this.text = text; }
        public Object getId() { return id; }
        public void setId(Object id) { this.id = id; }
        public int getType() { return type; }
        public void setType(int type) { this.type = type; }
    }
    
    

/**
 * Adapter implementation of adapter for list.
 */
private class ImageListItemAdapter extends ArrayAdapter<ImageListItem>
{

    public ImageListItemAdapter(Context context, int textViewResourceId, List<ImageListItem> objects)
    {
        super(context, textViewResourceId, objects);
    }

    /**
     * For a non-null item, a new horizontal LinearLayout holding an ImageView and a TextView is
     * built on every call and returned in place of the inflated or recycled view. That view is
     * returned only when the item is null.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) 
    {
        View v = convertView;
        
        if (v == null) 
        {
            LayoutInflater vi = (LayoutInflater)parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.list_item, null);
        }
        
        ImageListItem it = getItem(position);
        if (it != null) 
        {
            LinearLayout content = new LinearLayout(v.getContext());
            content.setGravity(Gravity.CENTER_VERTICAL);
            
            ImageView image = new ImageView(v.getContext());
            if (image != null)
            {
                Drawable bm = it.getDrawable(); 
                // A missing drawable leaves the ImageView empty, so the row still shows its text.
                if (bm != null)
                    image.setImageDrawable(it.getDrawable());
            }
            
            TextView text = new TextView(v.getContext());
            text.setText(it.getText());
            text.setPadding(10, 10, 10, 10);
            // The float overload of setTextSize uses scaled pixels, so this is 16sp; the padding
            // values are raw pixels.
            text.setTextSize(16.0f);

            content.addView(image);
            content.addView(text);
            content.setPadding(5, 0, 0, 0);
            v = content;
        }
        
        return v;
    }
}

    //UI
    private ListView list = null;
    
    private ImageListItemAdapter adapter;
    private ArrayList<ImageListItem> listArr;
    
    private OnMapItemClickListener mListener;

    public MapPopupDialog(Context context)
    {
        super(context);
        
        setTitle("Select Item");
        
        listArr = new ArrayList<ImageListItem>();
        // ArrayAdapter keeps a reference to listArr, so addItem and removeAllItems change the
        // adapter's data directly but do not notify it.
        adapter = new ImageListItemAdapter(context, R.layout.list_item, listArr);
        
        LinearLayout content = new LinearLayout(context);
        content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        
        list = new ListView(context);
        list.setAdapter(adapter);
        list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        list.setFocusableInTouchMode(false);
        content.addView(list);

        setContentView(content);
        
        // Single choice mode keeps at most one tapped row checked at a time.
        list.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        list.setDrawingCacheEnabled(false);
        list.setDrawingCacheBackgroundColor(0);
    }

    /**
     * The listener is read from the field when a click happens, so a later call replaces it. The
     * dialog is dismissed after every click, even when there is no item or no listener.
     */
    public void setOnItemClickListener(OnMapItemClickListener l)
    {
        mListener = l;
        list.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                ImageListItem it = (ImageListItem)parent.getItemAtPosition(position);
                if (it != null && mListener != null)
                    mListener.onItemClick(it);
                
                dismiss();
            }
        });
    }
    
    /**
     * Only appends to the shared list; the ListView is told of the new entry only when invalidate
     * calls notifyDataSetChanged.
     */
    public void addItem(Object id, int type, Drawable image, String title)
    {
        ImageListItem it = new ImageListItem(image, title, id, type);
        listArr.add(it);
    }
    
    public void removeAllItems()
    {
        listArr.clear();
    }
    
    /**
     * Call this after a batch of addItem or removeAllItems calls so the ListView re-reads the
     * shared list.
     */
    public void invalidate()
    {
        adapter.notifyDataSetChanged();
    }
    
    @Override
    protected void onStop()
    {
        // Clearing here means a reopened dialog starts empty; the adapter is not notified, so
        // invalidate refreshes it once new items are added.
        removeAllItems();
        
        super.onStop();
    }
}

/*
 * Shows one category at a time: a gallery lists every non-null category, and the title,
 * description and numbered location list below describe the selected one. onCreate makes the
 * window full screen, sets the layout and calls fillWidgets, which builds the gallery once and
 * then loads the category named by the launching intent. Each gallery tap calls initCategoryData
 * with the tapped item's id, which refreshes the labels and swaps in a fresh SampleAdapter. All
 * data comes from the "proxy.resources" ResourcesProxy held by Model.
 */
package com.ls.maps.ui.category;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import com.ls.map4apps.R;
import com.ls.maps.model.ResourcesProxy;
import com.ls.maps.model.vo.Category;
import com.ls.maps.model.vo.Location;
import com.ls.model.Model;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity for viewing category summary.
 *
 */
public class CategorySummaryActivity extends ListActivity {

    /** Input extra category id key. */
    public static final String EXTRA_CATEGORY_ID = "category_id";

    public static final int REQUEST_CODE = 200;

    /* (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title must be removed before setContentView, because Android rejects window feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                             WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.view_locations_set);
        fillWidgets();
    }


    private void fillWidgets() {
        // Falls back to id 0 when the extra is absent.
        long catId = getIntent().getExtras().getLong(EXTRA_CATEGORY_ID, 0);
        Gallery g = (Gallery)findViewById(R.id.gallery);
        g.setAdapter(new CategoryGalleryAdapter(this, this.createCategoryList()));
        g.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The id comes from CategoryGalleryAdapter.getItemId, so it is the category id,
                // not the gallery position.
                initCategoryData(id);
            }

        });

        initCategoryData(catId);
    }


    private void initCategoryData(long theCategoryId) {
        ResourcesProxy proxy = (ResourcesProxy)Model.instance().getProxy("proxy.resources");
        Category category = proxy.getCategoryById(theCategoryId);

        TextView textTitle = (TextView) findViewById(R.id.label_cat_name);
        textTitle.setText(category.getTitle());
        TextView textDescription = (TextView) findViewById(R.id.label_cat_description);
        textDescription.setText(category.getDescription());

        // A new adapter replaces the previous one on every call, so the list shows only the chosen
        // category's locations.
        SampleAdapter adapter = new SampleAdapter(this, createLocationList(theCategoryId));
        ListView listView = getListView();
        listView.setAdapter(adapter);
      }


    private List<AbstractVO> createCategoryList() {
        ResourcesProxy proxy = (ResourcesProxy)Model.instance().getProxy("proxy.resources");
        List<Category> list = proxy.getCategories();
        List<AbstractVO> result = new ArrayList<AbstractVO>();

        // Null entries are skipped, so gallery positions can differ from indexes in the proxy's
        // list; only the copied id links an entry back to its category.
        for (Category category : list) {
            if (category != null) {
                AbstractVO g = new AbstractVO();
                g.setId(category.getId());
                g.setTitle(category.getTitle());
                result.add(g);
            }
        }

        return result;
      }


    private List<AbstractVO> createLocationList(long theCategoryId) {
        ResourcesProxy proxy = (ResourcesProxy)Model.instance().getProxy("proxy.resources");
        List<Location> list = proxy.getCategoryLocations(theCategoryId);
        List<AbstractVO> result = new ArrayList<AbstractVO>();

        // Null locations are dropped before the list is built, so SampleAdapter's row numbers
        // count only the locations shown.
        for (Location location : list) {
            if (location != null) {
                AbstractVO g = new AbstractVO();
                g.setId(location.getId());
                g.setTitle(location.getTitle());
                result.add(g);
            }
        }

        return result;
    }
}

package com.ls.maps.model;

import android.content.Context;
import android.os.AsyncTask;

import com.ls.maps.model.xml.AboutLoader;
import com.ls.maps.model.xml.CategoryLoader;
import com.ls.maps.model.xml.CategoryLocationsLoader;
import com.ls.maps.model.xml.LanguageLoader;
import com.ls.maps.model.xml.LocationLoader;
import com.ls.maps.model.xml.PanoramaLoader;
import com.ls.maps.model.xml.PhotoLoader;
import com.ls.maps.model.xml.VideoLoader;
import com.ls.model.AppSettings;
import com.ls.model.Model;

/**
 * Start-up task: reads the content from the assets into a ResourcesProxy registered in Model as
 * "proxy.resources", with the texts of the settings' language.
 */
public class InitTask extends AsyncTask<Void, Void, Void> {

    private Context context;

    public InitTask(Context theContext) {
        context = theContext.getApplicationContext();
    }

    @Override
    protected Void doInBackground(Void... params) {
        String language = AppSettings.instance(context).getLanguage();

        ResourcesProxy proxy = new ResourcesProxy();
        Model.instance().registerProxy("proxy.resources", proxy);

        new LanguageLoader(proxy).loadFromXml(context);
        new CategoryLoader(proxy).loadFromXml(context, language);
        new LocationLoader(proxy).loadFromXml(context, language);
        new CategoryLocationsLoader(proxy).loadFromXml(context);
        new PhotoLoader(proxy).loadFromXml(context);
        new VideoLoader(proxy).loadFromXml(context);
        new PanoramaLoader(proxy).loadFromXml(context);
        new AboutLoader(proxy).loadFromXml(context, language);
        return null;
    }
}

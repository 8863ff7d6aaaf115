/*
 * Reads objects/objects.xml with a LocationHandler and passes the parsed locations to
 * addLocations. With a language code it also reads lang/<code>/objects.xml the same way and passes
 * that list to updateLocations.
 */
package com.ls.maps.model.xml;

import com.ls.maps.model.ResourcesDelegate;

import org.xml.sax.ContentHandler;

public class LocationLoader extends AbstractLoader
{
    private LocationHandler handler;

    public LocationLoader(ResourcesDelegate theDelegate) {
        super(theDelegate);
    }

    @Override
    String getAssetsPath() {
        return "objects/objects.xml";
    }

    @Override
    String getLanAssetsPath(String theLanCode) {
        return "lang/" + theLanCode + "/objects.xml";
    }

    @Override
    ContentHandler getHandler() {
        handler = new LocationHandler();
        return handler;
    }

    @Override
    void processResult() {
        getDelegate().addLocations(handler.getList());
    }

    @Override
    void processLangResult() {
        getDelegate().updateLocations(handler.getList());
    }
}

/*
 * Reads objects/obj_sets.xml into a CategoryLocationsHandler and passes the list to
 * addCategoryLocations. It has no per-language file: the language path is null and the language
 * callback does nothing, so only the base parse feeds the delegate.
 */
package com.ls.maps.model.xml;

import com.ls.maps.model.ResourcesDelegate;

import org.xml.sax.ContentHandler;

public class CategoryLocationsLoader extends AbstractLoader
{

    private CategoryLocationsHandler handler;

    public CategoryLocationsLoader(final ResourcesDelegate theDelegate) {
        super(theDelegate);
    }

    @Override
    String getAssetsPath() {
        return "objects/obj_sets.xml";
    }

    @Override
    String getLanAssetsPath(final String theLanCode) {
        return null;
    }

    @Override
    ContentHandler getHandler() {
        handler = new CategoryLocationsHandler();
        return handler;
    }

    @Override
    void processResult() {
        getDelegate().addCategoryLocations(handler.getList());
    }

    @Override
    void processLangResult() {
        // do nothing
    }
}

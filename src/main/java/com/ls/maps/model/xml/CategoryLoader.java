/*
 * Reads objects/categories.xml into a CategoryHandler and passes its list to addCategories. With a
 * language code it also reads lang/<code>/categories.xml the same way and passes that list to
 * updateCategories.
 */
package com.ls.maps.model.xml;

import com.ls.maps.model.ResourcesDelegate;

import org.xml.sax.ContentHandler;

public class CategoryLoader extends AbstractLoader
{

    private CategoryHandler handler;

    public CategoryLoader(ResourcesDelegate theDelegate) {
        super(theDelegate);
    }

    @Override
    String getAssetsPath() {
        return "objects/categories.xml";
    }

    @Override
    String getLanAssetsPath(String theLanCode) {
        return "lang/" + theLanCode + "/categories.xml";
    }

    @Override
    ContentHandler getHandler() {
        handler = new CategoryHandler();
        return handler;
    }

    @Override
    void processResult() {
        getDelegate().addCategories(handler.getList());
    }

    @Override
    void processLangResult() {
        getDelegate().updateCategories(handler.getList());
    }


}

/*
 * Reads objects/photos.xml into a MediaHandler and passes the parsed list to addPhotos. There is
 * no language variant: the language path is null and the language callback is empty.
 */
package com.ls.maps.model.xml;

import com.ls.maps.model.ResourcesDelegate;

import org.xml.sax.ContentHandler;

public class PhotoLoader extends AbstractLoader
{

    private MediaHandler handler;

    public PhotoLoader(final ResourcesDelegate delegate) {
        super(delegate);
    }

    @Override
    String getAssetsPath() {
        return "objects/photos.xml";
    }

    @Override
    String getLanAssetsPath(final String theLanCode) {
        return null;
    }

    @Override
    ContentHandler getHandler() {
        handler = new MediaHandler();
        return handler;
    }

    @Override
    void processResult() {
        getDelegate().addPhotos(handler.getList());
    }

    @Override
    void processLangResult() {
        // do nothing
    }
}

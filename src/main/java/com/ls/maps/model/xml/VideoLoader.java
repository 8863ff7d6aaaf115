/*
 * Reads objects/videos.xml into a MediaHandler and passes its list to addVideos. There is no
 * per-language file: the language path is null and the language callback does nothing.
 */
package com.ls.maps.model.xml;

import com.ls.maps.model.ResourcesDelegate;

import org.xml.sax.ContentHandler;

public class VideoLoader extends AbstractLoader
{

    private MediaHandler handler;

    public VideoLoader(final ResourcesDelegate delegate) {
        super(delegate);
    }

    @Override
    String getAssetsPath() {
        return "objects/videos.xml";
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
        getDelegate().addVideos(handler.getList());
    }

    @Override
    void processLangResult() {
        // do nothing
    }
}

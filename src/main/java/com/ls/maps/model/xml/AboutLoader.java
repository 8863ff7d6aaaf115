/*
 * Loads about.xml from the app assets through AbstractLoader and hands the parsed result to the
 * delegate. The base file's result goes to addAbout, and a language file under lang/<code>/ goes
 * to updateAbout.
 */
package com.ls.maps.model.xml;

import com.ls.maps.model.ResourcesDelegate;

import org.xml.sax.ContentHandler;

public class AboutLoader extends AbstractLoader
{

    private AboutHandler handler;

    public AboutLoader(ResourcesDelegate theDelegate) {
        super(theDelegate);
    }

    @Override
    String getAssetsPath() {
        return "about.xml";
    }

    @Override
    String getLanAssetsPath(String theLanCode) {
        return "lang/" + theLanCode + "/about.xml";
    }

    @Override
    ContentHandler getHandler() {
        // A new handler is made for each parse and kept in the field, so the callback reads only
        // the document just parsed.
        handler = new AboutHandler();
        return handler;
    }

    @Override
    void processResult() {
        getDelegate().addAbout(handler.getAbout());
    }

    @Override
    void processLangResult() {
        getDelegate().updateAbout(handler.getAbout());
    }
}

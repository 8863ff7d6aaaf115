/*
 * Reads objects/languages.xml into a LanguageHandler and passes the list to addLanguages. It has
 * no per-language file: the language path is null and the language callback is empty.
 */
package com.ls.maps.model.xml;

import com.ls.maps.model.ResourcesDelegate;

import org.xml.sax.ContentHandler;

public class LanguageLoader extends AbstractLoader
{

    private LanguageHandler handler;

    public LanguageLoader(final ResourcesDelegate delegate) {
        super(delegate);
    }

    @Override
    String getAssetsPath() {
        return "objects/languages.xml";
    }

    @Override
    String getLanAssetsPath(final String theLanCode) {
        return null;
    }

    @Override
    ContentHandler getHandler() {
        handler = new LanguageHandler();
        return handler;
    }

    @Override
    void processResult() {
        getDelegate().addLanguages(handler.getList());
    }

    @Override
    void processLangResult() {
        // do nothing
    }

}

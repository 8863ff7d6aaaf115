package com.ls.maps.model.xml;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Keeps the text of the current element as LocationHandler does: it collects character data
 * until the next end tag, and reading it clears it.
 */
public abstract class AbstractHandler extends DefaultHandler
{
    private StringBuffer text;

    protected String getText() {
        try {
            return text != null ? text.toString().trim() : null;
        } finally {
            text = null;
        }
    }

    @Override
    public void characters(final char[] ch, final int start, final int length) {
        if (text == null) {
            text = new StringBuffer();
        }
        text.append(ch, start, length);
    }
}

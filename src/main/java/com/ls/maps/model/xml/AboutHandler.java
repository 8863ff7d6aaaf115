package com.ls.maps.model.xml;

import com.ls.maps.model.vo.About;

/**
 * Reads the about file: its "info" and "islapp" texts.
 */
public class AboutHandler extends AbstractHandler
{
    private About about = new About();

    public About getAbout() {
        return about;
    }

    @Override
    public void endElement(final String uri, final String localName, final String qName) {
        final String text = getText();

        if (localName.equalsIgnoreCase(Elements.About.INFO)) {
            about.setInfo(text);

        } else if (localName.equalsIgnoreCase(Elements.About.ISLAPP)) {
            about.setIslapps(text);
        }
    }
}

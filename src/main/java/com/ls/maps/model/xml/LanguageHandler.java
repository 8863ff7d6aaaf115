package com.ls.maps.model.xml;

import com.ls.maps.model.vo.Language;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Builds one Language per "ln" start tag, with its title and code.
 */
public class LanguageHandler extends AbstractHandler
{
    private List<Language> list = new ArrayList<Language>();

    public List<Language> getList() {
        return list;
    }

    @Override
    public void startElement(final String uri, final String localName, final String qName, final Attributes atts) {
        if (localName.equalsIgnoreCase(Elements.Language.LANGUAGE)) {
            list.add(new Language());
        }
    }

    @Override
    public void endElement(final String uri, final String localName, final String qName) {
        final Language last = list.isEmpty() ? null : list.get(list.size() - 1);
        final String text = getText();

        if (localName.equalsIgnoreCase(Elements.Language.TITLE)) {
            last.setTitle(text);

        } else if (localName.equalsIgnoreCase(Elements.Language.CODE)) {
            last.setCode(text);
        }
    }
}

package com.ls.maps.model.xml;

import com.ls.maps.model.vo.Category;
import com.ls.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Builds one Category per "cat" start tag; the end tags inside it fill the last one.
 */
public class CategoryHandler extends AbstractHandler
{
    private List<Category> list = new ArrayList<Category>();

    public List<Category> getList() {
        return list;
    }

    @Override
    public void startElement(final String uri, final String localName, final String qName, final Attributes atts) {
        if (localName.equalsIgnoreCase(Elements.Category.CAT)) {
            list.add(new Category());
        }
    }

    @Override
    public void endElement(final String uri, final String localName, final String qName) {
        final Category last = list.isEmpty() ? null : list.get(list.size() - 1);
        final String text = getText();

        if (localName.equalsIgnoreCase(Elements.Category.ID)) {
            last.setId(TextUtil.getLong(text));

        } else if (localName.equalsIgnoreCase(Elements.Category.TITLE)) {
            last.setTitle(text);

        } else if (localName.equalsIgnoreCase(Elements.Category.DESCRIPTION)) {
            last.setDescription(text);

        } else if (localName.equalsIgnoreCase(Elements.Category.SEQ)) {
            last.setSeq(TextUtil.getInteger(text));
        }
    }
}

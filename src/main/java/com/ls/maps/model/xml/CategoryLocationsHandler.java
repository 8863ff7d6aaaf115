package com.ls.maps.model.xml;

import com.ls.maps.model.vo.ObjSet;
import com.ls.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Builds one ObjSet per "set" start tag: its id, then the id of each of its "obj" in file order.
 */
public class CategoryLocationsHandler extends AbstractHandler
{
    private List<ObjSet> list = new ArrayList<ObjSet>();

    public List<ObjSet> getList() {
        return list;
    }

    @Override
    public void startElement(final String uri, final String localName, final String qName, final Attributes atts) {
        if (localName.equalsIgnoreCase(Elements.ObjSet.SET)) {
            list.add(new ObjSet());
        }
    }

    @Override
    public void endElement(final String uri, final String localName, final String qName) {
        final ObjSet last = list.isEmpty() ? null : list.get(list.size() - 1);
        final String text = getText();

        if (localName.equalsIgnoreCase(Elements.ObjSet.ID)) {
            last.setId(TextUtil.getLong(text));

        } else if (localName.equalsIgnoreCase(Elements.ObjSet.OBJ)) {
            last.addObjectId(TextUtil.getLong(text));
        }
    }
}

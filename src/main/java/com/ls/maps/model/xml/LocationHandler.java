/*
 * SAX handler that turns the objects XML into a list of Location records. An obj start element
 * appends an empty Location. Character data is buffered until the next end element, and that
 * element's trimmed text is written into the most recently appended Location according to its
 * local name. Coordinates go into the Location's Point. Photo, video and panorama ids become Media
 * entries.
 */
package com.ls.maps.model.xml;

import com.ls.maps.model.vo.Location;
import com.ls.maps.model.vo.Media;
import com.ls.maps.model.vo.Point;
import com.ls.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

public class LocationHandler implements ContentHandler
{
    public static final String TAG = LocationHandler.class.getSimpleName();

    private List<Location> list;
    /**
     * Holds the text of the current element. It is created on the first characters call and
     * cleared by getText. Appending is needed because SAX may split one text node across several
     * characters calls.
     */
    private StringBuffer text;

    public LocationHandler() {
        list = new ArrayList<Location>();
    }

    private boolean areAvailable() {
        return list.size() > 0;
    }

    /**
     * Returns the Location opened by the latest obj element, or null when none has been added yet.
     */
    private Location getLast() {
        Location res = null;
        if (areAvailable()) {
            final int last = list.size();
            res = list.get(last - 1);
        }
        return res;
    }

    /**
     * Returns the buffered text trimmed and clears the buffer in finally, so each end element uses
     * its text only once. For example, "  42\n" becomes "42". It returns null if no characters
     * arrived since the last end element.
     */
    private String getText() {
        try {
            return text != null ? text.toString().trim() : null;
        } finally {
            text = null;
        }
    }

    /**
     * Returns the handler's own list rather than a copy, so the loader passes on the same objects
     * the parse built.
     */
    public List<Location> getList() {
        return list;
    }

    @Override
    public void characters(final char[] ch, final int start, final int length) throws SAXException {
        if (text == null) {
            text = new StringBuffer();
        }
        text.append(new String(ch, start, length));
    }

    @Override
    public void endDocument() throws SAXException {
        // ignore

    }

    @Override
    public void endElement(final String uri, final String localName, final String qName) throws SAXException {

        // Every end element reads and clears the buffer, even one no branch matches such as obj,
        // so leftover whitespace never joins the next field.
        final Location last = getLast();
        final String text = getText();

        if (localName.equalsIgnoreCase(Elements.Location.ID)) {
            final long id = TextUtil.getLong(text);
            last.setId(id);

        } else if (localName.equalsIgnoreCase(Elements.Location.POSITION)) {
            final int position = TextUtil.getInteger(text);
            last.setPosition(position);

        } else if (localName.equalsIgnoreCase(Elements.Location.CAT)) {
            last.setCategory(text);

        } else if (localName.equalsIgnoreCase(Elements.Location.TITLE)) {
            last.setTitle(text);

        } else if (localName.equalsIgnoreCase(Elements.Location.DESCRIPTION)) {
            last.setDescription(text);

        } else if (localName.equalsIgnoreCase(Elements.Location.ICON)) {
            last.setIcon(text);

        } else if (localName.equalsIgnoreCase(Elements.Point.X)) {
            // The coordinate is written into the Point object that getPoint returns rather than
            // into a new one.
            final int x = TextUtil.getInteger(text);
            final Point p = last.getPoint();
            p.setX(x);

        } else if (localName.equalsIgnoreCase(Elements.Point.Y)) {
            final int y = TextUtil.getInteger(text);
            final Point p = last.getPoint();
            p.setY(y);

        } else if (localName.equalsIgnoreCase(Elements.Media.PHOTO)) {
            // Photo, video and panorama elements each add one Media in document order, with type
            // 1, 2 and 3 respectively.
            final long id = TextUtil.getLong(text);
            final Media media = new Media();
            media.setId(id);
            media.setType(1);
            last.addMedia(media);

        } else if (localName.equalsIgnoreCase(Elements.Media.VIDEO)) {
            final long id = TextUtil.getLong(text);
            final Media media = new Media();
            media.setId(id);
            media.setType(2);
            last.addMedia(media);

        } else if (localName.equalsIgnoreCase(Elements.Media.PANORAMA)) {
            final long id = TextUtil.getLong(text);
            final Media media = new Media();
            media.setId(id);
            media.setType(3);
            last.addMedia(media);
        }
    }

    @Override
    public void endPrefixMapping(final String prefix) throws SAXException {
        // ignore

    }

    @Override
    public void ignorableWhitespace(final char[] ch, final int start, final int length) throws SAXException {
        // ignore

    }

    @Override
    public void processingInstruction(final String target, final String data) throws SAXException {
        // ignore

    }

    @Override
    public void setDocumentLocator(final Locator locator) {
        // ignore

    }

    @Override
    public void skippedEntity(final String name) throws SAXException {
        // ignore

    }

    @Override
    public void startDocument() throws SAXException {
        // ignore

    }

    @Override
    public void startElement(final String uri, final String localName, final String qName, final Attributes atts) throws SAXException {
        // Only obj opens a record; every other element is handled at its end, once its text is
        // complete.
        if (localName.equalsIgnoreCase(Elements.Location.OBJ)) {
            list.add(new Location());
        }

    }

    @Override
    public void startPrefixMapping(final String prefix, final String uri) throws SAXException {
        // ignore

    }

}

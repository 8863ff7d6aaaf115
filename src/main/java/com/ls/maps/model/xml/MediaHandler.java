package com.ls.maps.model.xml;

import com.ls.maps.model.vo.Media;
import com.ls.maps.model.vo.Panorama;
import com.ls.maps.model.vo.Photo;
import com.ls.maps.model.vo.Video;
import com.ls.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Builds a Photo, Video or Panorama per "ph", "v" or "pn" start tag, with its id.
 */
public class MediaHandler extends AbstractHandler
{
    private List<Media> list = new ArrayList<Media>();

    public List<Media> getList() {
        return list;
    }

    @Override
    public void startElement(final String uri, final String localName, final String qName, final Attributes atts) {
        if (localName.equalsIgnoreCase(Elements.Media.PHOTO)) {
            list.add(new Photo());

        } else if (localName.equalsIgnoreCase(Elements.Media.VIDEO)) {
            list.add(new Video());

        } else if (localName.equalsIgnoreCase(Elements.Media.PANORAMA)) {
            list.add(new Panorama());
        }
    }

    @Override
    public void endElement(final String uri, final String localName, final String qName) {
        final String text = getText();

        if (localName.equalsIgnoreCase(Elements.Media.ID)) {
            list.get(list.size() - 1).setId(TextUtil.getLong(text));
        }
    }
}

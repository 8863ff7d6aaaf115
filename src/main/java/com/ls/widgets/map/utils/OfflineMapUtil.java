/*
 * Maps an asset root path to the files of a Deep Zoom map and reads its descriptor into an
 * OfflineMapConfig.
 */
package com.ls.widgets.map.utils;

import android.content.Context;

import com.ls.widgets.map.config.OfflineMapConfig;

import java.io.File;
import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A map in the assets is a Deep Zoom image: the descriptor "root/name.xml" and the tiles under
 * "root/name_files/level/col_row.format", name being the last part of the root path.
 */
public class OfflineMapUtil {

    public static String getFilesPath(String theRootPath) {
        // For root "maps/city" this gives "maps/city/city_files/", and tiles are looked up beneath
        // that path.
        return theRootPath + "/" + new File(theRootPath).getName() + "_files/";
    }

    public static OfflineMapConfig getConfig(Context theContext, final String theRootPath) {
        // A one-element array lets the anonymous handler hand its result out, because a captured
        // local would have to stay unassigned.
        final OfflineMapConfig[] result = new OfflineMapConfig[1];
        try {
            InputStream in = theContext.getAssets().open(theRootPath + "/" + new File(theRootPath).getName() + ".xml");
            try {
                SAXParserFactory.newInstance().newSAXParser().parse(in, new DefaultHandler() {
                    private int tileSize;
                    private String format;

                    @Override
                    public void startElement(String uri, String localName, String qName, Attributes atts) {
                        // Size reads the tileSize and format stored here, so the Image element
                        // must come before Size. Without a Size element the method returns null.
                        if (qName.equals("Image")) {
                            tileSize = Integer.parseInt(atts.getValue("TileSize"));
                            format = atts.getValue("Format");
                        } else if (qName.equals("Size")) {
                            result[0] = new OfflineMapConfig(theRootPath, Integer.parseInt(atts.getValue("Width")),
                                    Integer.parseInt(atts.getValue("Height")), tileSize, format);
                        }
                    }
                });
            } finally {
                // The stream is closed whether or not parsing succeeds.
                in.close();
            }
        } catch (Exception e) {
            // Every failure (a missing asset, bad XML or a non-numeric attribute) surfaces as one
            // unchecked exception that carries the cause.
            throw new IllegalArgumentException("Can't read the map descriptor of " + theRootPath, e);
        }
        return result[0];
    }
}

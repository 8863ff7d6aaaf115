/*
 * Template for parsing one XML asset with SAX and passing the result to a ResourcesDelegate. A
 * subclass supplies the asset path, a new ContentHandler and two callbacks. load() gets the
 * handler, parses the asset into it and closes the stream, then calls processResult for the base
 * file or processLangResult for a language file. Subclasses keep the handler in a field so their
 * callback can read what was parsed. Parse, configuration and I/O failures are only logged, and
 * the callback is then skipped.
 */
package com.ls.maps.model.xml;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.ls.maps.model.ResourcesDelegate;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public abstract class AbstractLoader
{
    public static final String TAG = AbstractLoader.class.getSimpleName();
    /**
     * Fixed switch that routes failure messages to the debug log.
     */
    private static final boolean printLog = true;

    private ResourcesDelegate delegate;

    public AbstractLoader(ResourcesDelegate theDelegate) {
        this.delegate = theDelegate;
    }

    abstract String getAssetsPath();
    abstract String getLanAssetsPath(String theLanCode);
    abstract ContentHandler getHandler();
    abstract void processResult();
    abstract void processLangResult();

    protected ResourcesDelegate getDelegate() {
        return delegate;
    }


    public void loadFromXml(final Context context) {
        load(context, null);
    }

    /**
     * Loads the base asset first and then the language asset when a code is given, so the update
     * callback runs after the add callback. With a null code only the base file is read.
     */
    public void loadFromXml(final Context context, final String theLangCode) {
        load(context, null);
        if (theLangCode != null) {
            load(context, theLangCode);
        }
    }

    private void load(final Context theContext, final String theLangCode) {

        try {

            final SAXParserFactory spf = SAXParserFactory.newInstance();
            // The handlers match local names, which a parser gives only with namespaces on.
            spf.setNamespaceAware(true);
            final SAXParser sp = spf.newSAXParser();
            // A null code selects the base asset; otherwise the subclass builds the path, e.g.
            // code "fr" gives lang/fr/about.xml in AboutLoader.
            final String path = theLangCode == null ? getAssetsPath() : getLanAssetsPath(theLangCode);
            final ContentHandler handler = getHandler();

            XMLReader xr = sp.getXMLReader();
            xr.setContentHandler(handler);
            final AssetManager am = theContext.getAssets();
            final InputStream is = am.open(path);
            // The finally block closes the asset stream even when parsing throws.
            try {
                xr.parse(new InputSource(is));
            } finally {
                is.close();
            }

            // This is reached only after a parse without exceptions, so a failed parse never
            // reaches the delegate.
            if (theLangCode == null) {
                processResult();
            } else {
                processLangResult();
            }

        } catch (MalformedURLException e) {
            log("[] MalformedURLException : " + e.getMessage());
        } catch (SAXException e) {
            log("[] SAXException : " + e.getMessage());
        } catch (IOException e) {
            log("[] IOException : " + e.getMessage());
        } catch (ParserConfigurationException e) {
            log("[] ParserConfigurationException : " + e.getMessage());
        }

    }

    private static void log(final String theMessage) {
        if (printLog) {
            Log.d(TAG, theMessage);
        }
    }
}

package com.ls.model;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The application's registry of proxies by name.
 */
public class Model {

    private static Model instance = null;

    private Map<String, Object> proxies = new ConcurrentHashMap<String, Object>();

    public static synchronized Model instance() {
        if (instance == null) {
            instance = new Model();
        }
        return instance;
    }

    public void registerProxy(String theName, Object theProxy) {
        proxies.put(theName, theProxy);
    }

    public Object getProxy(String theName) {
        return proxies.get(theName);
    }
}

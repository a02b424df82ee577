package com.facebook.model;

import org.json.JSONObject;

/** Stand-in for the Facebook SDK's graph object: properties of a JSON object. */
public final class GraphObject {
    private final JSONObject json;

    public GraphObject(JSONObject json) {
        this.json = json;
    }

    public Object getProperty(String name) {
        return json.opt(name);
    }
}

package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for Google Analytics v3's MapBuilder: builds the parameter map of one hit, keyed by
 * the measurement protocol's parameter names.
 */
public class MapBuilder {

    private final Map<String, String> map = new HashMap<String, String>();

    /**
     * Google Analytics v3's MapBuilder has a public no-argument constructor, but this one is
     * private, so a builder here can only come from a create method and every hit starts with its
     * &t hit type already set.
     */
    private MapBuilder(String hitType) {
        map.put("&t", hitType);
    }

    public static MapBuilder createAppView() {
        return new MapBuilder("appview");
    }

    public static MapBuilder createEvent(String category, String action, String label, Long value) {
        return new MapBuilder("event").set("&ec", category).set("&ea", action).set("&el", label)
                .set("&ev", value == null ? null : value.toString());
    }

    public static MapBuilder createItem(String transactionId, String name, String sku, String category,
            Double price, Long quantity, String currencyCode) {
        return new MapBuilder("item").set("&ti", transactionId).set("&in", name).set("&ic", sku)
                .set("&iv", category).set("&ip", price == null ? null : price.toString())
                .set("&iq", quantity == null ? null : quantity.toString()).set("&cu", currencyCode);
    }

    public static MapBuilder createTransaction(String transactionId, String affiliation, Double revenue,
            Double tax, Double shipping, String currencyCode) {
        return new MapBuilder("transaction").set("&ti", transactionId).set("&ta", affiliation)
                .set("&tr", revenue == null ? null : revenue.toString())
                .set("&tt", tax == null ? null : tax.toString())
                .set("&ts", shipping == null ? null : shipping.toString()).set("&cu", currencyCode);
    }

    public static MapBuilder createSocial(String network, String action, String target) {
        return new MapBuilder("social").set("&sn", network).set("&sa", action).set("&st", target);
    }

    /** A null value takes the key out. */
    public MapBuilder set(String key, String value) {
        if (value == null) {
            map.remove(key);
        } else {
            map.put(key, value);
        }
        return this;
    }

    public MapBuilder setAll(Map<String, String> params) {
        if (params != null) {
            map.putAll(params);
        }
        return this;
    }

    public Map<String, String> build() {
        return new HashMap<String, String>(map);
    }
}

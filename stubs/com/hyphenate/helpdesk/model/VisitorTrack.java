/*
 * Stand-in for the Hyphenate customer-service SDK's visitor-track content (a product card), written from the app's
 * calls: ChattingActivity fills it fluently (title, price, desc, imageUrl, itemUrl) and attaches it to a message;
 * the app's ChatRowTrack reads it back for display. Its JSON keys are title, price, desc, img_url and item_url
 * (CustomChatFragment reads "item_url").
 */
package com.hyphenate.helpdesk.model;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class VisitorTrack {
    private final Map<String, String> fields = new LinkedHashMap<>();

    VisitorTrack() {
    }

    public VisitorTrack title(String title) {
        fields.put("title", title);
        return this;
    }

    public VisitorTrack price(String price) {
        fields.put("price", price);
        return this;
    }

    public VisitorTrack desc(String desc) {
        fields.put("desc", desc);
        return this;
    }

    public VisitorTrack imageUrl(String imageUrl) {
        fields.put("img_url", imageUrl);
        return this;
    }

    public VisitorTrack itemUrl(String itemUrl) {
        fields.put("item_url", itemUrl);
        return this;
    }

    public String getTitle() {
        return fields.get("title");
    }

    public String getPrice() {
        return fields.get("price");
    }

    public String getDesc() {
        return fields.get("desc");
    }

    public String getImageUrl() {
        return fields.get("img_url");
    }

    public JSONObject toJson() {
        return new JSONObject(fields);
    }
}

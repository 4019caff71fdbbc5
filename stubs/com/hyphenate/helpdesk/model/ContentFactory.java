/*
 * Stand-in for the Hyphenate customer-service SDK's content factory, written from the app's call
 * (ChattingActivity: createVisitorTrack(null) gives an empty track). A track's JSON may be given to read one back.
 */
package com.hyphenate.helpdesk.model;

import org.json.JSONObject;

import java.util.Iterator;

public class ContentFactory {

    public static VisitorTrack createVisitorTrack(JSONObject json) {
        VisitorTrack track = new VisitorTrack();
        if (json != null) {
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = json.optString(key, null);
                switch (key) {
                    case "title":
                        track.title(value);
                        break;
                    case "price":
                        track.price(value);
                        break;
                    case "desc":
                        track.desc(value);
                        break;
                    case "img_url":
                        track.imageUrl(value);
                        break;
                    case "item_url":
                        track.itemUrl(value);
                        break;
                }
            }
        }
        return track;
    }
}

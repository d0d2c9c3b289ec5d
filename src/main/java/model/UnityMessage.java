/*
 * Serializes a typed, named message with an optional value into a JSON string for Unity.
 */
package model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A custom message to Unity, such as GameResume or UpdateFCMToken.
 */
public final class UnityMessage {
    public int type;
    public String name;
    public String value;

    /**
     * A null name or value is left out, e.g. {"type":0,"name":"GameResume"}.
     */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("name", name);
            json.put("value", value);
        } catch (JSONException e) {
            // A JSONException is printed and not rethrown, so whatever was put before it is still
            // serialized.
            e.printStackTrace();
        }
        return json.toString();
    }
}

/*
 * Serializes one ad result to a JSON string for Unity: the code, ad type, placement id and
 * placement tag. A null adType or placementTag is left out of the output, because JSONObject.put
 * with a null value removes the key.
 */
package unity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * How one ad show ended, as Unity reads it: code 0 or 3, the ad type and the placement.
 */
public final class UnityMessage {
    public int code;
    public String adType;
    public int placementId;
    public String placementTag;

    public String build() {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("adType", adType);
            json.put("placementId", placementId);
            json.put("placementTag", placementTag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}

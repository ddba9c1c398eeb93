// Stand-in for the Tauri runtime's JSON object; a null value is kept as JSON null.
package app.tauri.plugin;

import org.json.JSONException;
import org.json.JSONObject;

public class JSObject extends JSONObject {
    public JSObject() {}

    public JSObject(String json) throws JSONException {
        super(json);
    }

    @Override
    public JSONObject put(String name, Object value) throws JSONException {
        return super.put(name, value == null ? JSONObject.NULL : value);
    }
}

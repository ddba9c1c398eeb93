// Stand-in for the Tauri runtime's JSON array.
package app.tauri.plugin;

import java.util.Collection;

import org.json.JSONArray;

public class JSArray extends JSONArray {
    public JSArray(Collection<?> items) {
        super(items);
    }
}

// Stand-in for a camera's entry: its ids and details.
package sources;

import java.util.List;

public final class CameraEntry {
    public final List<?> ids;
    public final Object details;

    public CameraEntry(List<?> ids, Object details) {
        this.ids = ids;
        this.details = details;
    }
}

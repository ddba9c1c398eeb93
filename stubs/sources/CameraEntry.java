// Stand-in for a camera's entry: its ids.
package sources;

import java.util.List;

public final class CameraEntry {
    public final List<?> ids;

    public CameraEntry(List<?> ids, Object details) {
        this.ids = ids;
    }
}

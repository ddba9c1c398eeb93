// Stand-in for a tracker of a camera's attached use cases.
package tracking;

import java.util.HashSet;

import imaging.UseCaseEntry;

public final class SessionTracker {
    public final HashSet<UseCaseEntry> entries = new HashSet<>();
}

// Stand-in for an attached use case's record: its session setup.
package imaging;

import cameracore.SessionSetup;

public final class UseCaseEntry {
    public final SessionSetup setup;

    public UseCaseEntry(SessionSetup setup) {
        this.setup = setup;
    }
}

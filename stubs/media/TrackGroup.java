// Stand-in for a group of tracks; only its length is read.
package media;

public final class TrackGroup {
    public final int length;

    public TrackGroup(int length) {
        this.length = length;
    }
}

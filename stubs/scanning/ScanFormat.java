// Stand-in for a barcode scanner's format mask.
package scanning;

public final class ScanFormat {
    public final int formats;

    public ScanFormat(int formats) {
        this.formats = formats;
    }
}

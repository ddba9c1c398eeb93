// Stand-in for an acquired camera image, closed when done.
package imaging;

public interface ImageHandle extends AutoCloseable {}

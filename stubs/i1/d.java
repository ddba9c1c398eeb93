// Stand-in for media3 DefaultAllocator.
package i1;

public class d {}

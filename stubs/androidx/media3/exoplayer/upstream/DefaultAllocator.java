// Stand-in for media3 DefaultAllocator.
package androidx.media3.exoplayer.upstream;

public class DefaultAllocator {}

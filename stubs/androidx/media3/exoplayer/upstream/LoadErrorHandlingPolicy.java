// Stand-in for media3 LoadErrorHandlingPolicy (defaults only).
package androidx.media3.exoplayer.upstream;

public interface LoadErrorHandlingPolicy {}

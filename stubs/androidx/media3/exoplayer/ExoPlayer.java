// Stand-in for media3 ExoPlayer (the engine stand-in U0.C_2 implements it).
package androidx.media3.exoplayer;

public interface ExoPlayer {}

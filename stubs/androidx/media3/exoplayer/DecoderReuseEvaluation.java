// Stand-in for media3 DecoderReuseEvaluation.
package androidx.media3.exoplayer;

public class DecoderReuseEvaluation {}

// Stand-in for media3 DecoderReuseEvaluation.
package U0;

public class d {}

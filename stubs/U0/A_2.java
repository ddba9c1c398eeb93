// Stand-in for media3 ExoPlayerImpl's device-id listener (the stand-in player follows no device id).
package U0;

import java.util.function.IntConsumer;

public abstract class A_2 implements IntConsumer {}

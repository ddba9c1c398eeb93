// Stand-in for media3 AnalyticsListener.
package V0;

import N0.s_2;

public interface c_2 {
  default void onAudioCodecError(a_2 eventTime, Exception error) {}

  default void onAudioInputFormatChanged(a_2 eventTime, s_2 format, U0.d reuse) {}

  default void onDroppedVideoFrames(a_2 eventTime, int count, long elapsedMs) {}

  default void onVideoCodecError(a_2 eventTime, Exception error) {}

  default void onVideoInputFormatChanged(a_2 eventTime, s_2 format, U0.d reuse) {}

  default void onAudioDecoderInitialized(a_2 eventTime, String name, long initializedMs, long durationMs) {}

  default void onVideoDecoderInitialized(a_2 eventTime, String name, long initializedMs, long durationMs) {}
}

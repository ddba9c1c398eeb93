// Stand-in for media3 AnalyticsListener and its EventTime.
package androidx.media3.exoplayer.analytics;

import N0.s_2;

import androidx.media3.exoplayer.DecoderReuseEvaluation;

public interface AnalyticsListener {
  default void onAudioCodecError(EventTime eventTime, Exception error) {}

  default void onAudioInputFormatChanged(EventTime eventTime, s_2 format, DecoderReuseEvaluation reuse) {}

  default void onDroppedVideoFrames(EventTime eventTime, int count, long elapsedMs) {}

  default void onVideoCodecError(EventTime eventTime, Exception error) {}

  default void onVideoInputFormatChanged(EventTime eventTime, s_2 format, DecoderReuseEvaluation reuse) {}

  default void onAudioDecoderInitialized(EventTime eventTime, String name, long initializedMs, long durationMs) {}

  default void onVideoDecoderInitialized(EventTime eventTime, String name, long initializedMs, long durationMs) {}

  /**
   * Carries no fields; media3's EventTime holds timeline and positions.
   */
  class EventTime {}
}

// Stand-in for media3 MediaCodecSelector, answering with the stand-in codec infos b1.n_2.
package androidx.media3.exoplayer.mediacodec;

import java.util.List;

public interface MediaCodecSelector {
  List<b1.n_2> getDecoderInfos(String mimeType, boolean secure, boolean tunneling);
}

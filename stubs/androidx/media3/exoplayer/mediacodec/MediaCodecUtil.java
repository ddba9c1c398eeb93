// Stand-in for media3 MediaCodecUtil: decoders from the framework's MediaCodecList.
package androidx.media3.exoplayer.mediacodec;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import b1.n_2;

public class MediaCodecUtil {
  public static List<n_2> getDecoderInfos(String mimeType, boolean secure, boolean tunneling) {
    List<n_2> infos = new ArrayList<>();
    for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
      // Secure and tunneling are ignored; media3 filters on both.
      if (!info.isEncoder() && Arrays.asList(info.getSupportedTypes()).contains(mimeType)) {
        infos.add(new n_2(info.getName(), info.isSoftwareOnly()));
      }
    }
    return infos;
  }
}

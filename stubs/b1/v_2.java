// Stand-in for media3 MediaCodecUtil: decoders from the framework's MediaCodecList.
package b1;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class v_2 {
  public static List<n_2> e(String mimeType, boolean secure, boolean tunneling) {
    List<n_2> infos = new ArrayList<>();
    for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
      if (!info.isEncoder() && Arrays.asList(info.getSupportedTypes()).contains(mimeType)) {
        infos.add(new n_2(info.getName(), info.isSoftwareOnly()));
      }
    }
    return infos;
  }
}

// Stand-in for media3 DefaultTrackSelector.Parameters.
package h1;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class k_2 {
  public String audioLanguage;
  public String textLanguage;
  public int ignoredTextFlags;
  public final Set<Integer> disabledTypes = new HashSet<>();
  public final Map<Integer, N0.b0_2> overrides = new HashMap<>();

  public k_2() {}

  public k_2(j_2 builder) {
    copy(builder);
  }

  void copy(k_2 from) {
    audioLanguage = from.audioLanguage;
    textLanguage = from.textLanguage;
    ignoredTextFlags = from.ignoredTextFlags;
    disabledTypes.addAll(from.disabledTypes);
    overrides.putAll(from.overrides);
  }
}

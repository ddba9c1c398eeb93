// Stand-in for media3 DefaultTrackSelector, for its Parameters and their Builder.
package androidx.media3.exoplayer.trackselection;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class DefaultTrackSelector {
  public static class Parameters {
    public String audioLanguage;
    public String textLanguage;
    public int ignoredTextFlags;
    public final Set<Integer> disabledTypes = new HashSet<>();
    public final Map<Integer, N0.b0_2> overrides = new HashMap<>();

    public Parameters() {}

    public Parameters(Builder builder) {
      copy(builder);
    }

    void copy(Parameters from) {
      audioLanguage = from.audioLanguage;
      textLanguage = from.textLanguage;
      ignoredTextFlags = from.ignoredTextFlags;
      disabledTypes.addAll(from.disabledTypes);
      overrides.putAll(from.overrides);
    }

    public static class Builder extends Parameters {
      public Builder(Parameters parameters) {
        copy(parameters);
      }

      public Parameters build() {
        return new Parameters(this);
      }

      public Builder setPreferredAudioLanguage(String language) {
        // Kept as given; media3 normalizes the language code.
        audioLanguage = language;
        return this;
      }

      public Builder setPreferredTextLanguage(String language) {
        textLanguage = language;
        return this;
      }

      public Builder setIgnoredTextSelectionFlags(int flags) {
        ignoredTextFlags = flags;
        return this;
      }

      /** Switches the type on or off and drops its override. */
      public Builder setTrackTypeDisabled(int type, boolean disabled) {
        overrides.remove(type);
        if (disabled) disabledTypes.add(type);
        else disabledTypes.remove(type);
        return this;
      }

      public Builder setOverrideForType(N0.b0_2 override) {
        overrides.put(override.a.c, override);
        return this;
      }
    }
  }
}

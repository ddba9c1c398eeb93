// Stand-in for media3 DefaultTrackSelector.Parameters.Builder.
package h1;

public class j_2 extends k_2 {
  public j_2(k_2 parameters) {
    copy(parameters);
  }

  public k_2 a() {
    return new k_2(this);
  }

  public j_2 g(String language) {
    audioLanguage = language;
    return this;
  }

  public j_2 i(String language) {
    textLanguage = language;
    return this;
  }

  public j_2 e(int flags) {
    ignoredTextFlags = flags;
    return this;
  }

  /** Switches the type on or off and drops its override. */
  public j_2 l(int type, boolean disabled) {
    overrides.remove(type);
    if (disabled) disabledTypes.add(type);
    else disabledTypes.remove(type);
    return this;
  }

  public j_2 f(N0.b0_2 override) {
    overrides.put(override.a.c, override);
    return this;
  }
}

// Stand-in for media3 AudioAttributes.
package androidx.media3.common;

public class AudioAttributes {
  public AudioAttributes(int contentType) {}
}

// Stand-in for media3 DefaultExtractorsFactory.
package androidx.media3.extractor;

public class DefaultExtractorsFactory {}

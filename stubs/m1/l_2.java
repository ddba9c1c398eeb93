// Stand-in for media3 DefaultExtractorsFactory.
package m1;

public class l_2 {}

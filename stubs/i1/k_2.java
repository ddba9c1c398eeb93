// Stand-in for media3 LoadErrorHandlingPolicy (defaults only).
package i1;

public interface k_2 {}

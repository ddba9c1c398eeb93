// Stand-in for a pending result.
package concurrent;

public class PendingResult {}

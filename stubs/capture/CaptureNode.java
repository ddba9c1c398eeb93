// Stand-in for a capture node.
package capture;

public class CaptureNode {}

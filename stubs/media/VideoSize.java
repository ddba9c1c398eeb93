// Stand-in for a video's size; video.VideoSize is one.
package media;

public class VideoSize {}

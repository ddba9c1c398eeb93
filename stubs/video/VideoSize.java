// Stand-in for the video size under its other name: a media.VideoSize.
package video;

public class VideoSize extends media.VideoSize {}

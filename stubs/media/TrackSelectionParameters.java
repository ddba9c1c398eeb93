// Stand-in for a player's track-selection parameters.
package media;

public class TrackSelectionParameters {}

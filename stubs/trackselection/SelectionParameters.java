// Stand-in for track-selection parameters.
package trackselection;

public class SelectionParameters {}

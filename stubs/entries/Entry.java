// Stand-in for a list entry.
package entries;

public class Entry {}

// Stand-in for media3 AnalyticsListener.EventTime.
package V0;

public class a_2 {}

// TEMPORARY placeholder: removed by the lead at integration
package ch.melvotor.yapplayer;

public class PlayerPlugin {
    public static view.WindowInsetsWrapper applyWindowInsets(PlayerPlugin p, android.view.View v, view.WindowInsetsWrapper i) { return i; }
}

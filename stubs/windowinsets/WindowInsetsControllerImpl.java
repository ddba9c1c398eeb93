// Stand-in for androidx-core WindowInsetsControllerCompat.Impl, which is package-private there.
package windowinsets;

public abstract class WindowInsetsControllerImpl {
  public abstract void hideSystemBars();

  public abstract void showTransientBarsBySwipe();

  public abstract void show(int types);
}

// Stand-in for androidx-core WindowInsetsControllerCompat.Impl.
package p3;

public abstract class z_2 {
  public abstract void a();

  public abstract void d();

  public abstract void e(int types);
}

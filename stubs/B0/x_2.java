// Stand-in for media3 AnalyticsCollector's release runnable.
package B0;

public class x_2 implements Runnable {
  private final U0.C_2.Analytics collector;

  public x_2(int id, U0.C_2.Analytics collector) {
    this.collector = collector;
  }

  @Override
  public void run() {
    collector.e0.d();
  }
}

// Stand-in for media3 util.ConditionVariable.
package Q0;

import java.time.Clock;

public class f_2 {
  private final Clock clock;
  private boolean open;

  public f_2(Clock clock) {
    this.clock = clock;
  }

  public synchronized void c() {
    open = true;
    notifyAll();
  }

  public synchronized boolean b(long timeoutMs) throws InterruptedException {
    long end = clock.millis() + timeoutMs;
    for (long now = clock.millis(); !open && now < end; now = clock.millis()) wait(end - now);
    return open;
  }
}

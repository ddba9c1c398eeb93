// Stand-in for media3 util.ConditionVariable.
package androidx.media3.common.util;

import java.time.Clock;

public class ConditionVariable {
  private final Clock clock;
  private boolean open;

  public ConditionVariable(Clock clock) {
    this.clock = clock;
  }

  public synchronized void open() {
    open = true;
    notifyAll();
  }

  public synchronized boolean block(long timeoutMs) throws InterruptedException {
    // Overflowing timeouts return at once; media3 waits indefinitely.
    long end = clock.millis() + timeoutMs;
    for (long now = clock.millis(); !open && now < end; now = clock.millis()) wait(end - now);
    return open;
  }
}

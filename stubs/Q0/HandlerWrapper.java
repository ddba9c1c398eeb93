// Stand-in for media3 util.HandlerWrapper (unnamed in the callers) and its Message.
package Q0;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class HandlerWrapper {
  public final Handler a;

  public HandlerWrapper(Looper looper, Handler.Callback callback) {
    a = new Handler(looper, callback);
  }

  public Msg a(int what, Object obj) {
    return new Msg(a.obtainMessage(what, obj));
  }

  public void c(Runnable runnable) {
    a.post(runnable);
  }

  public void P(Object token) {
    a.removeCallbacksAndMessages(token);
  }

  /** HandlerWrapper.Message: b() sends it. */
  public static final class Msg {
    private final Message message;

    Msg(Message message) {
      this.message = message;
    }

    public void b() {
      message.sendToTarget();
    }
  }
}

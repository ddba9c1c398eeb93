// Stand-in for media3 ExoPlayerImpl: opens the item's URL over HTTP instead of decoding it.
package U0;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.Surface;

import androidx.media3.common.BasePlayer;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.ConditionVariable;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector.Parameters;

import N0.N_2;

import Q0.HandlerWrapper;
import Q0.ListenerSet;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.time.Clock;

import text.CueGroup;

public class C_2 extends BasePlayer implements ExoPlayer {
  private static final long UNSET = -9223372036854775807L;

  public final HandlerWrapper k = new HandlerWrapper(Looper.getMainLooper(), null);
  public final ListenerSet<Player.Listener> n = new ListenerSet<>();
  public final Analytics t = new Analytics(k);
  public final Flag z = new Flag();
  public final Flag A = new Flag();
  public final Flag B = new Flag();
  public final Audio E = new Audio(k);
  public DeviceIdWatcher F;
  public final Internal m = new Internal();
  public final Object v = new i1.f_2();
  public PlaybackInfo q0 = new PlaybackInfo();
  public Surface W;
  public CueGroup g0;
  public boolean k0;
  public float e0 = 1f;
  public final DefaultMediaSourceFactory sources;
  public final DefaultLoadControl loadControl;
  public Parameters parameters = new Parameters();
  public MediaItem item;
  private boolean playWhenReady;
  private long position;
  private long since;

  public C_2(ExoPlayer.Builder builder) {
    sources = (DefaultMediaSourceFactory) builder.mediaSourceFactorySupplier.get();
    loadControl = (DefaultLoadControl) builder.loadControlSupplier.get();
    z.g(builder.handleAudioBecomingNoisy);
    ((i1.f_2) v).c.X.add(new i1.b_2(t));
  }

  public static PlaybackInfo K(PlaybackInfo info, int state) {
    PlaybackInfo copy = info.a();
    copy.e = state;
    return copy;
  }

  public void b0() {
    // Only the main looper passes here; media3 checks the player's own application looper, which
    // need not be the main one.
    if (Looper.myLooper() != Looper.getMainLooper()) {
      throw new IllegalStateException("Player is accessed on the wrong thread");
    }
  }

  public long y() {
    return position + (i() ? SystemClock.elapsedRealtime() - since : 0);
  }

  public long D() {
    return UNSET;
  }

  public long r() {
    return y();
  }

  public boolean E() {
    return playWhenReady;
  }

  public int F() {
    return q0.e;
  }

  public boolean i() {
    return playWhenReady && F() == 3;
  }

  public int w() {
    return 0;
  }

  public Timeline A() {
    return new ItemTimeline();
  }

  public void O() {
    if (F() == 1 && item != null) prepare();
  }

  public void Q() {}

  public void U(Parameters parameters) {
    this.parameters = parameters;
  }

  public Parameters I() {
    return parameters;
  }

  public void Y(int reason, boolean playWhenReady) {
    set(F(), playWhenReady, null);
  }

  @Override
  public void seekTo(int index, long positionMs, boolean isRepeatingCurrentItem) {
    // The index and the repeat flag are ignored here; media3 rejects a negative index with
    // IllegalArgumentException.
    position = positionMs == UNSET ? 0 : positionMs;
    since = SystemClock.elapsedRealtime();
    if (F() != 1) prepare();
  }

  @Override
  public void setMediaItem(MediaItem item, long startPositionMs) {
    this.item = item;
    seekTo(0, startPositionMs, false);
  }

  // buffering, while a loader thread opens the item
  private void prepare() {
    set(2, playWhenReady, null);
    m.g0.a(0, item).b();
  }

  private void set(int state, boolean play, N_2 error) {
    boolean was = i();
    int old = F();
    position = y();
    since = SystemClock.elapsedRealtime();
    q0 = K(q0, state);
    playWhenReady = play;
    boolean now = i();
    // Every change goes out as one event under flag 10 or 4; media3 sends error, state and
    // is-playing changes as separate events with flags 10, 4 and 7.
    n.e(error != null ? 10 : 4, listener -> {
      if (error != null) listener.onPlayerError(error);
      if (old != state) listener.onPlaybackStateChanged(state);
      if (was != now) listener.onIsPlayingChanged(now);
    });
  }

  // on a loader thread: reaches the item's URL, then reports back on the main thread
  private void load(MediaItem loading) {
    N_2 error = null;
    try {
      HttpURLConnection connection = sources.dataSourceFactory.a(loading.localConfiguration.uri);
      int status = connection.getResponseCode();
      connection.disconnect();
      if (status / 100 != 2) error = new N_2("Source error", new HttpDataSource.InvalidResponseCodeException(status), 2004);
    } catch (SocketTimeoutException e) {
      error = new N_2("Source error", e, 2002);
    } catch (IOException e) {
      error = new N_2("Source error", e, 2001);
    }
    N_2 failure = error;
    k.c(() -> {
      if (loading == item && F() == 2) set(failure == null ? 3 : 1, playWhenReady, failure);
    });
  }

  /**
   * ExoPlayerImplInternal: its own thread takes load (0), volume (32) and release (7) messages; a
   * load starts a loader thread, so a release never waits behind an open.
   */
  public final class Internal implements Handler.Callback {
    public boolean I0;
    public final Looper i0;
    public final Clock o0 = Clock.systemUTC();
    public final HandlerWrapper g0;
    public final long t0 = 500;

    Internal() {
      HandlerThread thread = new HandlerThread("ExoPlayer:Playback");
      thread.start();
      i0 = thread.getLooper();
      g0 = new HandlerWrapper(i0, this);
    }

    @Override
    public boolean handleMessage(Message message) {
      if (message.what == 0) {
        MediaItem loading = (MediaItem) message.obj;
        new Thread(() -> load(loading), "ExoPlayer:Loader").start();
      }
      if (message.what == 7) {
        // Release quits the looper and signals the waiter at once; media3 first resets and
        // releases its renderers, sources and load control.
        i0.quitSafely();
        ((ConditionVariable) message.obj).open();
      }
      return true;
    }
  }

  /** Timeline of the one item. */
  public final class ItemTimeline extends Timeline {
    @Override
    public boolean isEmpty() {
      return item == null;
    }

    @Override
    public Window getWindow(int index, Window window, long defaultPositionProjectionUs) {
      window.mediaItem = item;
      return window;
    }
  }

  /** PlaybackInfo: e is the playback state. */
  public static final class PlaybackInfo implements Cloneable {
    public boolean p;
    public Object b;
    public long q;
    public long r;
    public long s;
    int e = 1;

    public PlaybackInfo a() {
      try {
        return (PlaybackInfo) clone();
      } catch (CloneNotSupportedException e) {
        throw new AssertionError(e);
      }
    }

    public PlaybackInfo c(Object periodId) {
      PlaybackInfo copy = a();
      copy.b = periodId;
      return copy;
    }
  }

  /** AnalyticsCollector. */
  public static final class Analytics {
    public final ListenerSet<AnalyticsListener> e0 = new ListenerSet<>();
    public final HandlerWrapper g0;

    Analytics(HandlerWrapper handler) {
      g0 = handler;
    }
  }

  /** AudioBecomingNoisyManager, WakeLockManager and WifiLockManager: only their switch. */
  public static final class Flag {
    public boolean on;

    public void g(boolean on) {
      this.on = on;
    }

    public void c(boolean on) {
      this.on = on;
    }
  }

  /** The audio helper: its handlers, cleared on release. */
  public static final class Audio {
    public final HandlerWrapper f;
    public final HandlerWrapper a;
    public final Object b = this;

    Audio(HandlerWrapper handler) {
      f = a = handler;
    }
  }

  /** The device-id watcher (none: the stand-in follows no device). */
  public static final class DeviceIdWatcher {
    public Object Y;
    public Object Z;
  }
}

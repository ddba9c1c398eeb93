/*
 * One object stands in for many single-method callback interfaces: the integer kind chooses the
 * behaviour and target holds the object it acts on. Each interface method casts target to the type
 * it needs, so an instance works only through the interface that matches the kind it was built
 * with; any other call fails with ClassCastException. The methods that switch on kind send every
 * unlisted value to their default branch, and the other methods ignore kind. Both fields are final
 * and set once in the constructor, so an instance's behaviour never changes.
 */
package camera;

import cameracore.CameraRepository;
import cameracore.ImageAvailableListener;
import cameracore.ImageSource;

import processing.SettableFuture;
import processing.SurfaceOutputImpl;

import media.MediaMetadata;
import media.Metadata;
import media.PlayerListener;
import media.TrackGroup;
import media.TrackSelectionParameters;
import media.VideoSize;

import mediautil.Constants;
import mediautil.Consumer;
import mediautil.ListenerEvent;
import mediautil.ParsableBytes;

import seek.TimestampConverter;

import captions.CaptionReader;

import player.Session;

import collect.FixedList;
import collect.ListBuilder;
import collect.RegularFixedList;

import app.dispatch.DispatchTask;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;

import ch.melvotor.yapplayer.PlayerPlugin;

import trackselection.SelectionParameters;
import trackselection.TrackCandidate;
import trackselection.TrackInfoFactory;

import java.util.Objects;

import support.ContentHolder;
import support.LogConfig;

import logging.Logger;

import interop.RequestCompleteListener;
import interop.SessionConfigUpdater;
import interop.ZslControl;

import view.ContentBuilder;
import view.InsetsListener;
import view.LegacyContentBuilder;
import view.ViewContent;
import view.WindowInsetsWrapper;

import imaging.ImageHandle;

import futures.Callback;
import futures.Resolver;
import chain.AsyncTransform;
import functions.FunctionRef;
import concurrent.PendingResult;
import extractor.CaptionParser;
import extractor.SeiConsumer;
import extractor.StreamInfo;
import entries.Entry;
import input.ContentReceiverView;
import inputinfo.InputContent;
import text.CueGroup;
import preview.TextureViewImpl;
import capture.CaptureNode;
import availability.AvailabilityFetcher;

/**
 * Single adapter class implementing several one-method callback interfaces;
 * {@code kind} selects the behaviour applied to {@code target}.
 */
public final class CallbackAdapter implements ImageAvailableListener, Resolver, Consumer, AsyncTransform, TimestampConverter,
        ListenerEvent, InsetsListener, TrackInfoFactory, SeiConsumer {

  /**
   * Chooses the branch in the switching methods; for example kind 7 in invoke reaches the default
   * branch and treats target as a VideoSize.
   */
  public final int kind;
  public final Object target;

  public CallbackAdapter(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  /**
   * Appends to the ListBuilder held in target; the argument must be an Entry.
   */
  @Override
  public void accept(Object entry) {
    ((ListBuilder) target).add((Entry) entry);
  }

  @Override
  public PendingResult apply(Object input) {
    // The FunctionRef result is cast, so it must be a PendingResult or null.
    return (PendingResult) ((FunctionRef) target).invoke(input);
  }

  @Override
  public long convertTimestamp(long timeUs) {
    StreamInfo track = (StreamInfo) target;
    // Converts microseconds to a sample index, multiplying before dividing so the fraction of a
    // second is kept, then clamps to the valid range; e.g. timeUs 1,500,000 at sampleRate 48000
    // gives 72000, which becomes 49999 when totalSamples is 50000.
    return Constants.clamp((timeUs * track.sampleRate) / 1000000L, 0L, track.totalSamples - 1L);
  }

  @Override
  public RegularFixedList createTracks(int rendererIndex, TrackGroup trackGroup, int[] formatSupport) {
    SelectionParameters parameters = (SelectionParameters) target;
    ListBuilder builder = FixedList.builder();
    // Builds one candidate per format in the group, pairing index i with formatSupport[i]; an
    // empty group yields an empty list, and a shorter formatSupport array throws
    // ArrayIndexOutOfBoundsException.
    for (int i = 0; i < trackGroup.length; i++) {
      builder.add(new TrackCandidate(rendererIndex, trackGroup, i, parameters, formatSupport[i]));
    }
    return builder.build();
  }

  @Override
  public void dispatchTimestamp(long timeUs, ParsableBytes data) {
    // Kind 9 routes through consume and every other kind through consumeDirect; both write to the
    // reader's outputs.
    switch (kind) {
      case 9:
        CaptionParser.consume(timeUs, data, ((CaptionReader) target).outputs);
        break;
      default:
        CaptionParser.consumeDirect(timeUs, data, ((CaptionReader) target).outputs);
        break;
    }
  }

  @Override
  public void invoke(Object listener) {
    // Each case forwards target to a single listener callback; cases 13 and 16 both reach onCues,
    // one with a CueGroup and one with a plain List.
    switch (kind) {
      case 11:
        MediaMetadata mediaMetadata = (MediaMetadata) target;
        ((PlayerListener) listener).onMediaMetadataChanged(mediaMetadata);
        break;
      case 12:
        TrackSelectionParameters parameters = (TrackSelectionParameters) target;
        ((PlayerListener) listener).onTrackSelectionParametersChanged(parameters);
        break;
      case 13:
        CueGroup cues = (CueGroup) target;
        ((PlayerListener) listener).onCues(cues);
        break;
      case 14:
        Session session = (Session) target;
        ((PlayerListener) listener).onMediaMetadataChanged(session.state.mediaMetadata);
        break;
      case 15:
        Metadata metadata = (Metadata) target;
        ((PlayerListener) listener).onMetadata(metadata);
        break;
      case 16:
        java.util.List list = (java.util.List) target;
        ((PlayerListener) listener).onCues(list);
        break;
      default:
        VideoSize videoSize = (VideoSize) target;
        ((PlayerListener) listener).onVideoSizeChanged(videoSize);
        break;
    }
  }

  @Override
  public Object attachCompleter(Callback completer) {
    // Each branch stores the completer where the target will later resolve it and returns a label
    // string; cases 23 and 25 instead pass it to a DispatchTask on the target's executor, so this
    // call returns before that task runs.
    switch (kind) {
      case 1:
        CameraRepository cameraRepository = (CameraRepository) target;
        // The assignment happens under the repository lock so it is ordered with other code that
        // holds the same lock.
        synchronized (cameraRepository.lock) {
          cameraRepository.deinitCompleter = completer;
          return "CameraRepository-deinit";
        }
      case 4:
        SettableFuture settableFuture = (SettableFuture) target;
        settableFuture.completer = completer;
        // The hash code makes the label differ between instances.
        return "SettableFuture hashCode: " + settableFuture.hashCode();
      case 5:
        ((SurfaceOutputImpl) target).closeCompleter = completer;
        return "SurfaceOutputImpl close future complete";
      case 8:
        ((TextureViewImpl) target).nextFrameCompleter.set(completer);
        return "textureViewImpl_waitForNextFrame";
      case 23:
        SessionConfigUpdater updater = (SessionConfigUpdater) target;
        updater.executor.execute(new DispatchTask(22, updater, completer));
        return "updateSessionConfigAsync";
      case 25:
        AvailabilityFetcher fetcher = (AvailabilityFetcher) target;
        fetcher.executor.execute(new DispatchTask(28, fetcher, completer));
        return "FetchData for CameraAvailability";
      default:
        RequestCompleteListener listener = (RequestCompleteListener) target;
        listener.completer = completer;
        return "RequestCompleteListener[" + listener + "]";
    }
  }

  /**
   * Requests URI permission if needed, wraps the content URI and description in a ClipData, builds
   * a content payload for the running API level and hands it to the view; returns false on a
   * failed permission request.
   */
  public boolean commitContent(ContentHolder content, int flags, Bundle extras) {
    ContentReceiverView view = (ContentReceiverView) target;
    int source = ContentInfoCompat.SOURCE_INPUT_METHOD;
    // Permission is requested only on API 25 and up and only when the grant-read flag is set; if
    // the request throws, no content is delivered.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1
        && (flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
      try {
        ((InputContent) content.info).requestPermission();
      } catch (Exception e) {
        Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
        return false;
      }
      Parcelable parcelable = (Parcelable) ((InputContent) content.info).unwrap();
      // The caller's Bundle is copied instead of changed; a null one is replaced by a new Bundle.
      if (extras == null) {
        extras = new Bundle();
      } else {
        extras = new Bundle(extras);
      }
      extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
    }
    InputContent inputContent = (InputContent) content.info;
    ClipData clip =
        new ClipData(
            inputContent.getDescription(), new ClipData.Item(inputContent.getContentUri()));
    ContentBuilder builder;
    // API 31 and up use ContentHolder, while older levels fill a LegacyContentBuilder directly;
    // both get the same link URI and extras.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      builder = new ContentHolder(clip, source);
    } else {
      LegacyContentBuilder legacy = new LegacyContentBuilder();
      builder = legacy;
      legacy.clip = clip;
      legacy.source = source;
    }
    builder.setLinkUri(inputContent.getLinkUri());
    builder.setExtras(extras);
    // Reports success only when performReceiveContent returns null.
    return ViewContent.performReceiveContent(view, builder.build()) == null;
  }

  @Override
  public void onImageAcquired(ImageSource imageSource) {
    // Every Throwable is passed out unchecked through rethrow.
    try {
      switch (kind) {
        // Images acquired here are logged and closed at once; an IllegalStateException from
        // acquireLatestImage is ignored.
        case 0:
          CaptureNode captureNode = (CaptureNode) target;
          Objects.requireNonNull(captureNode);
          try {
            AutoCloseable closeable = imageSource.acquireLatestImage();
            if (closeable != null) {
              LogConfig.init();
              Logger.debug(
                  "CaptureNode",
                  "Discarding ImageProxy which was inadvertently acquired: " + closeable);
              closeable.close();
            }
          } catch (IllegalStateException ignored) {
          }
          break;
        default:
          // A non-null latest image goes into the ZSL buffer; an IllegalStateException is logged
          // and not rethrown.
          ZslControl zslControl = (ZslControl) target;
          Objects.requireNonNull(zslControl);
          try {
            ImageHandle image = imageSource.acquireLatestImage();
            if (image != null) {
              zslControl.buffer.enqueue(image);
            }
          } catch (IllegalStateException e) {
            Logger.error(
                "ZslControlImpl",
                "Failed to acquire latest image IllegalStateException = " + e.getMessage());
          }
          break;
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public WindowInsetsWrapper onApplyInsets(View view, WindowInsetsWrapper insets) {
    return PlayerPlugin.applyWindowInsets((PlayerPlugin) target, view, insets);
  }

  /** Rethrows any throwable without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The generic cast is erased, so the original throwable is thrown unchanged; the
    // RuntimeException return type lets callers write throw rethrow(x) to end the path.
    throw (T) thrown;
  }

}

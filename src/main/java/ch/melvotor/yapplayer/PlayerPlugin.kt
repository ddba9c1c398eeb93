/*
 * Bridges web commands to a native media player whose view sits beside the WebView in the same
 * parent, and sends player events back to the web side through trigger. Each command runs on the
 * UI thread and either rebuilds, adjusts or tears down the one instance held in `player`. The
 * listeners made for an instance compare it by identity with `player`, so callbacks from an
 * instance that release() has dropped are ignored. The same class also manages the window:
 * immersive mode, cutout, orientation and inset padding. It also shows and hides the keyboard,
 * reports device and boot-start state, and checks a downloaded update package before handing it to
 * the system installer.
 */
package ch.melvotor.yapplayer

import N0.N_2
import N0.b0_2
import N0.f0_2
import N0.g0_2
import N0.s_2

import U0.C_2
import U0.j_2

import android.app.Activity
import android.app.ActivityManager
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.core.content.FileProvider
import androidx.core.view.SoftwareKeyboardControllerCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.AudioAttributes
import androidx.media3.common.BasePlayer
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaLibraryInfo
import androidx.media3.common.MediaMetadata
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.ConditionVariable
import androidx.media3.common.util.Util
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultLoadControl.assertGreaterOrEqual
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime
import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector.Parameters
import androidx.media3.exoplayer.upstream.DefaultAllocator
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.ui.PlayerView

import app.tauri.annotation.Command
import app.tauri.annotation.TauriPlugin
import app.tauri.plugin.Invoke
import app.tauri.plugin.JSArray
import app.tauri.plugin.JSObject
import app.tauri.plugin.Plugin

import b1.m_2
import b1.n_2
import b1.o_2

import com.google.common.collect.ImmutableList

import e1.j0_2

import java.io.File
import java.io.FileInputStream
import java.lang.ref.WeakReference
import java.security.MessageDigest
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

import text.CueGroup

import view.WindowInsetsWrapper

import windowinsets.ViewCompat
import windowinsets.WindowInsetsControllerApi20
import windowinsets.WindowInsetsControllerApi26
import windowinsets.WindowInsetsControllerApi30
import windowinsets.WindowInsetsControllerImpl

/**
 * Shared state lives in the fields below; release() resets all per-playback fields, while the
 * view, mode, pictureMode, appLocale and window state survive from one play to the next.
 */
@TauriPlugin
class PlayerPlugin(private val activity: Activity) : Plugin(activity) {
  /**
   * Name of the audio decoder last initialized; sent with every "video" event and cleared by
   * release().
   */
  private var audioDecoder: String? = null
  /**
   * Cutout mode saved on entering immersive mode so leaving can restore it; while still null,
   * leaving restores nothing.
   */
  private var cutoutMode: Int? = null
  /**
   * Running sum of dropped frames across callbacks; release() sets it back to 0 for the next play.
   */
  private var droppedFrames = 0
  /**
   * Current immersive state, set before any window change so fullscreen() can return early on a
   * repeated request and the inset handler in load reads the new value.
   */
  private var immersive = false
  // bumped by every keyboard request; a pending show attempt stops once it is outdated
  private var keyboardTries = 0
  // resize mode of the picture in "behind" mode (0 fit, 3 fill, 4 zoom)
  private var pictureMode = 0
  /**
   * The only live player, or null while stopped; `===` checks against it decide whether a callback
   * still belongs to current playback.
   */
  private var player: ExoPlayer? = null
  private var videoDecoder: String? = null
  /**
   * Last video input format, read by sendVideo; null until the first one arrives.
   */
  private var videoFormat: s_2? = null
  /**
   * Created once by ensureView and kept across plays; only the player attached to it changes.
   */
  private var view: PlayerView? = null
  private var webView: WebView? = null
  /**
   * One of "hidden", "above" or "behind" as last applied by setLayout; setResizeMode and
   * fullscreen depend on it.
   */
  private var mode = "hidden"
  /**
   * Main-looper handler, so progress ticks and keyboard retries run on the UI thread like the
   * commands.
   */
  private val handler = Handler(Looper.getMainLooper())
  /**
   * Used to name track languages and as the default audio language; replaced when play gets a
   * non-blank language tag.
   */
  private var appLocale: Locale = Locale.getDefault()
  /**
   * Audio and text groups from the last tracks event, in the order the web side received them;
   * selectTrack indexes into these lists.
   */
  private var audioGroups: List<f0_2> = emptyList()
  private var textGroups: List<f0_2> = emptyList()

  /**
   * Posted first by play and then reposts itself every 1000 ms; once player is null the early
   * return skips the repost, and release() also removes any pending tick.
   */
  private val progress = object : Runnable {
    override fun run() {
      val p = (player ?: return) as C_2
      trigger("progress", JSObject().apply {
        // Each value is divided by 1000 before being sent.
        put("time", p.y() / 1000.0)
        // -9223372036854775807 marks an unknown duration
        put("duration",
          if (p.D() == -9223372036854775807L) 0.0
          else p.D() / 1000.0)
        put("buffered", p.r() / 1000.0)
      })
      // ExitNote hears about every tick while playback runs.
      ExitNote.tick()
      handler.postDelayed(this, 1000)
    }
  }

  /**
   * Returned by both bootStart and setBootStart, so the web side always sees the state as it is
   * after any change.
   */
  private fun bootStartState() = JSObject().apply {
    put("television", isTelevision())
    put("on", BootStart.INSTANCE.isOn(activity))
    put("overlayNeeded", BootStart.INSTANCE.overlayNeeded())
    put("overlayGranted", BootStart.INSTANCE.overlayGranted(activity))
  }

  // a quarter of the heap, kept between 24 MiB and about 137.6 MiB; at most 48 MiB on low-RAM devices
  private fun bufferCap(): Int = minOf(
    (Runtime.getRuntime().maxMemory() / 4).coerceIn(25_165_824L, 144_310_272L),
    if ((activity.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.isLowRamDevice == true)
      50_331_648L
    else Long.MAX_VALUE
  ).toInt()

  /**
   * Lowercase hex, two digits per byte, of SHA-256 over the certificate bytes: 64 characters,
   * compared with NEXT_KEY_SHA256.
   */
  private fun certificateSha256(signature: Signature): String =
    MessageDigest.getInstance("SHA-256").digest(signature.toByteArray())
      .joinToString("") { "%02x".format(it) }

  /**
   * Reached from both the lifecycle observer registered in load and the plugin's own onStop; the
   * null check turns the second call into a no-op, so "stopped" fires once per playback.
   */
  private fun closeInBackground() {
    if (player != null) {
      release()
      view?.visibility = View.GONE
      mode = "hidden"
      fullscreen(false)
      trigger("stopped", JSObject())
    }
  }

  /**
   * On P and later this takes the current signers from signingInfo, and before that the legacy
   * signatures; null entries are dropped and missing info gives an empty list, which updatesSigner
   * treats as no match.
   */
  private fun currentSigners(info: PackageInfo): List<Signature> {
    val signers = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      info.signingInfo?.apkContentsSigners
    } else {
      @Suppress("DEPRECATION")
      info.signatures
    }
    return signers?.filterNotNull() ?: emptyList()
  }

  // format, resolution, codecs, channels and decoder of a renderer error, joined for display
  private fun decodeDetail(error: N_2): String? {
    // Returns null unless the error is a j_2 with Z equal to 1. Example: n "video/avc", u 1920, v
    // 1080, k null, F 0 and decoder "x" give "video/avc · 1920×1080 · x"; resolution and channel
    // count are left out when zero.
    val rendererError = error as? j_2
    if (rendererError == null || rendererError.Z != 1) return null
    val format = rendererError.e0
    var decoder: String? = null
    var cause: Throwable? = error
    // Walks the cause chain only until the first m_2 or o_2 yields a name; an o_2 without one
    // yields "no decoder", and with no match rendererError.c0 is used.
    while (cause != null && decoder == null) {
      decoder = when (cause) {
        is m_2 -> cause.X?.a
        is o_2 -> cause.Z?.a ?: "no decoder"
        else -> null
      }
      cause = cause.cause
    }
    val detail = listOfNotNull(
      format?.n,
      format?.takeIf { it.u > 0 }?.let { "${it.u}\u00d7${it.v}" },
      format?.k,
      format?.takeIf { it.F > 0 }?.let { "${it.F} ch" },
      decoder ?: rendererError.c0
    ).joinToString(" \u00b7 ")
    // Every part null leaves an empty join, returned as null so the caller adds no "detail".
    return detail.ifEmpty { null }
  }

  /**
   * Made per player: the decoder names and video format are stored even for an outdated owner, but
   * ExitNote only hears about the current one, and sendVideo repeats the identity check before
   * sending.
   */
  private fun decoderWatcher(owner: ExoPlayer) = object : AnalyticsListener {
    override fun onAudioCodecError(eventTime: EventTime, audioCodecError: Exception) {
      if (player === owner) {
        ExitNote.error("AUDIO_CODEC_ERROR", audioCodecError, audioDecoder, true)
      }
    }

    override fun onAudioInputFormatChanged(
      eventTime: EventTime, format: s_2, decoderReuseEvaluation: DecoderReuseEvaluation?
    ) {
      if (player === owner) {
        ExitNote.audio(format)
      }
    }

    override fun onDroppedVideoFrames(eventTime: EventTime, count: Int, elapsedMs: Long) {
      droppedFrames += count
      if (player === owner) {
        ExitNote.dropped(droppedFrames)
      }
      sendVideo(owner)
    }

    override fun onVideoCodecError(eventTime: EventTime, videoCodecError: Exception) {
      if (player === owner) {
        ExitNote.error("VIDEO_CODEC_ERROR", videoCodecError, videoDecoder, true)
      }
    }

    override fun onVideoInputFormatChanged(
      eventTime: EventTime, format: s_2, decoderReuseEvaluation: DecoderReuseEvaluation?
    ) {
      videoFormat = format
      if (player === owner) {
        ExitNote.video(format)
      }
      sendVideo(owner)
    }

    override fun onAudioDecoderInitialized(
      eventTime: EventTime, decoderName: String, initializedTimestampMs: Long,
      initializationDurationMs: Long
    ) {
      audioDecoder = decoderName
      if (player === owner) {
        ExitNote.decoder("audio", decoderName)
      }
      sendVideo(owner)
    }

    override fun onVideoDecoderInitialized(
      eventTime: EventTime, decoderName: String, initializedTimestampMs: Long,
      initializationDurationMs: Long
    ) {
      videoDecoder = decoderName
      if (player === owner) {
        ExitNote.decoder("video", decoderName)
      }
      sendVideo(owner)
    }
  }

  /**
   * Builds the view on first use: black, without its own controller, and unable to take focus, so
   * key focus stays in the WebView. It is inserted at index 0 of the WebView's parent, below the
   * web content, with zero size and GONE until setLayout places it. With no parent ViewGroup it
   * stays unattached, and setLayout then hides it.
   */
  private fun ensureView(): PlayerView {
    view?.let {
      return it
    }
    val v = PlayerView(activity).apply {
      setUseController(false)
      setResizeMode(0)
      setShutterBackgroundColor(Color.BLACK)
      setBackgroundColor(Color.BLACK)
      keepScreenOn = false
      isFocusable = false
      isFocusableInTouchMode = false
      descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
      visibility = View.GONE
      // Consumes every touch by returning true, but reports a "tap" only on ACTION_UP, once per
      // gesture.
      setOnTouchListener { touched, motion ->
        if (motion.action == MotionEvent.ACTION_UP) {
          touched.performClick()
          trigger("tap", JSObject())
        }
        true
      }
    }
    val host = webView?.parent as? ViewGroup
    host?.addView(v, 0, FrameLayout.LayoutParams(0, 0))
    view = v
    return v
  }

  /**
   * Does nothing when the state is unchanged, so cutoutMode is only saved on a real transition
   * into immersive mode. The controller type is chosen by SDK level. The root is then asked to
   * re-run its inset handling, which in load reads the already-updated `immersive` flag. Leaving
   * immersive mode shows all system bars again and restores the bar colour.
   */
  private fun fullscreen(immersive: Boolean) {
    if (immersive == this.immersive) return
    this.immersive = immersive
    val window = activity.window
    val keyboard = SoftwareKeyboardControllerCompat(activity.window.decorView)
    val controller: WindowInsetsControllerImpl = when {
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ->
        WindowInsetsControllerApi30(window.insetsController, keyboard).also { it.window = window }
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> WindowInsetsControllerApi26(window, keyboard)
      else -> WindowInsetsControllerApi20(window, keyboard)
    }
    activity.window.decorView.setBackgroundColor(if (immersive) Color.BLACK else BARS_COLOR)
    // On P and later, entering immersive mode stores the current cutout mode and uses short edges;
    // leaving puts the stored mode back.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      val attributes = activity.window.attributes
      if (immersive) {
        cutoutMode = attributes.layoutInDisplayCutoutMode
        attributes.layoutInDisplayCutoutMode =
          WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
      } else {
        cutoutMode?.let { attributes.layoutInDisplayCutoutMode = it }
      }
      activity.window.attributes = attributes
    }
    (webView?.parent as? View)?.let { ViewCompat.requestApplyInsets(it) }
    if (immersive) {
      controller.showTransientBarsBySwipe()
      controller.hideSystemBars()
    } else {
      controller.show(WindowInsetsCompat.Type.systemBars())
    }
    // Only phones are locked to sensor landscape while immersive, and unlocked afterwards; TVs and
    // screens with a smallest width of 600 dp or more keep their orientation.
    if (isPhone()) {
      activity.requestedOrientation = if (immersive)
        ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
      else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }
  }

  /**
   * Example: a 411 dp wide handset not in TV mode counts as a phone, an 800 dp tablet does not. A
   * leanback device that is not in TV mode and has a narrow screen passes both this and
   * isTelevision.
   */
  private fun isPhone(): Boolean {
    val modes = activity.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
    return modes?.currentModeType != Configuration.UI_MODE_TYPE_TELEVISION &&
      activity.resources.configuration.smallestScreenWidthDp < 600
  }

  /**
   * True in TV UI mode or when the leanback feature is present.
   */
  private fun isTelevision(): Boolean {
    val modes = activity.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
    return modes?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION ||
      activity.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
  }

  /**
   * One per player; resumeAt is the start position play used, reused when the HLS retry reloads
   * the item, and triedHls is per listener, so each play gets at most one retry.
   */
  private fun listener(owner: ExoPlayer, resumeAt: Long) = object : Player.Listener {
    private var triedHls = false

    override fun onIsPlayingChanged(isPlaying: Boolean) = sendState(owner)

    override fun onPlaybackStateChanged(state: Int) = sendState(owner)

    // The order is: live-window recovery for 1002, then a single HLS retry, otherwise report the
    // error and release. Outdated owners are ignored after the code is read.
    override fun onPlayerError(error: N_2) {
      val code = error.X
      if (player !== owner) return
      ExitNote.error(error.a(), error, decodeDetail(error), code == 1002)
      val impl = owner as C_2
      val base = owner as BasePlayer
      if (code == 1002) {
        // behind the live window: jump back to the default position and prepare again
        base.seekTo(impl.w(), -9223372036854775807L, false)
        impl.O()
        return
      }

      var unrecognized: Throwable? = error
      // Stops at the first j0_2 in the cause chain; null means none was found and the HLS retry is
      // skipped.
      while (unrecognized != null && unrecognized !is j0_2) unrecognized = unrecognized.cause
      val timeline = impl.A()
      // With an empty timeline there is no item and no retry.
      val item = if (timeline.isEmpty) null else timeline.getWindow(impl.w(), base.window, 0L).mediaItem
      // an unrecognized container is retried once as HLS
      if (unrecognized != null && !triedHls && item != null &&
        item.localConfiguration?.mimeType != "application/x-mpegURL"
      ) {
        // Marked before reloading, so if the HLS attempt fails as well the error falls through to
        // reporting.
        triedHls = true
        val builder = item.buildUpon()
        builder.mimeType = "application/x-mpegURL"
        // Reloads the rebuilt item from resumeAt, so a resume position survives the retry.
        base.setMediaItem(builder.build(), resumeAt)
        impl.O()
        return
      }

      // The response code of the first InvalidResponseCodeException in the cause chain; 0 means none
      // was found, and "status" is then left out of the event.
      var status = 0
      var cause: Throwable? = error
      while (cause != null) {
        if (cause is InvalidResponseCodeException) {
          status = cause.responseCode
          break
        }
        cause = cause.cause
      }

      // 2xxx network, 3xxx format, 4xxx decoder, everything else engine
      val kind = when (code) {
        in 2000..2999 -> if (code == 2002) "timeout" else "network"
        in 3000..3999 -> "format"
        in 4000..4999 -> "decode"
        else -> "engine"
      }
      // Example: code 2002 gives "timeout", 2001 "network", 3003 "format", 4001 "decode" and 1000
      // "engine".
      trigger("error", JSObject().apply {
        put("kind", kind)
        put("code", error.a())
        if (status > 0) put("status", status)
        decodeDetail(error)?.let { put("detail", it) }
        put("message", error.message ?: "")
      })
      // After release player is null, so any later callback from this instance is dropped by the
      // identity checks.
      release()
    }

    // Splits groups by type (1 audio, 3 text), stores them for selectTrack and sends labels,
    // flags, languages and selected indices in matching order.
    override fun onTracksChanged(tracks: g0_2) {
      val groups = tracks.a
      if (player !== owner) return

      // Built from the group's first format only; "forced" applies only to text groups. Example:
      // roles 0x408 on a supported audio group give ["sdh", "commentary"].
      fun flags(group: f0_2): JSArray {
        val format = group.a(0)
        val roles = format.f
        return JSArray(buildList {
          if (group.b.c == 3 && (format.e and 2) != 0) add("forced")
          if ((roles and 0x400) != 0) add("sdh")
          if ((roles and 0x200) != 0) add("described")
          if ((roles and 8) != 0) add("commentary")
          if (!group.c()) add("unsupported")
        })
      }

      // A blank name is dropped, and so is a language that is blank, "und" or the same as the name
      // ignoring case. Other codes become display names in appLocale, or stay raw when no name
      // exists. Example with an English appLocale: no name, "de", "audio/ac3", six channels give
      // "German · AC3 · 5.1". An empty result becomes the 1-based index, e.g. "3".
      fun label(group: f0_2, index: Int): String {
        val format = group.a(0)
        val name = format.b?.trim()?.ifEmpty { null }
        val language = format.d?.takeUnless { it.isBlank() || it == "und" }
          ?.let { code ->
            Locale.forLanguageTag(code).getDisplayLanguage(appLocale)
              .takeUnless { it.isBlank() }
              ?.replaceFirstChar { it.titlecase(appLocale) }
              ?: code
          }
          ?.takeUnless { name != null && name.equals(it, ignoreCase = true) }
        val codec = when (format.n) {
          "audio/eac3-joc", "audio/eac3" -> "E-AC3"
          "audio/vnd.dts.hd;profile=lbr", "audio/vnd.dts", "audio/vnd.dts.hd" -> "DTS"
          "audio/mpeg-L2" -> "MP2"
          "audio/mp4a-latm" -> "AAC"
          "audio/ac3" -> "AC3"
          "audio/ac4" -> "AC-4"
          "audio/flac" -> "FLAC"
          "audio/mpeg" -> "MP3"
          "audio/opus" -> "Opus"
          "audio/true-hd" -> "TrueHD"
          else -> null
        }
        val channels = when (format.F) {
          1 -> "1.0"
          2 -> "2.0"
          6 -> "5.1"
          8 -> "7.1"
          else -> null
        }
        // The channel layout is only added for audio groups.
        val text = listOfNotNull(name, language, codec, channels.takeIf { group.b.c == 1 })
          .joinToString(" \u00b7 ")
        return text.ifEmpty { (index + 1).toString() }
      }

      audioGroups = groups.filter { it.b.c == 1 }
      textGroups = groups.filter { it.b.c == 3 }
      trigger("tracks", JSObject().apply {
        put("audio", JSArray(audioGroups.mapIndexed { index, group -> label(group, index) }))
        put("audioFlags", JSArray(audioGroups.map(::flags)))
        // Index of the first group where b() is true, or -1 when there is none.
        put("audioIndex", audioGroups.indexOfFirst { it.b() })
        put("text", JSArray(textGroups.mapIndexed { index, group -> label(group, index) }))
        put("textFlags", JSArray(textGroups.map(::flags)))
        put("textIndex", textGroups.indexOfFirst { it.b() })
        // Raw language codes, with "" where a group has none.
        put("audioLanguages", JSArray(audioGroups.map { it.a(0).d ?: "" }))
        put("textLanguages", JSArray(textGroups.map { it.a(0).d ?: "" }))
        // only when no audio track at all is supported
        put("audioUnsupported", audioGroups.isNotEmpty() && audioGroups.none { it.c() })
      })
    }
  }

  /**
   * Custom thresholds apply only when all three values are given, start and rebuffer lie in
   * 0..ahead, and ahead is 1,000 to 600,000. Example: 2,000 / 5,000 / 30,000 uses them, while
   * ahead 500 or a missing value falls back to the fixed numbers. The byte budget from bufferCap
   * goes into both branches.
   */
  private fun loadControl(args: PlayArgs, budget: Int): DefaultLoadControl {
    val targetBytes = HashMap<String, Int>()
    targetBytes[PlayerId.UNSET.name] = 144_179_200
    val start = args.bufferStartMs
    val rebuffer = args.bufferRebufferMs
    val ahead = args.bufferAheadMs
    if (start != null && rebuffer != null && ahead != null &&
      start in 0..ahead && rebuffer in 0..ahead && ahead in 1000..600_000
    ) {
      // Each call pairs a value with the one it must not fall below, named as in the custom
      // branch's rules.
      assertGreaterOrEqual(start, 0, "bufferForPlaybackMs", "0")
      assertGreaterOrEqual(rebuffer, 0, "bufferForPlaybackAfterRebufferMs", "0")
      assertGreaterOrEqual(ahead, start, "minBufferMs", "bufferForPlaybackMs")
      assertGreaterOrEqual(ahead, rebuffer, "minBufferMs", "bufferForPlaybackAfterRebufferMs")
      assertGreaterOrEqual(ahead, ahead, "maxBufferMs", "minBufferMs")
      return DefaultLoadControl(
        DefaultAllocator(), ahead, ahead, ahead, ahead, start, start, rebuffer, rebuffer, budget, false,
        targetBytes
      )
    }
    return DefaultLoadControl(
      DefaultAllocator(), 50_000, 1_000, 50_000, 50_000, 1_000, 1_000, 2_000, 1_000, budget, true,
      targetBytes
    )
  }

  /**
   * Uses the interface's default members only.
   */
  private fun policy(): LoadErrorHandlingPolicy = object : LoadErrorHandlingPolicy {}

  /**
   * Returns null to allow the install, or a reason: "package" for an unreadable archive or another
   * package, "version" when the code is not higher (equal counts too), "rekey" when the single
   * signer matches NEXT_KEY_SHA256, and otherwise "signature". The version is checked before
   * signers.
   */
  private fun refuseUpdate(file: File): String? {
    val packageManager = activity.packageManager
    val flags = signingFlags()
    val archive = packageManager.getPackageArchiveInfo(file.path, flags)
    if (archive == null || archive.packageName != activity.packageName) return "package"
    val installed = packageManager.getPackageInfo(activity.packageName, flags)
    if (versionCode(archive) <= versionCode(installed)) return "version"
    if (updatesSigner(archive, installed)) return null
    val signers = currentSigners(archive)
    if (NEXT_KEY_SHA256.isNotEmpty() && signers.size == 1 &&
      certificateSha256(signers[0]) == NEXT_KEY_SHA256
    ) {
      return "rekey"
    }
    return "signature"
  }

  /**
   * Stops the progress loop, tears down the player if there is one, then clears every per-playback
   * field and detaches the view. With no player only the fields are reset. play calls it first, so
   * each play starts from clean state.
   */
  private fun release() {
    handler.removeCallbacks(progress)
    ExitNote.stopped()
    val p = player as C_2?
    if (p != null) {
      // tear down the player
      val modules = synchronized(MediaLibraryInfo::class.java) { MediaLibraryInfo.registeredModules }
      Q0.a_2.k(
        "ExoPlayerImpl",
        "Release " + Integer.toHexString(System.identityHashCode(p)) +
          " [AndroidXMedia3/1.9.3] [" + Util.DEVICE_DEBUG_INFO + "] [" + modules + "]"
      )
      p.b0()
      p.z.g(false)
      p.A.c(false)
      p.B.c(false)
      val deviceIdWatcher = p.F
      if (deviceIdWatcher != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        val context = (deviceIdWatcher.Y as WeakReference<*>).get() as Context?
        context?.unregisterDeviceIdChangeListener(deviceIdWatcher.Z as U0.A_2)
      }
      val audioFocus = p.E
      audioFocus.f.a.removeCallbacksAndMessages(null)
      audioFocus.a.P(audioFocus.b)
      val playback = p.m
      // True without waiting when already marked or when the thread is no longer alive.
      val released = if (!playback.I0 && playback.i0.thread.isAlive) {
        playback.I0 = true
        val condition = ConditionVariable(playback.o0)
        playback.g0.a(7, condition).b()
        condition.block(playback.t0)
      } else true
      if (!released) {
        p.n.e(10, A1.g(22))
      }
      p.n.d()
      p.k.a.removeCallbacksAndMessages(null)
      val analytics = p.t
      @Suppress("UNCHECKED_CAST")
      val meterListeners = (p.v as i1.f_2).c.X as CopyOnWriteArrayList<i1.b_2>
      // Removing during the loop is allowed because a CopyOnWriteArrayList iterator walks a
      // snapshot.
      for (entry in meterListeners) {
        if (entry.b === analytics) {
          entry.c = true
          meterListeners.remove(entry)
        }
      }
      val current = p.q0
      if (current.p) {
        p.q0 = current.a()
      }
      val idle = C_2.K(p.q0, 1)
      p.q0 = idle
      val reset = idle.c(idle.b)
      p.q0 = reset
      reset.q = reset.s
      p.q0.r = 0L
      val collector = p.t
      val collectorHandler = collector.g0
      collectorHandler.c(B0.x_2(24, collector))
      p.Q()
      val surface = p.W
      if (surface != null) {
        surface.release()
        p.W = null
      }
      p.g0 = CueGroup.EMPTY_TIME_ZERO
      p.k0 = true
    }
    // These run even when there was no player, so stale decoder names and groups never survive
    // into the next play.
    player = null
    videoDecoder = null
    audioDecoder = null
    videoFormat = null
    droppedFrames = 0
    audioGroups = emptyList()
    textGroups = emptyList()
    view?.setPlayer(null)
  }

  /**
   * The screen is kept on only while E() is true and F() is not 4, the state sent as "ended", so
   * the screen may sleep once playback ends.
   */
  private fun sendState(player: ExoPlayer) {
    if (this.player !== player) return
    val p = player as C_2
    view?.keepScreenOn = p.E() && p.F() != 4
    trigger("state", JSObject().apply {
      put("state", when (p.F()) {
        2 -> "buffering"
        3 -> "ready"
        4 -> "ended"
        else -> "idle"
      })
      put("playing", p.i())
      put("playWhenReady", p.E())
    })
  }

  /**
   * Before any format arrives the event carries "" and 0 values; fps is 0 when missing or not
   * positive.
   */
  private fun sendVideo(player: ExoPlayer) {
    if (this.player !== player) return
    val format = videoFormat
    trigger("video", JSObject().apply {
      put("decoder", videoDecoder ?: "")
      put("audioDecoder", audioDecoder ?: "")
      put("mime", format?.n ?: "")
      put("codecs", format?.k ?: "")
      put("width", format?.u ?: 0)
      put("height", format?.v ?: 0)
      put("fps", format?.y?.takeIf { it > 0f }?.toDouble() ?: 0.0)
      put("dropped", droppedFrames)
    })
  }

  /**
   * On P and later both flags are requested, so signingInfo and the legacy signatures are both
   * filled.
   */
  private fun signingFlags(): Int =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      PackageManager.GET_SIGNING_CERTIFICATES or
        @Suppress("DEPRECATION") PackageManager.GET_SIGNATURES
    } else {
      @Suppress("DEPRECATION")
      PackageManager.GET_SIGNATURES
    }

  /**
   * An empty signer list on either side never matches. Before P, or with several signers, the sets
   * must be equal. With one signer each on P and later, the installed certificate must appear in
   * the update's history. Example: installed with A, update signed with B whose history lists A,
   * gives true.
   */
  private fun updatesSigner(update: PackageInfo, installed: PackageInfo): Boolean {
    val current = currentSigners(installed)
    val incoming = currentSigners(update)
    if (current.isEmpty() || incoming.isEmpty()) return false
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || current.size > 1 || incoming.size > 1) {
      return current.toSet() == incoming.toSet()
    }
    // a rotated key counts when the current certificate is in the update's history
    val history = update.signingInfo?.signingCertificateHistory ?: return false
    return current[0] in history
  }

  /**
   * On P and later the long code is used; before that the int code is widened.
   */
  private fun versionCode(info: PackageInfo): Long =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      info.longVersionCode
    } else {
      @Suppress("DEPRECATION")
      info.versionCode.toLong()
    }

  @Command
  fun bootStart(invoke: Invoke) {
    invoke.resolve(bootStartState())
  }

  @Command
  fun clearLastExit(invoke: Invoke) {
    ExitNote.clear()
    invoke.resolve()
  }

  /**
   * Null build fields are sent as "".
   */
  @Command
  fun deviceInfo(invoke: Invoke) {
    invoke.resolve(JSObject().apply {
      put("television", isTelevision())
      put("manufacturer", Build.MANUFACTURER ?: "")
      put("model", Build.MODEL ?: "")
      put("abis", JSArray(Build.SUPPORTED_ABIS.toList()))
      put(
        "androidId",
        Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
      )
    })
  }

  /**
   * Hides the view and releases playback but leaves mode and window state as they are, then moves
   * the task to the back instead of finishing the activity.
   */
  @Command
  fun exitApp(invoke: Invoke) {
    activity.runOnUiThread {
      release()
      view?.visibility = View.GONE
      invoke.resolve()
      activity.moveTaskToBack(true)
    }
  }

  @Command
  fun hideKeyboard(invoke: Invoke) {
    activity.runOnUiThread {
      // Any pending show attempt from showKeyboard compares against this counter, so the increment
      // cancels it.
      keyboardTries++
      val target = webView
      val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE)
        as? InputMethodManager
      if (target != null && manager != null)
        manager.hideSoftInputFromWindow(target.windowToken, 0)
      invoke.resolve()
    }
  }

  /**
   * All file work runs on a new thread. It checks the path, hashes the file and checks the
   * package, deleting the file on a checksum or package refusal. Then on the UI thread it checks
   * install permission and launches the system installer. Rejection reasons are "missing",
   * "checksum", the refuseUpdate reasons, "permission" and "install" for exceptions thrown on
   * either thread.
   */
  @Command
  fun installUpdate(invoke: Invoke) {
    val args = invoke.parseArgs(InstallArgs::class.java)
    Thread {
      try {
        // only files inside the app's own cache dir are accepted
        val file = File(args.path).canonicalFile
        // canonicalFile resolves ".." and symbolic links, so the prefix check compares real paths.
        if (!file.path.startsWith(activity.cacheDir.canonicalPath + File.separator) || !file.isFile) {
          invoke.reject("missing")
          return@Thread
        }
        val digest = MessageDigest.getInstance("SHA-256")
        // Hashed in 64 KiB chunks, so large packages are never held in memory whole.
        FileInputStream(file).use { input ->
          val buffer = ByteArray(65536)
          while (true) {
            val read = input.read(buffer)
            if (read < 0) break
            digest.update(buffer, 0, read)
          }
        }
        val hash = digest.digest().joinToString("") { "%02x".format(it) }
        // Compared as lowercase hex against the given hash, ignoring case.
        if (!hash.equals(args.sha256, ignoreCase = true)) {
          file.delete()
          invoke.reject("checksum")
          return@Thread
        }
        val refusal = refuseUpdate(file)
        if (refusal != null) {
          file.delete()
          invoke.reject(refusal)
          return@Thread
        }
        activity.runOnUiThread {
          try {
            // On O and later without install permission the settings screen is opened and the file
            // is kept, so a later call can reuse it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
              !activity.packageManager.canRequestPackageInstalls()
            ) {
              activity.startActivity(Intent(
                Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:${activity.packageName}")
              ))
              invoke.reject("permission")
              return@runOnUiThread
            }
            // The authority is the package name plus ".fileprovider", and the read grant lets the
            // installer open the content URI.
            val uri = FileProvider.getUriForFile(
              activity, "${activity.packageName}.fileprovider", file
            )
            activity.startActivity(
              Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            )
            invoke.resolve()
          } catch (e: Exception) {
            invoke.reject("install")
          }
        }
      } catch (e: Exception) {
        invoke.reject("install")
      }
    }.start()
  }

  @Command
  fun lastExit(invoke: Invoke) {
    invoke.resolve(JSObject().apply {
      // The stored note is turned into text and parsed into a JSObject; without one "note" is
      // null.
      put("note", ExitNote.last()?.let { JSObject(it.toString()) })
    })
  }

  /**
   * Runs once when the plugin attaches. It keeps the WebView, which ensureView and the keyboard
   * commands need, and makes it transparent so a view placed behind it shows through. It also
   * registers stop handling and installs the inset padding.
   */
  override fun load(webView: WebView) {
    this.webView = webView
    ExitNote.start(activity)
    webView.setBackgroundColor(Color.TRANSPARENT)
    activity.window.decorView.setBackgroundColor(BARS_COLOR)
    // media3 logging: warnings and errors only
    synchronized(Q0.a_2.b) {
      // 2 is the warning level meant by the note above.
      Q0.a_2.c = 2
    }
    (activity as? LifecycleOwner)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
      override fun onResume(owner: LifecycleOwner) {}

      // Leaving the foreground ends playback via closeInBackground.
      override fun onStop(owner: LifecycleOwner) = closeInBackground()
    })

    (webView.parent as? View)?.let { root ->
      // pad the web content clear of the system bars, cutout and keyboard unless immersive
      ViewCompat.setOnApplyWindowInsetsListener(root) { padded, insets ->
        val bars = insets.getInsets(
          WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
        )
        // The bottom uses the larger of bar and keyboard inset, so typing lifts the content.
        // Example: bar 48 and keyboard 800 give 800; with the keyboard closed, 48.
        val keyboard = insets.getInsets(WindowInsetsCompat.Type.ime())
        if (immersive) {
          padded.setPadding(0, 0, 0, 0)
        } else {
          padded.setPadding(bars.left, bars.top, bars.right, maxOf(bars.bottom, keyboard.bottom))
        }
        WindowInsetsCompat.CONSUMED
      }
      // Applies insets once now, so padding is right before the first change.
      ViewCompat.requestApplyInsets(root)
    }
  }

  /**
   * Frees the player when the plugin is destroyed.
   */
  override fun onDestroy() = release()

  /**
   * Same path as the lifecycle observer; the second call does nothing.
   */
  override fun onStop() = closeInBackground()

  @Command
  fun openOverlaySettings(invoke: Invoke) {
    activity.runOnUiThread {
      invoke.resolve(JSObject().apply {
        put("opened", BootStart.INSTANCE.openOverlaySettings(activity))
      })
    }
  }

  /**
   * Keeps the player and its position, so resume continues where it stopped.
   */
  @Command
  fun pause(invoke: Invoke) {
    activity.runOnUiThread {
      player?.let {
        val p = it as C_2
        p.b0()
        p.Y(1, false)
      }
      invoke.resolve()
    }
  }

  /**
   * The URL is checked before touching the UI thread: only http or https with a host, otherwise
   * the call is rejected. On the UI thread it releases any old player and builds a new one. It
   * then sets track preferences and the start position, attaches its listeners, loads the item,
   * stores it in `player` and starts the progress loop.
   */
  @Command
  fun play(invoke: Invoke) {
    val args = invoke.parseArgs(PlayArgs::class.java)
    val uri = Uri.parse(args.url)
    if (uri.scheme !in listOf("http", "https") || uri.host.isNullOrEmpty()) {
      invoke.reject("Unsupported stream URL")
      return
    }
    activity.runOnUiThread {
      release()
      args.language?.takeUnless(String::isBlank)?.let {
        appLocale = Locale.forLanguageTag(it)
      }

      val httpSource = DefaultHttpDataSource.Factory()
      // Without a given user agent a fixed default string is sent.
      httpSource.userAgent = args.userAgent ?: "YapTV/0.1.0"
      httpSource.allowCrossProtocolRedirects = true
      httpSource.connectTimeoutMs = 15_000
      httpSource.readTimeoutMs = 20_000
      val mediaSources =
        DefaultMediaSourceFactory(DefaultDataSource.Factory(activity), DefaultExtractorsFactory())
      mediaSources.dataSourceFactory = httpSource
      val dataSources = mediaSources.delegateFactoryLoader
      // The data source is only swapped when it differs, and both maps are cleared so nothing
      // built with the old one is reused.
      if (httpSource !== dataSources.dataSourceFactory) {
        dataSources.dataSourceFactory = httpSource
        dataSources.mediaSourceFactorySuppliers.clear()
        dataSources.mediaSourceFactories.clear()
      }
      mediaSources.setLoadErrorHandlingPolicy(policy())

      val renderers = DefaultRenderersFactory(activity)
      renderers.enableDecoderFallback = true
      renderers.extensionRendererMode = 1
      // for matching mime types, prefer decoders without the h flag when any remain
      renderers.mediaCodecSelector = MediaCodecSelector { mimeType, secure, tunneling ->
        val infos: List<n_2> = MediaCodecUtil.getDecoderInfos(mimeType, secure, tunneling)
        // Mime types that are not video keep the full list; otherwise decoders with h set are dropped
        // unless that would leave none.
        if (!MimeTypes.isVideo(mimeType)) infos
        else infos.filter { !it.h }.ifEmpty { infos }
      }
      val bufferBudget = bufferCap()
      val builder = ExoPlayer.Builder(activity, renderers)
      // Each builder write is preceded by the same check on builder.buildCalled, which is only set
      // true at the end, so every setting must come before that line.
      Assertions.checkState(!builder.buildCalled)
      builder.mediaSourceFactorySupplier = U0.k_2(1, mediaSources)
      val loadControl = loadControl(args, bufferBudget)
      Assertions.checkState(!builder.buildCalled)
      builder.loadControlSupplier = U0.k_2(0, loadControl)
      val audioAttributes = AudioAttributes(3)
      Assertions.checkState(!builder.buildCalled)
      builder.audioAttributes = audioAttributes
      builder.handleAudioFocus = true
      Assertions.checkState(!builder.buildCalled)
      builder.handleAudioBecomingNoisy = true
      Assertions.checkState(!builder.buildCalled)
      builder.buildCalled = true
      val p = C_2(builder)

      val parameters = Parameters.Builder(p.I())
      val audioLanguage = args.audioLanguage
      // No audio language given means the app's locale language; a blank one means null, no
      // preference.
      parameters.setPreferredAudioLanguage(
        if (audioLanguage == null) appLocale.language
        else audioLanguage.takeUnless(String::isBlank)
      )
      // An empty subtitle language ignores default-flagged text (1); any other value is the preferred
      // text language; null leaves the defaults.
      args.subtitleLanguage?.let {
        if (it == "") parameters.setIgnoredTextSelectionFlags(1)
        else parameters.setPreferredTextLanguage(it)
      }
      p.U(parameters.build())

      // resume position only for non-live streams past their first 30 s
      val startSeconds = args.startSeconds
      // Example: 45.5 s on a non-live stream gives 45,500 ms; 20 s, a missing value or a live
      // stream gives the unknown-time marker.
      val startMs = if (!args.live && startSeconds != null && startSeconds >= 30.0)
        (startSeconds * 1000).toLong()
      else -9223372036854775807L
      // Both listeners are bound to p, so their identity checks follow this instance only.
      p.n.a(listener(p, startMs))
      p.t.e0.a(decoderWatcher(p))

      val playback = if (uri != null) {
        MediaItem.LocalConfiguration(
          uri, null, null, Collections.emptyList(), ImmutableList.of(), -9223372036854775807L
        )
      } else null
      p.setMediaItem(
        MediaItem(
          "", MediaItem.ClippingProperties(MediaItem.ClippingConfiguration.Builder()), playback,
          MediaItem.LiveConfiguration(MediaItem.LiveConfiguration.Builder()), MediaMetadata.EMPTY,
          MediaItem.RequestMetadata.EMPTY
        ),
        startMs
      )
      p.b0()
      p.Y(1, true)
      p.O()
      player = p
      ExitNote.playing(args.live, bufferBudget)
      ensureView().setPlayer(p)
      // The first tick runs at once, then every second.
      handler.post(progress)
      invoke.resolve()
    }
  }

  @Command
  fun resume(invoke: Invoke) {
    activity.runOnUiThread {
      player?.let {
        val p = it as C_2
        p.b0()
        p.Y(1, true)
      }
      invoke.resolve()
    }
  }

  /**
   * Negative positions become 0; 12.345 s gives 12,345 ms in the current item.
   */
  @Command
  fun seek(invoke: Invoke) {
    val args = invoke.parseArgs(SeekArgs::class.java)
    activity.runOnUiThread {
      player?.let {
        val position = (args.seconds.coerceAtLeast(0.0) * 1000).toLong()
        (it as BasePlayer).seekTo((it as C_2).w(), position, false)
      }
      invoke.resolve()
    }
  }

  /**
   * With no player the call resolves without doing anything. Text maps to type 3 and audio to 1. A
   * negative or out-of-range index turns subtitles off, or gives audio back to the default choice.
   * A valid index overrides that type with track 0 of the chosen group.
   */
  @Command
  fun selectTrack(invoke: Invoke) {
    val args = invoke.parseArgs(TrackArgs::class.java)
    activity.runOnUiThread {
      val p = player as C_2? ?: run {
        invoke.resolve(); return@runOnUiThread
      }
      val type = if (args.kind == "text") 3 else 1
      val groups = if (args.kind == "text") textGroups else audioGroups
      val parameters = Parameters.Builder(p.I())
      val selected = groups.getOrNull(args.index)
      if (selected == null) {
        // no such track: subtitles go off, audio falls back to the default choice
        parameters.setTrackTypeDisabled(type, args.kind == "text")
      } else {
        parameters.setTrackTypeDisabled(type, false)
        parameters.setOverrideForType(b0_2(selected.b, ImmutableList.of(0)))
      }
      p.U(Parameters(parameters))
      invoke.resolve()
    }
  }

  @Command
  fun setBootStart(invoke: Invoke) {
    BootStart.INSTANCE.set(activity, invoke.parseArgs(BootStartArgs::class.java).on)
    invoke.resolve(bootStartState())
  }

  /**
   * A "hidden" mode, a non-positive width or height, or a missing parent hides the view, and mode
   * becomes "hidden". Otherwise the view is sized and placed in device pixels. Example: 640×360 at
   * x 10 with scale 2.625 gives 1680×945 px at 26 px. Fullscreen follows "behind" or
   * keepFullscreen.
   */
  @Command
  fun setLayout(invoke: Invoke) {
    val args = invoke.parseArgs(LayoutArgs::class.java)
    activity.runOnUiThread {
      val v = ensureView()
      val parentView = v.parent as? ViewGroup
      if (args.mode != "hidden" && !(args.width <= 0.0) && !(args.height <= 0.0) && parentView != null) {
        // web CSS pixels → Android device pixels
        val s = if (args.scale > 0) args.scale else 1.0
        v.layoutParams = FrameLayout.LayoutParams((args.width * s).toInt(), (args.height * s).toInt())
          .apply {
            leftMargin = (args.x * s).toInt()
            topMargin = (args.y * s).toInt()
          }
        // The view is only moved when the mode changes: "above" puts it last, over the WebView,
        // while "behind" puts it at index 0 under the transparent web content.
        if (args.mode != mode) {
          parentView.removeView(v)
          if (args.mode == "above") parentView.addView(v)
          else parentView.addView(v, 0)
        }
        v.visibility = View.VISIBLE
        // "above" always fits; "behind" uses the stored picture mode.
        v.setResizeMode(if (args.mode == "above") 0 else pictureMode)
      } else v.visibility = View.GONE
      mode = if (v.visibility == View.VISIBLE) args.mode else "hidden"
      fullscreen(mode == "behind" || args.keepFullscreen)
      invoke.resolve()
    }
  }

  @Command
  fun setResizeMode(invoke: Invoke) {
    val args = invoke.parseArgs(PictureArgs::class.java)
    activity.runOnUiThread {
      // "fill" gives 4, "stretch" 3 and anything else 0. Outside "behind" the value is only stored
      // for the next setLayout into that mode.
      pictureMode = when (args.mode) {
        "fill" -> 4
        "stretch" -> 3
        else -> 0
      }
      view?.takeIf { mode == "behind" }?.setResizeMode(pictureMode)
      invoke.resolve()
    }
  }

  @Command
  fun setVolume(invoke: Invoke) {
    val args = invoke.parseArgs(VolumeArgs::class.java)
    activity.runOnUiThread {
      player?.let {
        // Clamped to 0..1, so 1.5 gives 1.0 and -0.2 gives 0; nothing is sent when it equals the
        // current volume.
        val volume = args.volume.toFloat().coerceIn(0f, 1f)
        val p = it as C_2
        p.b0()
        val clamped = Util.constrainValue(volume, 0f, 1f)
        if (p.e0 != clamped) {
          p.e0 = clamped
          p.m.g0.a(32, clamped).b()
          p.n.e(22, U0.p_2(clamped))
        }
      }
      invoke.resolve()
    }
  }

  /**
   * Focuses the WebView, then tries to show the keyboard in up to six attempts at 0, 50, 120, 250,
   * 500 and 900 ms. A newer show or hide request cancels the rest.
   */
  @Command
  fun showKeyboard(invoke: Invoke) {
    activity.runOnUiThread {
      val target = webView
      val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE)
        as? InputMethodManager
      if (target != null && manager != null) {
        if (!target.hasFocus()) target.requestFocus()
        // delays (ms) of the successive show attempts
        val ramp = longArrayOf(0, 50, 120, 250, 500, 900)
        val tries = ++keyboardTries

        // Each attempt shows only when the input method accepts text or when it is the last one. A
        // failed last attempt falls back to a forced toggle. Otherwise the next attempt is posted
        // after the gap between ramp entries. Example: the call with pause 4 waits 500 − 250 ms,
        // and the call with pause 5 is the last.
        fun showAttempt(pause: Int) {
          if (tries != keyboardTries) return
          val seat = pause + 1
          val last = seat == ramp.size
          if (manager.isAcceptingText || last) {
            val shown = manager.showSoftInput(target, 0)
            Log.d("YapTV", "showKeyboard try $seat: $shown")
            if (shown) return
            if (last) {
              @Suppress("DEPRECATION")
              manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
              Log.d("YapTV", "showKeyboard forced")
              return
            }
          }

          handler.postDelayed({ showAttempt(seat) }, ramp[seat] - ramp[pause])
        }

        showAttempt(0)
      }
      invoke.resolve()
    }
  }

  /**
   * Like closeInBackground, but sends no "stopped" event; it answers the web call instead.
   */
  @Command
  fun stop(invoke: Invoke) {
    activity.runOnUiThread {
      release()
      view?.visibility = View.GONE
      mode = "hidden"
      fullscreen(false)
      invoke.resolve()
    }
  }

  /**
   * BARS_COLOR is set behind the system bars in load and whenever immersive mode ends.
   */
  private companion object {
    // SHA-256 of a successor signing certificate; empty disables the "rekey" answer
    const val NEXT_KEY_SHA256 = ""

    // colour behind the system bars
    val BARS_COLOR = Color.rgb(16, 16, 23)

    @JvmStatic fun runPause(invoke: Invoke, plugin: PlayerPlugin) = plugin.pause(invoke)

    @JvmStatic fun runResume(invoke: Invoke, plugin: PlayerPlugin) = plugin.resume(invoke)

    @JvmStatic fun runExitApp(invoke: Invoke, plugin: PlayerPlugin) = plugin.exitApp(invoke)

    @JvmStatic fun runStop(invoke: Invoke, plugin: PlayerPlugin) = plugin.stop(invoke)

    @JvmStatic fun runShowKeyboard(invoke: Invoke, plugin: PlayerPlugin) = plugin.showKeyboard(invoke)

    @JvmStatic fun runHideKeyboard(invoke: Invoke, plugin: PlayerPlugin) = plugin.hideKeyboard(invoke)

    @JvmStatic fun runOpenOverlaySettings(invoke: Invoke, plugin: PlayerPlugin) = plugin.openOverlaySettings(invoke)

    /**
     * Pads [view] as load's inset listener pads the root: clear of the system bars and cutout, the
     * bottom the larger of bars and keyboard, none while immersive. The insets are consumed.
     */
    @JvmStatic fun applyWindowInsets(plugin: PlayerPlugin, view: View, insets: WindowInsetsWrapper): WindowInsetsWrapper {
      val compat = WindowInsetsCompat.toWindowInsetsCompat(insets.insets)
      val bars = compat.getInsets(
        WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
      )
      val keyboard = compat.getInsets(WindowInsetsCompat.Type.ime())
      if (plugin.immersive) {
        view.setPadding(0, 0, 0, 0)
      } else {
        view.setPadding(bars.left, bars.top, bars.right, maxOf(bars.bottom, keyboard.bottom))
      }
      return WindowInsetsWrapper(WindowInsets.CONSUMED)
    }
  }
}

/*
 * Runs one of many small deferred actions, picked by the integer kind. run() casts first and
 * second to the types that branch expects and performs a single step, such as sending a job
 * through a session dispatcher, applying an audio route change, swapping a preview surface,
 * pruning capture matchers or refreshing the camera list. The constructor only stores the three
 * values, so all work happens on whatever thread calls run(). Some branches create or run another
 * DispatchTask: kind 2 posts kind 3, and kind 9 runs a nested task under a lock. A kind outside 0
 * through 28 falls through to the shutdown branch, and a wrong argument type fails at its cast.
 */
package app.dispatch

import actions.ActionTask
import actions.StateHolder
import analytics.CaptureTask
import analytics.ErrorTask
import analytics.PostTask
import async.Callback
import audio.AudioRoutingHolder
import audio.ResultHandler
import bridge.ContextHolder
import camera.CallbackAdapter
import capture.CaptureHolder
import capture.Matcher
import capture.ResultFilter
import capture.UseCaseController
import chains.FutureChains
import core.Event
import core.EventSink
import core.Listener
import core.ShutdownHolder
import core.SyncHolder
import core.UseCaseState
import execution.LockHolder
import execution.ReleasingRunner
import fonts.FontHolder
import functions.Consumer
import futures.FutureSupport
import futures.ListenableFutures
import graphics.Resolver
import hardware.CameraException
import images.ImageSink
import messages.Message
import output.VideoOutput
import player.ResultData
import player.Session
import playlist.ChangeHolder
import playlist.ChangeRecord
import playlist.ChangeSource
import presence.PresenceSource
import preview.PreviewHolder
import scanning.ScanFormat
import sinks.Sink
import sources.CameraEntry
import sources.CameraError
import tracks.TrackState
import video.VideoSize
import writers.ImageWriterHolder

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.hardware.camera2.TotalCaptureResult
import android.media.AudioDeviceInfo
import android.media.AudioRouting
import android.net.Uri
import android.os.Vibrator
import android.util.Log
import android.view.Surface
import android.webkit.WebView

import app.tauri.barcodescanner.BarcodeScannerPlugin

import java.util.ArrayList
import java.util.HashSet

/**
 * Runnable whose behaviour is selected by [kind], acting on [first] and [second].
 */
class DispatchTask(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                (this.first as ContextHolder).run {
                    val dispatcher = (holder as Session).state.dispatcher
                    // A fresh job ID is used as the send key and is also embedded in the PostTask,
                    // so the message and its payload carry the same identifier. Kind 20 does the
                    // same with code 1019 and flag 0 instead of 1012 and 1.
                    val jobID = dispatcher.createJob()
                    dispatcher.send(jobID, 1012, PostTask(jobID, this@DispatchTask.second as String, 1))
                }
            }
            1 -> {
                (this.first as ContextHolder).run {
                    // Kind 17 passes the same kind of data to the session's secondary result
                    // handler instead of this primary one.
                    ResultHandler.handle((holder as Session).state.resultHandler, this@DispatchTask.second as ResultData)
                }
            }
            2 -> {
                val holder = this.first as AudioRoutingHolder
                // routedDevice is read on the calling thread and may be null; only a non-null
                // device is forwarded, and kind 3 applies it later on the holder's handler.
                val newRoutedDevice = (second as AudioRouting).routedDevice
                if (newRoutedDevice != null) {
                    holder.handler.post(
                        DispatchTask(3, holder, newRoutedDevice)
                    )
                }
            }
            3 -> {
                val holder = this.first as AudioRoutingHolder
                val deviceInfo = this.second as AudioDeviceInfo
                // The route change is dropped if no listener is registered by the time the posted
                // task runs.
                if (holder.routeListener != null) {
                    val audioController = holder.holder.controller as AudioController
                    val values = audioController.values
                    // Skips the recompute when the controller has no values or the device has not
                    // changed.
                    if (values != null && deviceInfo != values.device) {
                        values.device = deviceInfo
                        // The device is stored first, so a later route event for the same device
                        // is ignored by the check above.
                        values.update(RouteCalculator.compute(values.base, values.index, deviceInfo))
                    }
                }
            }
            4 -> {
                ImageSink.onBitmap(this.first as ImageSink, this.second as Bitmap)
            }
            5 -> {
                val scope = (this.first as ChangeHolder).scope
                val newUri = (this.second as ChangeRecord).uri
                ((scope.source as ChangeSource).store.entries.get(newUri) as TrackState).setEnabled(true)
            }
            6 -> {
                val holder = this.first as TrackState
                // The pending flag is cleared before load starts.
                holder.pending = false
                holder.load(this.second as Uri)
            }
            7 -> {
                val holder = this.first as LockHolder
                val stateHolder = this.second as StateHolder
                // The action runs on the holder's executor, not on the thread running this task.
                holder.executor.execute(ActionTask(stateHolder, holder))
            }
            8 -> {
                val plugin = this.first as BarcodeScannerPlugin
                val formatPrefs = this.second as ArrayList<*>
                // The vibrator is assigned even when the scanner check below throws.
                plugin.vibrator = plugin.activity.getSystemService("vibrator") as Vibrator

                // The exception leaves run() and reaches whoever executes this task.
                if (plugin.scanner == null) {
                    throw Exception("Something went wrong configuring the BarcodeScanner")
                }

                if (!formatPrefs.isEmpty()) {
                    // 256 is always part of the mask; the listed formats are OR-ed onto it
                    var formatsMask = 256
                    val formats = IntArray(formatPrefs.size)
                    for (i in formatPrefs.indices) {
                        // Each preference must be a Number; a fractional value is truncated by
                        // toInt.
                        val format = (formatPrefs[i] as Number).toInt()
                        // A 256 entry leaves 0 in its slot, and OR-ing 0 changes nothing. For
                        // example, prefs [256, 32, 1] give formats [0, 32, 1] and a mask of 256 or
                        // 32 or 1 = 289.
                        if (format != 256) {
                            formats[i] = format
                        }
                    }
                    for (f in formats) {
                        formatsMask = formatsMask or f
                    }
                    plugin.formats = ListenableFutures.immediate(ScanFormat(formatsMask))
                } else {
                    // An empty preference list yields mask 0, without the 256 bit.
                    plugin.formats = ListenableFutures.immediate(ScanFormat(0))
                }
            }
            9 -> {
                val holder = this.first as SyncHolder
                val newTask = this.second as DispatchTask
                // The pauser is paused before the buffer lock is taken. The flush and the nested
                // task then run under buffer.lock, so no other code holding that lock can run
                // between them.
                holder.pauser.pause()
                val buffer = holder.buffer
                synchronized(buffer.lock) {
                    buffer.flush()
                    newTask.run()
                }
            }
            10 -> {
                val resolver = this.first as Resolver
                val handler = this.second as ResultHandler
                // Resolves the resolver's input with the handler and a zero argument, then stores
                // the outcome in the resolver's result holder.
                resolver.result.set(resolver.resolve(handler, resolver.input, 0))
            }
            11 -> {
                val view = this.first as WebView
                val url = this.second as String
                view.loadUrl(url)
            }
            12 -> {
                (this.first as Consumer).accept(this.second)
            }
            13 -> {
                (this.first as Sink).onEvent(this.second as Message)
            }
            14 -> {
                val holder = this.first as ReleasingRunner
                val realRunnable = this.second as Runnable
                // The finally block releases the holder even if the wrapped runnable throws, and
                // the exception still propagates.
                try {
                    realRunnable.run()
                } finally {
                    holder.release()
                }
            }
            15 -> {
                (this.first as FontHolder).onLoad(this.second as Typeface)
            }
            16 -> {
                ((this.first as ContextHolder).holder as VideoOutput).listener.onVideoSizeChanged(this.second as VideoSize)
            }
            17 -> {
                (this.first as ContextHolder).run {
                    ResultHandler.handle((holder as Session).state.secondaryResultHandler, this@DispatchTask.second as ResultData)
                }
            }
            18 -> {
                (this.first as ContextHolder).run {
                    val newVideoSize = this@DispatchTask.second as VideoSize
                    (holder as Session).state.run {
                        // The size is stored before event 25 is dispatched, so listeners that read
                        // state see the new value.
                        videoSize = newVideoSize
                        events.dispatch(25, CallbackAdapter(17, newVideoSize))
                    }
                }
            }
            19 -> {
                (this.first as ContextHolder).run {
                    val dispatcher = (holder as Session).state.dispatcher
                    val jobID = dispatcher.createJob()
                    // The exception is wrapped in an ErrorTask keyed by the new job ID and sent
                    // with code 1030.
                    dispatcher.send(jobID, 1030, ErrorTask(jobID, this@DispatchTask.second as Exception, 0))
                }
            }
            20 -> {
                (this.first as ContextHolder).run {
                    val dispatcher = (holder as Session).state.dispatcher
                    val jobID = dispatcher.createJob()
                    dispatcher.send(jobID, 1019, PostTask(jobID, this@DispatchTask.second as String, 0))
                }
            }
            21 -> {
                (this.first as PreviewHolder).run {
                    val newSurfaceTexture = this@DispatchTask.second as SurfaceTexture
                    // The old texture and surface are captured first, so they can be released only
                    // after every session has been switched.
                    val oldSurfaceTexture = surfaceTexture
                    val oldSurface = surface
                    val newSurface = Surface(newSurfaceTexture)

                    surfaceTexture = newSurfaceTexture
                    surface = newSurface

                    for (session in sessions) {
                        // Each session is pointed at the new surface before the old one is
                        // released.
                        session.state.setPreviewSurface(newSurface)
                    }

                    // On the first swap there is no old texture or surface, so the safe calls skip
                    // the release.
                    oldSurfaceTexture?.release()
                    oldSurface?.release()
                }
            }
            22 -> {
                (this.first as CaptureHolder).run {
                    // The timestamp is taken when this task runs, not when it was queued.
                    val time = timestamp()
                    // The capture future's outcome, success or failure, is forwarded to the
                    // callback.
                    FutureChains.propagate(
                        FutureSupport.getFuture(CaptureTask(time, this)),
                        this@DispatchTask.second as Callback
                    )
                }
            }
            23 -> {
                (this.first as CaptureHolder).run {
                    val listener = this@DispatchTask.second as Listener
                    // The listener is removed from both the set and the map, so the two stay in
                    // step.
                    listenerSet.set.remove(listener)
                    listenerSet.map.remove(listener)
                }
            }
            24 -> {
                (this.first as ResultFilter).run {
                    val result = this@DispatchTask.second as TotalCaptureResult
                    // Matches are gathered in a separate set and removed in one removeAll call
                    // after the loop, rather than while iterating pending.
                    val inactiveMatchers = HashSet<Matcher>()
                    val pendingMatchers = pending
                    for (pendingMatcher in pendingMatchers) {
                        if (pendingMatcher.matches(result)) inactiveMatchers.add(pendingMatcher)
                    }
                    // Every pending matcher that accepts this result is removed, so each one is
                    // satisfied at most once.
                    if (!inactiveMatchers.isEmpty()) pendingMatchers.removeAll(inactiveMatchers)
                }
            }
            25 -> {
                (this.first as EventSink).send(this.second as Event)
            }
            26 -> {
                val surface = this.first as Surface
                val surfaceTexture = this.second as SurfaceTexture
                // The surface and its texture are released together. Kind 21 releases its old pair
                // in the same order.
                surface.release()
                surfaceTexture.release()
            }
            27 -> {
                (this.first as UseCaseController).run {
                    val useCaseId = this@DispatchTask.second as String
                    // The message is logged even when the ID is unknown.
                    log("Use case $useCaseId INACTIVE", null)
                    owner.useCases.run {
                        if (containsKey(useCaseId)) {
                            val useCaseState = get(useCaseId) as UseCaseState
                            useCaseState.active = false
                            // A retained use case stays in the map marked inactive; any other is
                            // removed.
                            if (!useCaseState.retained) remove(useCaseId)
                        }
                    }
                    // Listeners are notified in every case, including for an unknown ID.
                    notifyChanged()
                }
            }
            28 -> {
                val presenceSource = this.first as PresenceSource
                val callback = this.second as Callback
                try {
                    // Each camera ID is wrapped in a CameraEntry holding a one-element list and a
                    // null second value.
                    val refreshedList = presenceSource.manager.cameraIdList().map { value ->
                        CameraEntry(arrayListOf(value), null)
                    }
                    Log.d("Camera2PresenceSrc", "[FetchData] Refreshed camera list: ${refreshedList.joinToString()}")
                    // The list is published to the source before the callback hears of it. On
                    // failure, a null list is published with the error instead.
                    presenceSource.publish(refreshedList, null)
                    callback.onSuccess(refreshedList)
                } catch (cameraException: CameraException) {
                    Log.e("Camera2PresenceSrc", "[FetchData] Failed to get camera list for refresh.", cameraException)
                    CameraError(cameraException).let { errorItem ->
                        presenceSource.publish(null, errorItem)
                        callback.onFailure(errorItem)
                    }
                }
            }
            else -> {
                (this.first as ShutdownHolder).run {
                    // shutdown runs first, then the writer flag is cleared and the writer, if any,
                    // is closed.
                    shutdown()
                    (this@DispatchTask.second as ImageWriterHolder).let { imageWriterInfo ->
                        imageWriterInfo.flag.set(false)
                        imageWriterInfo.writer?.close()
                    }
                }
            }
        }
    }
}

/*
 * Runs MainActivity under Robolectric with PageShadow capturing every script run in the page. Each
 * test drives the player plugin the way the page would, by posting IPC messages and reading the
 * callback scripts and "player:" events back. Streams come from a small HTTP server on loopback,
 * and the PlayerView and its player are found in the WebView's parent. The tests cover playback,
 * errors, tracks, layout, insets, update installation, boot start and the exit note. Helpers wait
 * by draining the main looper, because commands and events travel through it.
 */
package ch.melvotor.yapplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.graphics.Insets;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.inputmethod.InputMethodManager;

import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.ui.PlayerView;

import app.tauri.plugin.Invoke;

import camera.CallbackAdapter;

import ch.melvotor.yaptv.Ipc;
import ch.melvotor.yaptv.MainActivity;
import ch.melvotor.yaptv.PageShadow;

import com.sun.net.httpserver.HttpServer;

import N0.N_2;
import N0.f0_2;
import N0.s_2;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import view.WindowInsetsWrapper;

/** The app started from its launcher, the page sending player commands, and streams served on loopback. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageShadow.class)
public class PlayerPluginTest {
    /**
     * Kept so tests can move the activity through pause and stop.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Written from server threads while tests read it, so it must be a thread-safe list.
     */
    private final List<String> agents = new CopyOnWriteArrayList<>();
    private HttpServer server;

    // a new session: ExitNote starts again as in a new process
    @Before
    public void restart() throws Exception {
        // The field is static, so without this reset an exit note from one session would carry
        // over into the next.
        Field dir = ExitNote.class.getDeclaredField("dir");
        dir.setAccessible(true);
        dir.set(null, null);
        // Cleared before building the activity, so the scripts a test reads come only from its own
        // session.
        PageShadow.scripts.clear();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
    }

    /**
     * Runs everything queued on the main looper, where plugin replies and player events are
     * posted.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 500 times with 10 ms pauses, about five seconds, draining the looper each round,
     * then fails if the condition never held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    // the page's answer to the command: "1:" + data or "2:" + reason
    private String call(String command, String payload) throws Exception {
        // Remembering the script count lets the reply to this command be told apart from earlier
        // ones.
        int from = PageShadow.scripts.size();
        ((Ipc) shadowOf(activity.webView).getJavascriptInterface("ipc")).postMessage("{\"cmd\":\"plugin:player|"
                + command + "\",\"callback\":1,\"error\":2,\"payload\":" + payload + "}");
        // Replies start with "window['_" followed by the callback or error id, 1 or 2 here.
        await(() -> PageShadow.scripts.stream().skip(from).anyMatch(s -> s.startsWith("window['_")));
        String s = PageShadow.scripts.stream().skip(from).filter(a -> a.startsWith("window['_")).findFirst().get();
        // In "window['_1']({...})" the id sits at index 9 and the payload starts at index 13,
        // after "window['_1']("; dropping the last character removes the closing parenthesis. This
        // only works because both ids are single digits.
        return s.charAt(9) + ":" + s.substring(13, s.length() - 1);
    }

    private JSONObject ok(String command, String payload) throws Exception {
        // Drops the "1:" prefix; an error reply would make the JSON parse fail, which is how the
        // test notices it.
        return new JSONObject(call(command, payload).substring(2));
    }

    private U0.C_2 play(String url, String more) throws Exception {
        ok("play", "{\"url\":\"" + url + "\"" + more + "}");
        U0.C_2 player = player();
        // Waits until F() no longer returns 2, the value it holds right after play.
        await(() -> player.F() != 2);
        return player;
    }

    private static List<JSONObject> events(String name) throws Exception {
        String prefix = "window.dispatchEvent(new CustomEvent(\"player:" + name + "\",{detail:";
        List<JSONObject> found = new ArrayList<>();
        for (String s : PageShadow.scripts) {
            // Event scripts end with "}))", the closing of the detail object and the two calls;
            // removing those three characters leaves the detail JSON.
            if (s.startsWith(prefix)) found.add(new JSONObject(s.substring(prefix.length(), s.length() - 3)));
        }
        return found;
    }

    private static JSONObject last(String name) throws Exception {
        List<JSONObject> all = events(name);
        // Throws if no such event was sent, which fails the test.
        return all.get(all.size() - 1);
    }

    private String serve(int status) throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Records each request's User-Agent so tests can check which one the player sent.
            agents.add(exchange.getRequestHeaders().getFirst("User-Agent"));
            // A length of -1 sends the status with an empty body.
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/tv.ts";
    }

    private PlayerView view() {
        ViewGroup root = (ViewGroup) activity.webView.getParent();
        for (int i = 0; i < root.getChildCount(); i++) {
            // The PlayerView is added next to the WebView in the same parent, so a linear search
            // over the children finds it.
            if (root.getChildAt(i) instanceof PlayerView view) return view;
        }
        return null;
    }

    private U0.C_2 player() {
        PlayerView view = view();
        return view == null ? null : (U0.C_2) view.player;
    }

    @Test
    public void deviceInfoBootStartAndOverlaySettings() throws Exception {
        // Declaring the leanback feature makes the device count as a television.
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        assertEquals("{\"television\":true,\"manufacturer\":\"" + Build.MANUFACTURER + "\",\"model\":\"" + Build.MODEL
                + "\",\"abis\":" + new JSONArray(Build.SUPPORTED_ABIS) + ",\"androidId\":\"a1b2\"}",
                ok("deviceInfo", "{}").toString());
        // With boot start off and no overlay permission, the plugin reports that the permission is
        // needed.
        assertEquals("{\"television\":true,\"on\":false,\"overlayNeeded\":true,\"overlayGranted\":false}",
                ok("bootStart", "{}").toString());
        assertTrue(ok("setBootStart", "{\"on\":true}").getBoolean("on"));
        // Robolectric starts any intent unless activity checking is on, so the overlay screen is
        // the first choice and succeeds.
        assertEquals("1:{\"opened\":\"overlay\"}", call("openOverlaySettings", "{}"));
    }

    private File apk(String packageName, long version, String signer) throws Exception {
        File file = new File(activity.getCacheDir(), "update.apk");
        // Only the bytes matter to the checksum check; the package details come from the archive
        // info registered below.
        Files.write(file.toPath(), "apk".getBytes());
        PackageInfo archive = new PackageInfo();
        archive.packageName = packageName;
        archive.setLongVersionCode(version);
        archive.signingInfo = signing(signer);
        // Registering null for a missing package name makes the archive look unreadable.
        shadowOf(activity.getPackageManager()).setPackageArchiveInfo(file.getCanonicalPath(), packageName == null ? null : archive);
        return file;
    }

    private static SigningInfo signing(String hex) {
        SigningInfo info = new SigningInfo();
        shadowOf(info).setSignatures(new Signature[]{new Signature(hex)});
        return info;
    }

    private String install(File file, String sha) throws Exception {
        // Pads the SHA-256 digest to 64 hex digits, so a digest with leading zeros still matches.
        if (sha == null) sha = String.format("%064x", new java.math.BigInteger(1,
                MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(file.toPath()))));
        return call("installUpdate", "{\"path\":\"" + file + "\",\"sha256\":\"" + sha + "\"}");
    }

    @Test
    public void installUpdateChecksTheFileBeforeTheInstaller() throws Exception {
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        // The app's own package is signed "aa", so archives signed otherwise should be refused.
        packages.getInternalMutablePackageInfo(activity.getPackageName()).signingInfo = signing("aa");
        File outside = new File(activity.getCacheDir() + "-extra/update.apk");
        outside.getParentFile().mkdirs();
        Files.write(outside.toPath(), "apk".getBytes());
        // A file outside the cache directory is refused as missing and left where it is.
        assertEquals("2:\"missing\"", install(outside, "00"));
        assertTrue(outside.exists());
        assertEquals("2:\"missing\"", install(new File(activity.getCacheDir(), "none.apk"), "00"));
        String self = activity.getPackageName();
        // Each row holds the expected refusal, the archive's package, version, signer and the
        // checksum to send; null means the correct checksum is computed. The rows walk through a
        // checksum mismatch, an unreadable archive, a foreign package, an older version and a
        // foreign signer.
        String[][] refusals = {{"checksum", self, "2", "aa", "00"}, {"package", null, "2", "aa", null},
                {"package", "other.app", "2", "aa", null}, {"version", self, "1", "aa", null},
                {"signature", self, "2", "bb", null}};
        for (String[] refusal : refusals) {
            File file = apk(refusal[1], Long.parseLong(refusal[2]), refusal[3]);
            assertEquals("2:\"" + refusal[0] + "\"", install(file, refusal[4]));
            // Every refused file inside the cache is deleted.
            assertFalse(file.exists());
        }
        packages.setCanRequestPackageInstalls(false);
        File file = apk(self, 2, "aa");
        assertEquals("2:\"permission\"", install(file, null));
        Intent opened = shadowOf(activity.getApplication()).getNextStartedActivity();
        // Without install permission, the plugin opens the unknown-sources screen for its own
        // package and reports the refusal.
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES + " package:" + self, opened.getAction() + " " + opened.getData());
        packages.setCanRequestPackageInstalls(true);
        assertEquals("1:{}", install(file, null));
        opened = shadowOf(activity.getApplication()).getNextStartedActivity();
        // The installer gets a content URI from the app's file provider, together with read
        // permission.
        assertTrue(opened.getDataString().matches("content://ch\\.melvotor\\.yaptv\\.fileprovider/.+/update\\.apk"));
        assertTrue((opened.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        shadowOf(activity.getApplication()).checkActivities(true);
        // Once activity checking is on and no installer resolves, the start fails and is reported
        // as an install error.
        assertEquals("2:\"install\"", install(file, null));
    }

    @Test
    public void lastExitTellsOfThePreviousSessionOnce() throws Exception {
        // A fresh session with nothing recorded yields a null note.
        assertEquals("1:{\"note\":null}", call("lastExit", "{}"));
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // A no-op handler is set first, so when restart's activity wraps it, the simulated crash
        // below does not reach the real handler.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {});
        restart();
        // Calls the handler installed by the activity, which should write a crash note before
        // passing the error on.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new Error("boom"));
        Thread.setDefaultUncaughtExceptionHandler(before);
        restart();
        // The new session reports the crash from the previous one, with its message.
        JSONObject note = ok("lastExit", "{}").getJSONObject("note");
        assertEquals("crash boom", note.getString("kind") + " " + note.getJSONObject("error").getString("message"));
        // After clearing, the next session finds no note.
        ok("clearLastExit", "{}");
        restart();
        assertEquals("1:{\"note\":null}", call("lastExit", "{}"));
        // Playback is left running when the session ends, so the next session reports it as killed
        // and keeps the stream's live flag.
        ok("play", "{\"url\":\"" + serve(200) + "\",\"live\":true}");
        restart();
        note = ok("lastExit", "{}").getJSONObject("note");
        assertEquals("killed true", note.getString("kind") + " " + note.getJSONObject("playback").getBoolean("live"));
    }

    @Test
    public void keyboardShowsAndHides() throws Exception {
        InputMethodManager keyboard = activity.getSystemService(InputMethodManager.class);
        ok("showKeyboard", "{}");
        // Showing the keyboard is delayed, so a second of looper time is run before checking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shadowOf(keyboard).isSoftInputVisible() && activity.webView.hasFocus());
        ok("hideKeyboard", "{}");
        // A quick show and hide after the first pair must end with the keyboard hidden, so the
        // last command wins.
        ok("showKeyboard", "{}");
        ok("hideKeyboard", "{}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void layoutPlacesTheViewAndTheWindow() throws Exception {
        ok("setResizeMode", "{\"mode\":\"fill\"}");
        // The layout is given in page units and multiplied by the scale: 640 and 360 become 1680
        // and 945, and x 10 and y 4 become 26.25 and 10.5.
        ok("setLayout", "{\"mode\":\"behind\",\"x\":10,\"y\":4,\"width\":640,\"height\":360,\"scale\":2.625}");
        PlayerView view = view();
        ViewGroup.MarginLayoutParams place = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // The margins 26 and 10 show that fractions are dropped, not rounded; "fill" shows up as
        // resize mode 4.
        assertEquals("1680x945+26+10 4", place.width + "x" + place.height + "+" + place.leftMargin + "+"
                + place.topMargin + " " + view.resizeMode);
        // In "behind" mode the video sits first among the children, under the page, and the window
        // goes landscape.
        assertSame(view, ((ViewGroup) view.getParent()).getChildAt(0));
        assertEquals(1, activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        ok("setLayout", "{\"mode\":\"above\",\"width\":640,\"height\":360}");
        ViewGroup parent = (ViewGroup) view.getParent();
        // In "above" mode the video moves to the last child, over the page, and the resize mode
        // and orientation are reset.
        assertSame(view, parent.getChildAt(parent.getChildCount() - 1));
        assertEquals(0, view.resizeMode);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
        assertTrue((activity.getWindow().getInsetsController().getRequestedVisibleTypes() & WindowInsets.Type.systemOverlays()) != 0);
        // A zero width hides the view.
        ok("setLayout", "{\"mode\":\"above\",\"width\":0,\"height\":360}");
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void exitAppAndPluginCallRunnable() throws Exception {
        ok("exitApp", "{}");
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        restart();
        PlayerPlugin plugin = new PlayerPlugin(activity);
        // The two constructors are run directly, outside IPC, and their replies must show up as
        // callbacks 1 and 3.
        new PluginCallRunnable(new Invoke(activity.webView, 1, 2, new JSONObject()), plugin).run();
        new PluginCallRunnable(plugin, new Invoke(activity.webView, 3, 4, new JSONObject()), 2).run();
        // Per the assertion, the first form answers like openOverlaySettings and the second, given
        // 2, answers with an empty object, like the exitApp reply.
        assertEquals("[window['_1']({\"opened\":\"overlay\"}), window['_3']({})]", PageShadow.scripts.toString());
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }

    @Test
    public void backgroundStopsPlaybackOnceAndTapsReachThePage() throws Exception {
        play(serve(200), "");
        // A down and up pair on the video counts as one tap, forwarded to the page as one event.
        view().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(1, events("tap").size());
        // Going to the background stops playback once, reports one "stopped" event and removes the
        // player.
        controller.pause().stop();
        assertEquals(1, events("stopped").size());
        assertNull(player());
    }

    @Test
    public void stoppingWhileTheStreamOpensSendsNoError() throws Exception {
        String url = serve(200).replace("tv.ts", "slow");
        // The slow handler holds the request for 1.5 seconds, so stop and the second play happen
        // while the stream is still opening.
        server.createContext("/slow", exchange -> {
            try {
                Thread.sleep(1500);
            } catch (InterruptedException e) {}
            exchange.sendResponseHeaders(200, -1);
        });
        ok("play", "{\"url\":\"" + url + "\"}");
        ok("stop", "{}");
        ok("play", "{\"url\":\"" + url + "\"}");
        controller.pause().stop();
        assertEquals(1, events("stopped").size());
        // Only the final stop from the background is reported, and the abandoned opens produce no
        // error.
        assertEquals(0, events("error").size());
    }

    @Test
    public void insetsPadThePage() throws Exception {
        View root = (View) activity.webView.getParent();
        WindowInsets insets = new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.statusBars(), Insets.of(0, 24, 0, 0))
                .setInsets(WindowInsets.Type.navigationBars(), Insets.of(0, 0, 0, 48)).build();
        // The root pads itself by the status and navigation bar heights, 24 at the top and 48 at
        // the bottom.
        root.dispatchApplyWindowInsets(insets);
        assertEquals("0 24 0 48", root.getPaddingLeft() + " " + root.getPaddingTop() + " " + root.getPaddingRight()
                + " " + root.getPaddingBottom());
        WindowInsets typing = new WindowInsets.Builder(insets)
                .setInsets(WindowInsets.Type.ime(), Insets.of(0, 0, 0, 800)).build();
        View plain = new View(activity);
        // An adapter of kind 0 wrapping the plugin applies insets to a plain view.
        WindowInsetsWrapper result = new CallbackAdapter(0, new PlayerPlugin(activity)).onApplyInsets(plain,
                new WindowInsetsWrapper(typing));
        // The 800 keyboard inset becomes the view's bottom padding and the insets are consumed.
        assertTrue(result.insets.isConsumed() && plain.getPaddingBottom() == 800);
        ok("setLayout", "{\"mode\":\"behind\",\"width\":640,\"height\":360}");
        idle();
        // Once the video goes behind the page, the root drops its top and bottom padding.
        assertEquals(0, root.getPaddingTop() + root.getPaddingBottom());
    }

    private static s_2 format(String mime, String language) {
        // Only fields n and d are set here; tests add the other fields they need.
        s_2 format = new s_2();
        format.n = mime;
        format.d = language;
        return format;
    }

    private JSONObject note() throws Exception {
        // The exit note is written to this file during playback, so tests can inspect it without
        // ending the session.
        File file = new File(activity.getFilesDir(), "exit-note/playing.json");
        return new JSONObject(Files.readString(file.toPath())).getJSONObject("playback");
    }

    @Test
    public void playOpensTheStreamWithItsSettings() throws Exception {
        // Both a non-HTTP scheme and an HTTP URL without a host are refused before any player
        // exists.
        assertEquals("2:\"Unsupported stream URL\"", call("play", "{\"url\":\"ftp://host/tv.ts\"}"));
        assertEquals("2:\"Unsupported stream URL\"", call("play", "{\"url\":\"http:///tv.ts\"}"));
        String url = serve(200);
        U0.C_2 p = play(url, ",\"userAgent\":\"Box/2\",\"bufferStartMs\":2000,\"bufferRebufferMs\":5000,"
                + "\"bufferAheadMs\":30000,\"startSeconds\":45.5,\"subtitleLanguage\":\"\"");
        // One request was made, carrying the custom User-Agent.
        assertEquals(List.of("Box/2"), agents);
        // The three buffer settings given as 30000, 2000 and 5000 appear in the load control's
        // array as asserted.
        assertArrayEquals(new int[]{30000, 30000, 30000, 30000, 2000, 2000, 5000, 5000}, p.loadControl.ms);
        assertEquals("en", p.I().audioLanguage);
        assertEquals(1, p.I().ignoredTextFlags);
        assertEquals("{\"state\":\"ready\",\"playing\":true,\"playWhenReady\":true}", last("state").toString());
        // Progress starts at the 45.5 second start position and, after one second of looper time,
        // reads about 46.5.
        assertEquals(45.5, events("progress").get(0).getDouble("time"), 0.1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(46.5, events("progress").get(1).getDouble("time"), 0.1);
        assertFalse(note().getBoolean("live"));

        p = play(url, ",\"live\":true,\"startSeconds\":45,\"bufferAheadMs\":500,\"bufferStartMs\":0,"
                + "\"bufferRebufferMs\":0,\"language\":\"de\"");
        // With no userAgent given, the player sends the app's default.
        assertEquals("YapTV/0.1.0", agents.get(1));
        // For this live stream the small and zero buffer values do not appear as given; the array
        // holds the values asserted instead.
        assertArrayEquals(new int[]{50000, 1000, 50000, 50000, 1000, 1000, 2000, 1000}, p.loadControl.ms);
        // For a live stream y() reads 0 despite startSeconds 45.
        assertEquals(0, p.y());
        assertEquals("de", p.I().audioLanguage);
        assertNull(p.I().textLanguage);
    }

    @Test
    public void controlsActOnThePlayer() throws Exception {
        for (String command : new String[]{"pause", "resume", "stop", "seek", "setVolume"}) {
            // Without a player, every control command still succeeds with an empty reply.
            assertEquals("1:{}", call(command, "{\"seconds\":1,\"volume\":1}"));
        }
        U0.C_2 p = play(serve(200), "");
        ok("pause", "{}");
        assertEquals("{\"state\":\"ready\",\"playing\":false,\"playWhenReady\":false}", last("state").toString());
        ok("seek", "{\"seconds\":-5}");
        // A negative seek is clamped to 0, and 12.345 seconds becomes 12345 through y().
        assertEquals(0, p.y());
        ok("seek", "{\"seconds\":12.345}");
        assertEquals(12345, p.y());
        await(() -> p.F() == 3);
        ok("resume", "{}");
        assertTrue(last("state").getBoolean("playing"));
        ok("setVolume", "{\"volume\":1.5}");
        // A volume of 1.5 is clamped to 1.
        assertEquals(1f, p.e0, 0);
        ok("stop", "{}");
        assertTrue(p.m.I0);
        // Stop detaches the player from the view.
        assertNull(view().player);
    }

    @Test
    public void failuresReachThePageOnce() throws Exception {
        // A 404 from the server must reach the page as a network error carrying the HTTP status.
        play(serve(404), "");
        assertEquals(new JSONObject("{\"kind\":\"network\",\"code\":\"ERROR_CODE_IO_BAD_HTTP_STATUS\",\"status\":404,"
                + "\"message\":\"Source error\"}").toString(), events("error").get(0).toString());
        // A failure removes the player, and the error is sent just once.
        assertNull(player());
        assertEquals(1, events("error").size());

        // Each row pairs an error code passed to N_2 with the error kind the page should receive.
        String[][] kinds = {{"2002", "timeout"}, {"3001", "format"}, {"4001", "decode"},
                {"1000", "engine"}};
        for (String[] kind : kinds) {
            U0.C_2 p = play(serve(200), "");
            p.n.e(10, l -> l.onPlayerError(new N_2("x", null, Integer.parseInt(kind[0]))));
            assertEquals(kind[1], last("error").getString("kind"));
            assertNull(player());
        }
        U0.C_2 p = play(serve(200), "");
        s_2 format = format("video/avc", null);
        format.u = 1920;
        format.v = 1080;
        b1.m_2 decoder = new b1.m_2("init", new b1.n_2("c2.avc", false));
        // For a decoder failure, the detail names the format's MIME type, its size and the
        // decoder's name.
        p.n.e(10, l -> l.onPlayerError(new U0.j_2("r", decoder, 4001, 1, "Video", format)));
        assertEquals("video/avc \u00b7 1920\u00d71080 \u00b7 c2.avc", last("error").getString("detail"));
    }

    @Test
    public void liveWindowAndUnknownContainersRecover() throws Exception {
        U0.C_2 p = play(serve(200), ",\"startSeconds\":40");
        ok("seek", "{\"seconds\":90}");
        // After this error the player starts again: F() returns 2 and y() reads 0, not the 90
        // seconds sought before.
        p.n.e(10, l -> l.onPlayerError(new N_2("behind", null, 1002)));
        assertEquals(2, p.F());
        assertEquals(0, p.y());
        await(() -> p.F() == 3);
        // The first parse failure with this cause is handled by reopening the item with the HLS
        // MIME type at the 40 second start, in the same player, with no error sent.
        p.n.e(10, l -> l.onPlayerError(new N_2("parse", new e1.j0_2("none"), 3003)));
        assertEquals("application/x-mpegURL", p.item.localConfiguration.mimeType);
        assertEquals(40000, p.y());
        assertSame(p, player());
        assertEquals(0, events("error").size());
        // A second failure of the same kind is not retried and reaches the page as a format error.
        p.n.e(10, l -> l.onPlayerError(new N_2("parse", new e1.j0_2("none"), 3003)));
        assertEquals("format", last("error").getString("kind"));
    }

    @Test
    public void tracksAreLabelledAndSelectable() throws Exception {
        // Selecting a track before anything plays is accepted and does nothing.
        assertEquals("1:{}", call("selectTrack", "{\"kind\":\"text\",\"index\":0}"));
        U0.C_2 p = play(serve(200), "");
        s_2 german = format("audio/ac3", "de");
        german.F = 6;
        s_2 commentary = format(null, "und");
        commentary.f = 8;
        s_2 english = format("text/vtt", "en");
        english.e = 2;
        english.f = 0x400;
        f0_2 second = new f0_2(new f0_2.TrackGroup(1, commentary), false, false);
        List<f0_2> groups = List.of(new f0_2(new f0_2.TrackGroup(1, german), true, true), second,
                new f0_2(new f0_2.TrackGroup(3, english), true, false));
        // Sends three groups, two for audio and one for text, with the formats' fields set as
        // above.
        p.n.e(2, l -> l.onTracksChanged(new N0.g0_2(groups)));
        // The labels, flags, languages and selected indices the page receives are derived from
        // those fields, as asserted.
        assertEquals("{\"audio\":[\"German · AC3 · 5.1\",\"2\"],\"audioFlags\":[[],[\"commentary\",\"unsupported\"]],"
                + "\"audioIndex\":0,\"text\":[\"English\"],\"textFlags\":[[\"forced\",\"sdh\"]],\"textIndex\":-1,"
                + "\"audioLanguages\":[\"de\",\"und\"],\"textLanguages\":[\"en\"],\"audioUnsupported\":false}",
                last("tracks").toString());
        ok("selectTrack", "{\"kind\":\"audio\",\"index\":1}");
        // Choosing audio index 1 sets an override on the second group's track 0.
        assertSame(second.b, p.I().overrides.get(1).a);
        assertEquals(List.of(0), p.I().overrides.get(1).b);
        ok("selectTrack", "{\"kind\":\"audio\",\"index\":9}");
        // An audio index past the end removes the override rather than failing.
        assertNull(p.I().overrides.get(1));
        ok("selectTrack", "{\"kind\":\"text\",\"index\":4}");
        // A text index past the end disables the type given to the text group, 3.
        assertTrue(p.I().disabledTypes.contains(3));
    }

    @Test
    public void videoEventsAndExitNoteFollowTheDecoders() throws Exception {
        U0.C_2 p = play(serve(200), "");
        s_2 video = format("video/hevc", null);
        video.k = "hvc1.2.4.L153";
        video.u = 3840;
        video.v = 2160;
        video.y = 50f;
        video.D = new s_2.Color();
        video.D.c = 6;
        var at = new AnalyticsListener.EventTime();
        // The analytics callbacks are fired together, so the single "video" event checked below
        // must combine all four.
        p.t.e0.e(0, l -> {
            l.onDroppedVideoFrames(at, 3, 100);
            l.onVideoDecoderInitialized(at, "c2.hevc", 0, 0);
            l.onAudioDecoderInitialized(at, "c2.aac", 0, 0);
            l.onVideoInputFormatChanged(at, video, null);
        });
        assertEquals(new JSONObject("{\"decoder\":\"c2.hevc\",\"audioDecoder\":\"c2.aac\",\"mime\":\"video/hevc\","
                + "\"codecs\":\"hvc1.2.4.L153\",\"width\":3840,\"height\":2160,\"fps\":50,\"dropped\":3}").toString(),
                last("video").toString());
        JSONObject note = note();
        // The exit note takes the decoder and dropped count from these callbacks, and the bit
        // depth and HDR kind from the format's codecs string and color field.
        assertEquals("c2.hevc 3 10 HDR10", note.getString("videoDecoder") + " " + note.getInt("dropped") + " "
                + note.getInt("bitDepth") + " " + note.getString("hdr"));
    }
}

package ch.melvotor.yapplayer

import N0.s_2

import android.app.ActivityManager
import android.content.ComponentCallbacks2
import android.content.Context
import android.media.MediaFormat
import android.os.Build
import android.os.SystemClock

import java.io.File
import java.util.Locale
import java.util.regex.Pattern

import org.json.JSONArray
import org.json.JSONObject

/**
 * Dernier état connu de l'app, dans un fichier privé :
 * quel média, quelles pistes, quelle mémoire, quel décodeur,
 * et comment la session s'est terminée.
 */
object ExitNote {

    private const val LAST = "last-exit.json"
    private const val CRASH = "crash.json"
    private const val PLAYING = "playing.json"

    private const val MB = 1024 * 1024L
    private const val REWRITE_MS = 30 * 1000L

    // Niveau noté par onLowMemory.
    private const val TRIM_COMPLETE = 80

    // Lu aussi depuis le gestionnaire de crash et les callbacks mémoire.
    @Volatile
    private var playback: JSONObject? = null
    private var app: JSONObject = JSONObject()
    private var dir: File? = null
    private var memory: ActivityManager? = null
    private var startedAt = 0L
    private var lastWrite = 0L

    // Niveau de trim le plus haut vu pendant la lecture, -1 si aucun.
    private var trimLevel = -1

    // Dernière erreur du lecteur.
    @Volatile
    private var playerError: JSONObject? = null

    /**
     * À appeler au démarrage. Les appels suivants ne font rien.
     */
    fun start(context: Context) {
        if (dir != null) return
        val appContext = context.applicationContext
        val dirNow = File(appContext.filesDir, "exit-note").apply { mkdirs() }
        dir = dirNow
        memory = appContext.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager

        app = JSONObject().apply {
            // An empty version when the package lookup fails.
            put(
                "version", runCatching {
                    @Suppress("DEPRECATION")
                    appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionName
                }.getOrNull().orEmpty(),
            )
            put("android", Build.VERSION.RELEASE.orEmpty())
            put("sdk", Build.VERSION.SDK_INT)
            // Empty values from Build are skipped by listOfNotNull; the result is cut to 48
            // characters.
            put(
                "model", listOfNotNull(Build.MANUFACTURER, Build.MODEL)
                    .joinToString(" ").take(48),
            )
        }

        // Transforme la note de la session précédente en last-exit.json.
        settle(dirNow)

        // The new handler writes crash.json first and then hands the error to the previous
        // handler, so the default handling still runs after the note is saved.
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            try {
                // Any throwable from writing is swallowed so the previous handler is always
                // reached.
                writeCrash(thread, error)
            } catch (_: Throwable) {
                // Ne jamais empêcher le gestionnaire précédent de tourner
            }
            previous?.uncaughtException(thread, error)
        }

        appContext.registerComponentCallbacks(object : ComponentCallbacks2 {
            override fun onTrimMemory(level: Int) {
                // Only levels below 20 (TRIM_MEMORY_UI_HIDDEN) are noted, and only while something
                // is playing.
                if (playback == null || level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) return
                // Only a level higher than the one already noted triggers a write, so repeated
                // callbacks at the same level write once.
                if (level <= trimLevel) return
                trimLevel = level
                write(force = true)
            }

            override fun onLowMemory() {
                if (playback == null) return
                // onLowMemory has no level, so it records 80 and skips the below-20 filter.
                trimLevel = TRIM_COMPLETE
                write(force = true)
            }

            override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {}
        })
    }

    /**
     * Début d'une lecture.
     */
    fun playing(live: Boolean, bufferCapBytes: Int) {
        startedAt = SystemClock.elapsedRealtime()
        trimLevel = -1

        playback = JSONObject().apply {
            put("live", live)
            // Long division truncates: 52428800 bytes gives 50, and anything under 1 MB gives 0.
            put("bufferCapMb", bufferCapBytes / MB)
        }
        write(force = true)
    }

    /** Réécrit l'état au plus une fois par REWRITE_MS. */
    fun tick() {
        if (playback != null) write(force = false)
    }

    /**
     * Note le format vidéo.
     */
    fun video(format: s_2) {
        val state = playback ?: return
        state.put("width", format.u)
        state.put("height", format.v)
        format.y.takeIf { it > 0f }?.let { state.put("fps", it) }
        state.put("mime", format.n ?: "")
        state.put("codecs", format.k ?: "")
        listOf(format.h, format.j, format.i)
            .firstOrNull { it > 0 }
            ?.let { state.put("bitrate", it) }

        // A positive value from format.D?.e wins; otherwise the codecs string decides.
        val bits = format.D?.e?.takeIf { it > 0 } ?: tenBitFromCodecs(format.k)
        if (bits != null) state.put("bitDepth", bits)

        val hdr = when {
            format.n == "video/dolby-vision" -> "Dolby Vision"
            format.D?.c == MediaFormat.COLOR_TRANSFER_HLG -> "HLG"
            format.D?.c == MediaFormat.COLOR_TRANSFER_ST2084 -> "HDR10"
            else -> ""
        }
        if (hdr.isNotEmpty()) state.put("hdr", hdr)
        write(force = true)
    }

    /** 10 si la chaîne codecs annonce un profil 10 bits, sinon null. */
    private fun tenBitFromCodecs(codecs: String?): Int? {
        // Locale.ROOT keeps the lowercasing independent of the device language.
        val codec = codecs?.lowercase(locale = Locale.ROOT) ?: return null
        val ten = codec.startsWith("hvc1.2.") ||
                codec.startsWith("hev1.2.") ||
                codec.startsWith("vp09.02.") ||
                Pattern.compile("^av01\\.\\d\\.\\d{2}[a-z]\\.10").matcher(codec).find()
        return if (ten) 10 else null
    }

    /** Note le format audio. */
    fun audio(format: s_2) {
        val state = playback ?: return
        state.put("audioMime", format.n ?: "")
        if (format.F > 0) state.put("audioChannels", format.F)
        write(force = true)
    }

    fun dropped(count: Int) {
        playback?.put("dropped", count)
    }

    /**
     * Note la dernière erreur du lecteur, avec sa cause racine.
     */
    fun error(code: String, failure: Throwable, detail: String?, recovered: Boolean) {
        var root = failure
        // Stops at the first throwable with no cause or whose cause is itself.
        while (root.cause != null && root.cause !== root) root = root.cause!!
        playerError = JSONObject().apply {
            put("code", code.take(60))
            put("message", scrub(failure.message))
            if (!detail.isNullOrEmpty()) put("detail", scrub(detail))
            // A cause is only recorded when the chain goes deeper than the failure itself.
            if (root !== failure) {
                put(
                    "cause",
                    "${root.javaClass.simpleName}: ${scrub(root.message, 200)}".take(240),
                )
            }
            put("at", System.currentTimeMillis())
            put("recovered", recovered)
        }
        // Without playback, the error is kept for the next write or crash note.
        if (playback != null) write(force = true)
    }

    /**
     * Note le décodeur vidéo ou audio utilisé.
     */
    fun decoder(kind: String, name: String) {
        playback?.put(
            if (kind == "video") "videoDecoder"
            else "audioDecoder",
            name.take(80),
        )
        write(force = true)
    }

    /** Fin normale de la lecture : efface l'état en cours. */
    fun stopped() {
        if (playback != null) {
            playback = null
            // Removing playing.json on a normal stop is what keeps the next start from reporting
            // "killed".
            dir?.let { File(it, PLAYING).delete() }
        }
    }

    /** Efface la note de la session précédente. */
    fun clear() {
        dir?.let { File(it, LAST).delete() }
    }

    /** La dernière session connue, ou null s'il n'y a pas de note. */
    fun last(): JSONObject? = dir?.let { read(File(it, LAST)) }

    private fun write(force: Boolean) {
        val dir = this.dir ?: return
        val state = playback ?: return
        val now = SystemClock.elapsedRealtime()
        // Forced writes also reset lastWrite, so a tick within 30 s of any write does nothing.
        if (!force && now - lastWrite < REWRITE_MS) return
        lastWrite = now
        // Counted from playing() with elapsedRealtime, which includes deep sleep; 95400 ms gives
        // 95.
        state.put("playedSec", (now - startedAt) / 1000)
        if (trimLevel >= 0) state.put("trimLevel", trimLevel)
        save(
            File(dir, PLAYING), JSONObject().apply {
                put("updatedAt", System.currentTimeMillis())
                put("app", app)
                put("memory", memoryNow())
                put("playback", state)
                playerError?.let { put("playerError", it) }
            },
        )
    }

    private fun writeCrash(thread: Thread, throwable: Throwable) {
        val dir = this.dir ?: return
        val frames = JSONArray()
        // At most 12 frames, each cut to 160 characters.
        for (element in throwable.stackTrace.take(12)) {
            frames.put("at $element".take(160))
        }
        // Première cause d'une autre classe que l'exception elle-même.
        var cause = throwable.cause
        // Skips causes of the same class as the thrown error, reaching the first different one.
        while (cause != null && cause.javaClass == throwable.javaClass) cause = cause.cause
        save(
            File(dir, CRASH), JSONObject().apply {
                put("at", System.currentTimeMillis())
                put("app", app)
                put("memory", memoryNow())
                put(
                    "error", JSONObject().apply {
                        put("type", throwable.javaClass.name)
                        put("message", scrub(throwable.message))
                        put("thread", scrub(thread.name, 40))
                        put("frames", frames)
                        if (cause != null) {
                            put(
                                "cause",
                                "${cause.javaClass.name}: ${scrub(cause.message)}".take(240),
                            )
                        }
                    },
                )
                playback?.let {
                    // Updates the shared playback object so the crash note has the elapsed time.
                    it.put("playedSec", (SystemClock.elapsedRealtime() - startedAt) / 1000)
                    put("playback", it)
                }
                playerError?.let { put("playerError", it) }
            },
        )
    }

    /** Mémoire du tas et du système, en Mo. */
    private fun memoryNow(): JSONObject = JSONObject().apply {
        val runtime = Runtime.getRuntime()
        put("heapUsedMb", (runtime.totalMemory() - runtime.freeMemory()) / MB)
        put("heapMaxMb", runtime.maxMemory() / MB)
        memory?.let { manager ->
            put("memoryClassMb", manager.memoryClass)
            put("largeMemoryClassMb", manager.largeMemoryClass)
            put("lowRam", manager.isLowRamDevice)
            val info = ActivityManager.MemoryInfo()
            manager.getMemoryInfo(info)
            put("systemFreeMb", info.availMem / MB)
            put("systemTotalMb", info.totalMem / MB)
            put("systemLow", info.lowMemory)
        }
    }

    /** Contenu JSON du fichier, ou null s'il manque ou est illisible. */
    private fun read(file: File): JSONObject? = runCatching {
        // Missing or malformed JSON both give null.
        if (file.isFile) JSONObject(file.readText()) else null
    }.getOrNull()

    /**
     * Écrit dans un fichier temporaire puis le renomme, en ignorant les erreurs.
     */
    private fun save(file: File, json: JSONObject) {
        runCatching {
            // The temporary file sits next to the target, so the rename stays within one
            // directory.
            val tmp = File(file.parentFile, file.name + ".tmp")
            tmp.writeText(json.toString())
            // Si le renommage échoue, supprime la cible et réessaie
            if (!tmp.renameTo(file)) {
                file.delete()
                tmp.renameTo(file)
            }
        }
    }

    /**
     * Fait de crash.json ou playing.json restants la note last-exit.json, puis les supprime.
     */
    private fun settle(dir: File) {
        // start runs this before the handlers are installed and before playing() can write, so
        // both files belong to the previous session.
        val crash = read(File(dir, CRASH))
        val playing = read(File(dir, PLAYING))
        val note = when {
            // A crash note wins over playing.json; put returns the same object with kind added.
            crash != null ->
                crash.put("kind", "crash")

            // Pas de crash mais une lecture en cours : le processus a été tué.
            playing != null ->
                JSONObject().apply {
                    put("kind", "killed")
                    // optLong gives 0 when updatedAt is missing.
                    put("at", playing.optLong("updatedAt"))
                    put("app", playing.optJSONObject("app"))
                    put("memory", playing.optJSONObject("memory"))
                    put("playback", playing.optJSONObject("playback"))
                    playing.optJSONObject("playerError")?.let { put("playerError", it) }
                }

            else ->
                null
        }
        if (note != null) {
            save(File(dir, LAST), note)
        }
        // Both files are deleted even when no note was made, so a session is reported only once.
        File(dir, CRASH).delete()
        File(dir, PLAYING).delete()
    }

    /**
     * Masque URL, identifiants, IP, hôtes et jetons, réduit les espaces, puis tronque.
     * @param max longueur maximale du résultat.
     */
    fun scrub(text: String?, max: Int = 300): String {
        if (text.isNullOrEmpty()) return ""
        // Order matters: whole URLs are masked first, then narrower patterns; TOKEN runs last, and
        // max applies after replacement, so placeholders count toward the length.
        return text
            .let { URL.replace(it, "<url>") }
            .let { XTREAM.replace(it, "/$1/<login>") }
            .let { QUERY.replace(it, "$1$2=<…>") }
            .let { LOGIN.replace(it, "<login>@") }
            .let { QUOTED_HOST.replace(it, "$1 \"<host>\"") }
            .let { IPV6.replace(it, "<ip>") }
            .let { IPV4.replace(it, "<ip>") }
            .let { HOST.replace(it, "<host>") }
            .let { TOKEN.replace(it, "<id>") }
            .let { Regex("\\s+").replace(it, " ") }
            .trim()
            .take(max)
    }

    private val URL = Regex("\\b[a-zA-Z][\\w+.-]*://\\S+")
    private val XTREAM =
        Regex("/(live|movie|series|timeshift|play|streaming)/[^/\\s]+/[^/\\s]+", RegexOption.IGNORE_CASE)
    private val LOGIN = Regex("[^\\s:/@\"']+:[^\\s@/\"']+@")
    private val QUERY =
        Regex("([?&;])(username|user|password|pass|token|key|auth|login)=[^\\s&;\"']*", RegexOption.IGNORE_CASE)
    private val IPV4 = Regex("\\b\\d{1,3}(?:\\.\\d{1,3}){3}(?::\\d+)?\\b")
    private val IPV6 = Regex("\\b(?:[0-9a-fA-F]{0,4}:){3,7}[0-9a-fA-F]{1,4}\\b")
    private val QUOTED_HOST = Regex("(host|hostname|server)\\s+\"[^\"]*\"", RegexOption.IGNORE_CASE)
    private val HOST = Regex(
        "\\b(?:[a-z0-9-]+\\.)+" +
                "(?:com|net|org|tv|ch|fr|de|it|es|nl|be|uk|eu|io|me|xyz|info|biz|cc|ru|pro|live|top|club|online|site|stream|link|co|us|ca|to|ws|su|pl|pt|tr|in)\\b(?!\\(|\\.[A-Za-z])",
        RegexOption.IGNORE_CASE,
    )

    // Longs identifiants contenant au moins un chiffre.
    private val TOKEN = Regex("\\b(?=[A-Za-z0-9_-]*\\d)[A-Za-z0-9_-]{20,}\\b")
}

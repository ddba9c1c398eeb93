/*
 * Wraps a PlayerPlugin and an invoke as a Runnable; run maps the stored action code to one of
 * seven static PlayerPlugin methods, passing both along.
 */
package ch.melvotor.yapplayer;

import app.tauri.plugin.Invoke;

/**
 * Runs one PlayerPlugin command, picked by action, for the given invoke.
 */
public final class PluginCallRunnable implements Runnable {
    public final int action;
    public final Invoke invoke;
    public final PlayerPlugin plugin;

    /**
     * Fixes action to 6, which falls to the default branch and opens the overlay settings.
     */
    public PluginCallRunnable(Invoke invoke, PlayerPlugin plugin) {
        this.action = 6;
        this.invoke = invoke;
        this.plugin = plugin;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                PlayerPlugin.runPause(invoke, plugin);
                return;
            case 1:
                PlayerPlugin.runResume(invoke, plugin);
                return;
            case 2:
                PlayerPlugin.runExitApp(invoke, plugin);
                return;
            case 3:
                PlayerPlugin.runStop(invoke, plugin);
                return;
            case 4:
                PlayerPlugin.runShowKeyboard(invoke, plugin);
                return;
            case 5:
                PlayerPlugin.runHideKeyboard(invoke, plugin);
                return;
            // Catches 6 and any code outside 0 to 5.
            default:
                PlayerPlugin.runOpenOverlaySettings(invoke, plugin);
                return;
        }
    }

    /**
     * Takes the code explicitly: 0 pause, 1 resume, 2 exit, 3 stop, 4 show and 5 hide keyboard.
     */
    public PluginCallRunnable(PlayerPlugin plugin, Invoke invoke, int action) {
        this.action = action;
        this.plugin = plugin;
        this.invoke = invoke;
    }
}

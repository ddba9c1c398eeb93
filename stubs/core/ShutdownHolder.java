// Stand-in for something that is shut down.
package core;

public interface ShutdownHolder {
    void shutdown();
}

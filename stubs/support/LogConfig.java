// Stand-in for the logging set-up; nothing needs setting up here.
package support;

public final class LogConfig {
    public static void init() {}
}

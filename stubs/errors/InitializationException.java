// Stand-in for androidx.startup's StartupException: an unchecked wrapper of what failed.
package errors;

public final class InitializationException extends RuntimeException {
    public InitializationException(Throwable cause) {
        super(cause);
    }
}

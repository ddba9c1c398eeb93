// Stand-in for a callback told a future's outcome; futures.Callback is one.
package async;

public interface Callback {
    void onSuccess(Object value);

    void onFailure(Throwable error);
}

// Stand-in for a consumer of one value.
package mediautil;

public interface Consumer {
    void accept(Object value);
}

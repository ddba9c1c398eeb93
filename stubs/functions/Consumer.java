// Stand-in for a consumer of one value.
package functions;

public interface Consumer {
    void accept(Object value);
}

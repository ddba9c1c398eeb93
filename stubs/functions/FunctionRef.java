// Stand-in for a function of one value.
package functions;

public interface FunctionRef {
    Object invoke(Object input);
}

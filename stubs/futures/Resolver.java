// Stand-in for the code that is given a future's completer.
package futures;

public interface Resolver {
    Object attachCompleter(Callback completer);
}

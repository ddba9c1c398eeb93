// Stand-in for an asynchronous transform of a value.
package chain;

import concurrent.PendingResult;

public interface AsyncTransform {
    PendingResult apply(Object input);
}

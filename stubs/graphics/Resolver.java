// Stand-in for a resolver that turns its input into the value of its result.
package graphics;

import audio.ResultHandler;
import java.util.concurrent.atomic.AtomicReference;

public abstract class Resolver {
    public final AtomicReference<Object> result = new AtomicReference<>();
    public Object input;

    public abstract Object resolve(ResultHandler handler, Object input, int flags);
}

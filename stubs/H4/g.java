// Stand-in for minified kotlin.jvm.internal.Lambda; hands on to kotlin-stdlib.
package H4;

import kotlin.jvm.internal.Lambda;

public abstract class g extends Lambda<Object> {
    public g(int arity) {
        super(arity);
    }
}

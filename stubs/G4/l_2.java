// Stand-in for minified kotlin.jvm.functions.Function1.
package G4;

import kotlin.jvm.functions.Function1;

public interface l_2 extends Function1<Object, Object> {}

// Stand-in for Guava RegularImmutableList (EMPTY).
package V3;

import java.util.Collections;
import java.util.List;

public class Y_2 {
  public static final List<Object> d0 = Collections.emptyList();
}

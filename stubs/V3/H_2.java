// Stand-in for Guava ImmutableList.
package V3;

import java.util.Collections;
import java.util.List;

public class H_2 {
  public static <E> List<E> o(E element) {
    return Collections.singletonList(element);
  }
}

// Stand-in for a capture result filter and its pending matchers.
package capture;

import java.util.HashSet;

public class ResultFilter {
    public final HashSet<Matcher> pending = new HashSet<>();
}

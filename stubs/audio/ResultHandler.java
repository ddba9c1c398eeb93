// Stand-in for a result handler; handle() hands it one result.
package audio;

import java.util.ArrayList;
import player.ResultData;

public class ResultHandler {
    public final ArrayList<ResultData> results = new ArrayList<>();

    public static void handle(ResultHandler handler, ResultData data) {
        handler.results.add(data);
    }
}

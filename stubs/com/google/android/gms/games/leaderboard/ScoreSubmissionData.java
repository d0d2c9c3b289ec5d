// Stand-in for Google Play Games' ScoreSubmissionData: the answer to a score submission, copied
// from every row of its holder.
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.common.data.DataHolder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreSubmissionData {
    public final List<Map<String, Object>> rows = new ArrayList<>();

    public ScoreSubmissionData(DataHolder holder) {
        for (int i = 0; i < holder.getCount(); i++) {
            rows.add(new HashMap<>(holder.get(i)));
        }
    }
}

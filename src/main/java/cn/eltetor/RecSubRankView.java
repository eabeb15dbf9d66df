package cn.eltetor;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Receives the recommended subscription rankings, one map per ranking.
 */
public interface RecSubRankView {
    void onRecSubrankResult(boolean success, ArrayList<HashMap<String, String>> recSubrank);
}

package com.galvovex.fangcheng.subscribe.bean;

import java.io.Serializable;

/**
 * One phase (issue) of a subscription ranking: its number and the dates it covers.
 */
public class RankPhaseResponse implements Serializable {
    private int rankID;
    private int rankNum;
    private String rankStartTime;
    private String rankEndTime;

    public int getRankID() {
        return rankID;
    }

    public int getRankNum() {
        return rankNum;
    }

    public String getRankStartTime() {
        return rankStartTime;
    }

    public String getRankEndTime() {
        return rankEndTime;
    }
}

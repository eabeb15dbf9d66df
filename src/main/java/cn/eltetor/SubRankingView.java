package cn.eltetor;

import com.galvovex.fangcheng.bean.RecSubColumn;
import com.galvovex.fangcheng.subscribe.bean.RankPhaseResponse;

import java.util.ArrayList;

/**
 * A subscription ranking screen: it gets the ranking phases and the articles of one phase.
 */
public interface SubRankingView extends BaseView {
    void showRankPhases(ArrayList<RankPhaseResponse> phases);

    void showArticles(ArrayList<RecSubColumn.RecSubsArticlesBean> articles);
}

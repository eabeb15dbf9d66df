/*
 * Callbacks a presenter uses to hand the audio detail screen its parsed article, a list of
 * comments and a LivingResponse for reports.
 */
package cn.eltetor;

import com.galvovex.fangcheng.audio.bean.AudioArticleParentBean;
import com.galvovex.fangcheng.comment.bean.NewsComment;
import com.galvovex.fangcheng.newsdetail.bean.LivingResponse;

import java.util.List;

/**
 * 音频详情view层
 */

public interface AudioArticleView extends BaseView{

    /**
     * 获取文章详情
     */
    void getArticleData(AudioArticleParentBean audioArticleParentBean);

    /**
     * 获取评论列表
     */
    void getCommentListData(List<NewsComment.ListEntity> listEntityList);

    void getReportListData(LivingResponse livingResponse);
}

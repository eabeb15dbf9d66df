package cn.eltetor;

import com.galvovex.fangcheng.audio.bean.AudioArticleBean;
import com.galvovex.fangcheng.audio.bean.MemberGroupBean;
import com.galvovex.fangcheng.socialHub.bean.DynamicSocialListBean;

import java.util.ArrayList;

/**
 * A paged post list: the first page replaces the rows, later pages are appended. Each page carries
 * its paging cursor, the posts, the related column articles and the member groups.
 */
public interface PostListView extends BaseView {

    void getNewData(boolean haveMore, int rowNumber, int lastFileID, ArrayList<DynamicSocialListBean> posts,
                    ArrayList<AudioArticleBean> relColumnArticles, ArrayList<MemberGroupBean> memberGroups);

    void getNextData(boolean haveMore, int rowNumber, int lastFileID, ArrayList<DynamicSocialListBean> posts,
                     ArrayList<AudioArticleBean> relColumnArticles, ArrayList<MemberGroupBean> memberGroups);
}

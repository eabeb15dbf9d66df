/*
 * View contract extending BaseView that receives the list of loaded reply responses.
 */
package cn.eltetor;

import com.galvovex.fangcheng.baoliao.bean.MySourceReplyListResponse;

import java.util.ArrayList;

public interface ReplyListView extends BaseView {

    void onReplyListLoaded(ArrayList<MySourceReplyListResponse> respList);

}

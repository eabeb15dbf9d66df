package cn.eltetor;

import com.galvovex.fangcheng.audio.bean.AudioColumnsBean;

import java.util.ArrayList;

/**
 * View of AudioDetailsPresenter: a column's details and pages of its programmes.
 */
public interface AudioDetailsView extends BaseView {

    void getColumnsDetailsData(AudioColumnsBean.ColumnBean column);

    void getNewData(ArrayList<AudioColumnsBean.ColumnBean.ListBean> list);

    void getNextData(ArrayList<AudioColumnsBean.ColumnBean.ListBean> list);

    void showCloseApp();
}

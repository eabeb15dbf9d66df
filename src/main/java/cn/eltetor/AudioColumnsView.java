package cn.eltetor;

import com.galvovex.fangcheng.audio.bean.AudioColumnsBean;

import java.util.ArrayList;

/**
 * View of AudioColumnsPresenter: the audio column and pages of its child columns.
 */
public interface AudioColumnsView extends BaseView {

    void onColumnLoaded(AudioColumnsBean columnsBean);

    void getNewData(ArrayList<AudioColumnsBean.ColumnsBean> newData);

    void getNextData(ArrayList<AudioColumnsBean.ColumnsBean> nextData);

    void showCloseApp();
}

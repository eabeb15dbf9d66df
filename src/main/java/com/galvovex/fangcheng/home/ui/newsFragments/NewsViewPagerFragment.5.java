package com.galvovex.fangcheng.home.ui.newsFragments;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import cn.eltetor.ColumnListView;
import cn.eltetor.Logger3;
import cn.eltetor.Mp3PlayerNotifier;
import cn.eltetor.NetworkListener;
import cn.eltetor.SunColumnsListener;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.HomeTabFragment;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.flyCard.FlyCardPlayerHelper;
import com.galvovex.fangcheng.home.ui.adapter.ColumnAboveAdapter;
import com.galvovex.fangcheng.home.ui.adapter.NewsAdapter;
import com.galvovex.fangcheng.home.ui.adapter.TitledFragmentPagerAdapter;
import com.galvovex.fangcheng.newsdetail.model.AudioInfo;
import com.galvovex.fangcheng.newsdetail.service.AudioService;
import com.galvovex.fangcheng.subscribe.adapter.SubAdapter;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.LocationUtil;
import com.galvovex.fangcheng.welcome.beans.ColumnClassifyResponse;
import com.galvovex.fangcheng.widget.ViewPagerSlide;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home tab that hosts the column pages in vpNews, picks the local column from the column JSON,
 * tracks the current page and feeds that page's audio items to the audio service.
 */
public class NewsViewPagerFragment extends HomeTabFragment implements SunColumnsListener, ViewPager.i, ColumnAboveAdapter.ColumnClickListener, ColumnListView, NetworkListener {
    /**
     * Static, so it is shared by every instance of this fragment; getSunColumnsX resets it before
     * updating the local column.
     */
    private static boolean columnsLoaded = false;

    @BindView(R.id.vp_news)
    ViewPagerSlide vpNews;

    private TitledFragmentPagerAdapter pagerAdapter;
    private int currentPosition = 0;
    private ArrayList<String> columnNames = new ArrayList<>();
    public ArrayList<NewColumn> columns = new ArrayList<>();
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    public NewsAdapter newsAdapter;                                          //新闻列表数据适配器
    public SubAdapter subAdapter;
    private AudioService.LocalBinder audioBinder;
    public int currentPosition2;
    public int previousPosition;
    public NewColumn currentColumn2;
    private NewColumn currentColumn4;
    boolean isLogoToolbarShow;
    public boolean isHomeLocationMode;
    private String currentColumnIdText;
    /**
     * columnMatched and hasLoadedData are only ever set to true, and always together; once a match
     * happens, later responses skip the provisional and fallback assignments.
     */
    boolean columnMatched = false;
    boolean hasLoadedData = false;
    boolean isFromCache = false;
    /**
     * One instance reused across responses; every branch overwrites all eight of its fields, so
     * nothing from an older choice survives a new one.
     */
    private Column childColumn = new Column();
    public ArrayList<HashMap<String, String>> audioDataList = new ArrayList<>();
    boolean audioPlaying;


    /**
     * 获取栏目接口
     */
    @Override
    public void getSunColumnsX(String jsonString) {
        // A response arriving after the fragment is detached or removed is dropped, so dataCache
        // and the local column are left unchanged.
        if (isDetached() || !isAdded() || activity == null) {
            return;
        }
        // A null or empty string changes nothing, and isFromCache keeps its old value.
        if (jsonString != null && !jsonString.equals("")) {
            ColumnClassifyResponse jsonBean = ColumnClassifyResponse.objectFromData(jsonString);
            String name = "";
            String imgUrl = "";
            if (jsonBean != null) {
                // The nested search runs only when the parent column says it has subcolumns and
                // the list is non-empty; otherwise the parent column itself is used, further down.
                if (jsonBean.getColumn() != null && jsonBean.getColumn().getHasSubColumn() > 0 && jsonBean.getColumns().size() > 0) {
                    for (int i = 0; i < jsonBean.getColumns().size(); i++) {
                        //如果父栏目isHide为0并且Columns子栏目不为空
                        if (jsonBean.getColumns().get(i).getIsHide() == 0 && jsonBean.getColumns().get(i).getColumns() != null && jsonBean.getColumns().get(i).getColumns().size() > 0) {
                            for (int j = 0; j < jsonBean.getColumns().get(i).getColumns().size(); j++) {
                                // A saved tab ID is matched exactly against the child's ID as a
                                // string; without one, a child matches when its name appears
                                // anywhere inside the location name.
                                String columnIDs = dataCache.getAsString("selectTabID");
                                if (columnIDs != null) {
                                    //按已选中的栏目ID匹配
                                    if (jsonBean.getColumns().get(i).getColumns().get(j).getIsHide() == 0 && columnIDs.equals(jsonBean.getColumns().get(i).getColumns().get(j).getColumnID() + "") && ("新闻".equalsIgnoreCase(jsonBean.getColumns().get(i).getColumns().get(j).getColumnStyle()) || "新闻icon".equalsIgnoreCase(jsonBean.getColumns().get(i).getColumns().get(j).getColumnStyle()) || "生活".equalsIgnoreCase(jsonBean.getColumns().get(i).getColumns().get(j).getColumnStyle()))) {//栏目类型是否为指定类型；
                                        columnMatched = true;
                                        hasLoadedData = true;
                                        childColumn.setColumnStyle(jsonBean.getColumns().get(i).getColumns().get(j).getColumnStyle());

                                        childColumn.setColumnId(jsonBean.getColumns().get(i).getColumns().get(j).getColumnID());
                                        childColumn.setColumnName(jsonBean.getColumns().get(i).getColumns().get(j).getColumnName());
                                        childColumn.setColumnImgUrl(jsonBean.getColumns().get(i).getColumns().get(j).getImgUrl());
                                        childColumn.setFullNodeName(jsonBean.getColumns().get(i).getColumns().get(j).getFullColumn());
                                        childColumn.hasSubColumn = jsonBean.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                                        childColumn.topCount = jsonBean.getColumns().get(i).getColumns().get(j).getTopCount();
                                        childColumn.setDescription(jsonBean.getColumns().get(i).getColumns().get(j).getDescription());
                                        name = jsonBean.getColumns().get(i).getColumns().get(j).getColumnName();
                                        imgUrl = jsonBean.getColumns().get(i).getColumns().get(j).getImgUrl();
                                        // This break leaves only the inner loop; later groups are
                                        // still scanned, and a later match overwrites childColumn
                                        // and name.
                                        break;
                                    }
                                } else {//未选中栏目时按定位名称匹配
                                    if (jsonBean.getColumns().get(i).getColumns().get(j).getIsHide() == 0 && LocationUtil.getLocationName().indexOf(jsonBean.getColumns().get(i).getColumns().get(j).getColumnName()) != -1 && ("新闻".equalsIgnoreCase(jsonBean.getColumns().get(i).getColumns().get(j).getColumnStyle()) || "新闻icon".equalsIgnoreCase(jsonBean.getColumns().get(i).getColumns().get(j).getColumnStyle()) || "生活".equalsIgnoreCase(jsonBean.getColumns().get(i).getColumns().get(j).getColumnStyle()))) {//栏目类型是否为指定类型；
                                        columnMatched = true;
                                        hasLoadedData = true;
                                        childColumn.setColumnStyle(jsonBean.getColumns().get(i).getColumns().get(j).getColumnStyle());
                                        childColumn.setColumnId(jsonBean.getColumns().get(i).getColumns().get(j).getColumnID());
                                        childColumn.setColumnName(jsonBean.getColumns().get(i).getColumns().get(j).getColumnName());
                                        childColumn.setColumnImgUrl(jsonBean.getColumns().get(i).getColumns().get(j).getImgUrl());
                                        childColumn.setFullNodeName(jsonBean.getColumns().get(i).getColumns().get(j).getFullColumn());
                                        childColumn.hasSubColumn = jsonBean.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                                        childColumn.topCount = jsonBean.getColumns().get(i).getColumns().get(j).getTopCount();
                                        childColumn.setDescription(jsonBean.getColumns().get(i).getColumns().get(j).getDescription());

                                        name = jsonBean.getColumns().get(i).getColumns().get(j).getColumnName();
                                        imgUrl = jsonBean.getColumns().get(i).getColumns().get(j).getImgUrl();
                                        break;
                                    }
                                }
                            }
                        } else if (!columnMatched && jsonBean.getColumn() != null) {
                            // A group that is hidden or has no children makes the parent column
                            // the provisional choice, but only until a child has matched.
                            childColumn.columnStyle = jsonBean.getColumn().getColumnStyle();
                            childColumn.columnId = jsonBean.getColumn().getColumnID();
                            childColumn.columnName = jsonBean.getColumn().getColumnName();
                            childColumn.setColumnImgUrl(jsonBean.getColumn().getImgUrl());
                            childColumn.setFullNodeName(jsonBean.getColumn().getFullColumn());
                            childColumn.hasSubColumn = jsonBean.getColumn().getHasSubColumn();
                            childColumn.topCount = jsonBean.getColumn().getTopCount();
                            childColumn.setDescription(jsonBean.getColumn().getDescription());
                            name = jsonBean.getColumn().getColumnName();
                            imgUrl = jsonBean.getColumn().getImgUrl();
                        }
                    }
                    //未匹配到指定栏目时，从可见栏目中回退选取
                    if (!columnMatched) {
                        // Fallback scan from the last group to the first and the last child to the
                        // first, with each hit overwriting the last, so the lowest-index group
                        // wins. Example: group 0 has a hidden first child and a visible second
                        // child, and group 1 is hidden; group 1 writes the parent first, then
                        // group 0's second child overwrites it.
                        for (int i = jsonBean.getColumns().size() - 1; i >= 0; i--) {
                            if (jsonBean.getColumns().get(i).getIsHide() == 0 && jsonBean.getColumns().get(i).getColumns() != null && jsonBean.getColumns().get(i).getColumns().size() > 0) {
                                for (int j = jsonBean.getColumns().get(i).getColumns().size() - 1; j >= 0; j--) {
                                    if (jsonBean.getColumns().get(i).getColumns().get(j).getIsHide() == 0) {
                                        // Always true here, because hasLoadedData is only set
                                        // together with columnMatched.
                                        if (!hasLoadedData) {
                                            childColumn.columnStyle = jsonBean.getColumns().get(i).getColumns().get(j).getColumnStyle();
                                            childColumn.columnId = jsonBean.getColumns().get(i).getColumns().get(j).getColumnID();
                                            childColumn.setColumnName(jsonBean.getColumns().get(i).getColumns().get(j).getColumnName());
                                            childColumn.setColumnImgUrl(jsonBean.getColumns().get(i).getColumns().get(j).getImgUrl());
                                            childColumn.setFullNodeName(jsonBean.getColumns().get(i).getColumns().get(j).getFullColumn());
                                            childColumn.hasSubColumn = jsonBean.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                                            childColumn.topCount = jsonBean.getColumns().get(i).getColumns().get(j).getTopCount();
                                            childColumn.setDescription(jsonBean.getColumns().get(i).getColumns().get(j).getDescription());
                                            name = jsonBean.getColumns().get(i).getColumns().get(j).getColumnName();
                                            imgUrl = jsonBean.getColumns().get(i).getColumns().get(j).getImgUrl();
                                        }
                                    }
                                }
                            } else {
                                // getColumn() is non-null here because the enclosing branch
                                // checked it.
                                childColumn.columnStyle = jsonBean.getColumn().getColumnStyle();
                                childColumn.columnId = jsonBean.getColumn().getColumnID();
                                childColumn.columnName = jsonBean.getColumn().getColumnName();
                                childColumn.setColumnImgUrl(jsonBean.getColumn().getImgUrl());
                                childColumn.setFullNodeName(jsonBean.getColumn().getFullColumn());
                                childColumn.hasSubColumn = jsonBean.getColumn().getHasSubColumn();
                                childColumn.topCount = jsonBean.getColumn().getTopCount();
                                childColumn.setDescription(jsonBean.getColumn().getDescription());
                                name = jsonBean.getColumn().getColumnName();
                                imgUrl = jsonBean.getColumn().getImgUrl();
                            }
                        }
                    }
                } else {
                    // With no parent column there is nothing to show, so the method returns before
                    // the cache and isFromCache are touched.
                    if (jsonBean.getColumn() == null) {
                        return;
                    }
                    childColumn.columnStyle = jsonBean.getColumn().getColumnStyle();
                    childColumn.columnId = jsonBean.getColumn().getColumnID();
                    childColumn.columnName = jsonBean.getColumn().getColumnName();
                    childColumn.setColumnImgUrl(jsonBean.getColumn().getImgUrl());
                    childColumn.setFullNodeName(jsonBean.getColumn().getFullColumn());
                    childColumn.hasSubColumn = jsonBean.getColumn().getHasSubColumn();
                    childColumn.topCount = jsonBean.getColumn().getTopCount();
                    childColumn.setDescription(jsonBean.getColumn().getDescription());
                    name = jsonBean.getColumn().getColumnName();
                    imgUrl = jsonBean.getColumn().getImgUrl();
                }
                // The flag is reset before updateLocalColumn runs.
                columnsLoaded = false;
                updateLocalColumn(name, "0", imgUrl);
                dataCache.put("localBean", jsonBean);
            }
            // Set whenever the string is non-empty, even when it parsed to null.
            isFromCache = true;
        }
    }
    /**
     * Sticky, so the last posted UserInfoEvent is also delivered when this fragment registers; it
     * is handled on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)// 更新积分
    public void getUserJiFenScore(EventMessages.UserInfoEvent obj) {
        // Nothing happens until currentColumn4 is set.
        if (obj != null && currentColumn4 != null) {
            int iaccessType=currentColumn4.accessType;
            String allowUserGroupID= currentColumn4.allowUserGroupID;
            // In home location mode, the application-wide location column's access type replaces
            // the current column's, if that column exists.
            if (isHomeLocationMode) {
                if (ReaderApplication.homeLocationColumn != null) {
                    iaccessType = ReaderApplication.homeLocationColumn.accessType;
                    allowUserGroupID = ReaderApplication.homeLocationColumn.allowUserGroupID;
                }
            }
            // A zero access type skips the refresh.
            if (iaccessType != 0) {
                refreshColumnAccess();
            }
        }
    }

    public void setCurrentPosition2(int position) {
        // position must be a valid index into columns, because it is read here before the clamp
        // below; fly card columns leave all positions unchanged.
        if(FlyCardPlayerHelper.isFlyCardStyle(columns.get(position).columnStyle)){
            return;
        }
        currentPosition2 = position < 0 ? 0 : position;
        // The old currentPosition is kept as previousPosition before it is replaced.
        previousPosition = currentPosition;
        currentPosition = position < 0 ? 0 : position;
        currentColumn2 = columns.get(currentPosition);
    }
    /**
     * 根据左右滑动事件，调转相邻子版面
     *
     * @param isPrevious 判断左右滑动，true → 左滑，false → 右滑
     */
    public void movePage(boolean isPrevious) {
        // Moves one page and clamps to the range 0 to fragmentList.size() - 1; with an empty
        // fragmentList a forward move sets currentPosition to -1.
        Logger3.log("setCurrentPositionFromEpaper1", currentPosition + "");
        //左滑动
        if (isPrevious) {
            //当前是第一个
            if (currentPosition <= 0) {
                currentPosition = 0;
            }//当前不是第一个
            else {
                --currentPosition;
            }
        }//右滑动
        else {
            //当前是最后一个
            if (currentPosition >= fragmentList.size() - 1) {
                currentPosition = fragmentList.size() - 1;
            }//当前不是最后一个
            else {
                ++currentPosition;
            }
        }
        // When the view is not bound, only currentPosition changes and the pager is not moved.
        if (vpNews != null) vpNews.S(currentPosition, false);
        Logger3.log("setCurrentPositionFromEpaper2", currentPosition + "");
    }

    @Override
    public void initAudioList(boolean isAutoPlay, ArrayList<HashMap<String, String>> mDataList) {
        // Records whether this call came from autoplay, whatever the list holds.
        audioPlaying = isAutoPlay;
        if (isAutoPlay) {
            // With autoplay, a null list leaves audioDataList and the service untouched.
            if (mDataList != null) {
                audioDataList = mDataList;
                ArrayList<AudioInfo> infos = new ArrayList<>();
                for (int i = 0; i < audioDataList.size(); i++) {
                    // Entries carrying recID are never queued. The entry whose fileID equals the
                    // playing audio's ID becomes the service's current data and is queued without
                    // the title and file checks. Any other entry needs a non-empty fileID, title
                    // and file; pic1 may be missing.
                    if (!audioDataList.get(i).containsKey("recID")) {
                        if (audioDataList.get(i).containsKey("fileID") && audioBinder != null && audioDataList.get(i).get("fileID").equals(audioBinder.getService().getCurrentAudio().getFileId())) {
                            audioBinder.getService().setCurrentData(audioDataList.get(i));
                            AudioInfo info = new AudioInfo(audioDataList.get(i).get("fileID"), audioDataList.get(i).get("音频标题"), audioDataList.get(i).get("音频文件"), audioDataList.get(i).get("pic1"));
                            infos.add(info);
                        } else {
                            if (audioDataList.get(i).containsKey("fileID") && !StringUtils.isEmpty(audioDataList.get(i).get("fileID"))
                                    && audioDataList.get(i).containsKey("音频标题") && !StringUtils.isEmpty(audioDataList.get(i).get("音频标题"))
                                    && audioDataList.get(i).containsKey("音频文件") && !StringUtils.isEmpty(audioDataList.get(i).get("音频文件"))) {
                                AudioInfo info = new AudioInfo(audioDataList.get(i).get("fileID"), audioDataList.get(i).get("音频标题"), audioDataList.get(i).get("音频文件"), audioDataList.get(i).get("pic1"));
                                infos.add(info);
                            }
                        }
                    }
                }
                // An empty result leaves the service's existing list in place.
                if (infos.size() > 0 && audioBinder != null) {
                    audioBinder.getService().setAudioList(infos);
                }
            }
        } else {
            // Without autoplay, the list comes from the page at currentPosition.
            Fragment item = pagerAdapter.getItem(currentPosition);
            // Pages that are not NewsColumnListFragment leave the adapters and audio state
            // unchanged.
            if (item != null && item instanceof NewsColumnListFragment) {
                NewsColumnListFragment fragment = (NewsColumnListFragment) item;
                newsAdapter = fragment.newsAdapter;
                subAdapter = fragment.subAdapter;
                // This is a reference assignment, so audioDataList is the page's own list, not a
                // copy.
                audioDataList = fragment.dataList;
                ArrayList<AudioInfo> infos = new ArrayList<>();
                for (int i = 0; i < audioDataList.size(); i++) {
                    if (!audioDataList.get(i).containsKey("recID")) {
                        if (audioDataList.get(i).containsKey("fileID") && audioBinder != null && audioDataList.get(i).get("fileID").equals(audioBinder.getService().getCurrentAudio().getFileId())) {
                            audioBinder.getService().setCurrentData(audioDataList.get(i));
                            AudioInfo info = new AudioInfo(audioDataList.get(i).get("fileID"), audioDataList.get(i).get("音频标题"), audioDataList.get(i).get("音频文件"), audioDataList.get(i).get("pic1"));
                            infos.add(info);
                        } else {
                            if (audioDataList.get(i).containsKey("fileID") && !StringUtils.isEmpty(audioDataList.get(i).get("fileID"))
                                    && audioDataList.get(i).containsKey("音频标题") && !StringUtils.isEmpty(audioDataList.get(i).get("音频标题"))
                                    && audioDataList.get(i).containsKey("音频文件") && !StringUtils.isEmpty(audioDataList.get(i).get("音频文件"))) {
                                AudioInfo info = new AudioInfo(audioDataList.get(i).get("fileID"), audioDataList.get(i).get("音频标题"), audioDataList.get(i).get("音频文件"), audioDataList.get(i).get("pic1"));
                                infos.add(info);
                            }
                        }
                    }
                }
                if (infos.size() > 0 && audioBinder != null) {
                    audioBinder.getService().setAudioList(infos);

                    if (infos.size() > 0) {
                        // The notifier is updated in a Runnable posted to the decor view, which
                        // runs on the UI thread.
                        activity.getWindow().peekDecorView().post(new Runnable() {
                            @Override
                            public void run() {
                                // The binder and context are assigned before show() and refresh()
                                // are called.
                                Mp3PlayerNotifier.getInstance().audioBinder = audioBinder;
                                Mp3PlayerNotifier.getInstance().context = context;
                                // show() is called only when this check is false; refresh() runs
                                // either way.
                                if (!com.imuxuan.floatingview.c.o().t()) Mp3PlayerNotifier.getInstance().show();
                                Mp3PlayerNotifier.getInstance().refresh();
                            }
                        });
                    }
                }
            }
        }
    }
}

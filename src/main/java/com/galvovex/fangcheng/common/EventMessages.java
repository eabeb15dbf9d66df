/*
 * Defines small event objects, each a set of public fields filled by a constructor, which other
 * classes build and post on EventBus; UserInfoManager and ScoreResponseCallback do this with
 * UserInfoEvent, AccountEvent and ResultEvent. The nested classes are static, so code can create
 * them without an EventMessages instance, while EventMessages itself carries an int type and a
 * message string. Constructors store their arguments by reference, including lists, maps, bitmaps,
 * intents and beans, and any field a constructor does not set keeps its Java default of null, 0 or
 * false. Only UserInfoEvent and CountryPhoneEvent replace empty input with defaults of their own.
 */
package com.galvovex.fangcheng.common;

import android.content.Intent;
import android.graphics.Bitmap;

import com.galvovex.fangcheng.audio.bean.AudioArticleBean;
import com.galvovex.fangcheng.bean.AdvBean;
import com.galvovex.fangcheng.home.model.BaoLiaoReporterBean;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.memberCenter.beans.AccountBaseInfo;
import com.galvovex.fangcheng.tvcast.bean.TvcastProgrammeBean;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.videoPlayer.bean.VideoDetailResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EventMessages {

    /**
     * eventType and eventMessage belong to each instance, so every event keeps its own values.
     */
    public int eventType;

    public String eventMessage;

    /**
     * Each construction fills this instance's own pair; other instances are not affected.
     */
    public EventMessages(int eventType, String eventMessage) {
        this.eventType = eventType;
        this.eventMessage = eventMessage;
    }

    /**
     * EventBus picks subscribers by the event's class, so BoolEvent, SuccessEvent and
     * SuccessEvent2 reach different handlers even though each holds one success flag. Merging them
     * would deliver each one's events to the others' subscribers.
     */
    public static class BoolEvent {
        public boolean success;

        public BoolEvent(boolean success) {
            this.success = success;
        }

    }

    /**
     * The caller's programmeList reference is stored as is, so later changes to that list show
     * through this event. programme and currentIndex are set independently by the caller.
     */
    public static class TvcastPlayingEvent {
        public ArrayList<TvcastProgrammeBean.SvaListBean> programmeList;
        public TvcastProgrammeBean.SvaListBean programme;
        public boolean isLiving;
        public int parentColumnId;//父栏目ID
        public int currentMenuId;//当前播放的菜单ID
        public int currentIndex;//当前播放的下标
        public String currentDate;//当前播放日期

        /**
         * Arguments come in a different order from the fields: list, programme, live flag, then
         * parent column id, menu id, index and date. The three ints share one type, so swapping
         * them still compiles.
         */
        public TvcastPlayingEvent(ArrayList<TvcastProgrammeBean.SvaListBean> programmeList,
                                  TvcastProgrammeBean.SvaListBean programme, boolean isLiving,
                                  int parentColumnId, int currentMenuId,int currentIndex,String currentDate) {
            this.programme = programme;
            this.isLiving = isLiving;
            this.programmeList = programmeList;
            this.parentColumnId = parentColumnId;
            this.currentMenuId = currentMenuId;
            this.currentIndex = currentIndex;
            this.currentDate = currentDate;
        }
    }

    public static class ReporterEvent {

        public BaoLiaoReporterBean reporter;

        public ReporterEvent(BaoLiaoReporterBean reporter) {
            this.reporter = reporter;
        }

    }

    public static class FollowEvent {

        /**
         * isFollow is a String rather than a boolean, so subscribers compare text; null is stored
         * as given.
         */
        public String isFollow;

        public FollowEvent(String isFollow) {
            this.isFollow = isFollow;
        }

    }

    /**
     * SwitchEvent2 has the same single String field as SwitchEvent, but as a separate class it
     * reaches separate EventBus subscribers.
     */
    public static class SwitchEvent2 {
        public String Switch;

        public SwitchEvent2(String Switch) {
            this.Switch = Switch;
        }
    }

    public static class GeTuiEvent {
        public boolean fromGeTui;
        public String getuiData;

        /**
         * from_getui_service fills fromGeTui and data fills getuiData. GeTuiDataEvent carries only
         * the data string.
         */
        public GeTuiEvent(boolean from_getui_service, String data) {
            this.getuiData = data;
            this.fromGeTui = from_getui_service;
        }

    }

    public static class GeTuiDataEvent {

        public String getuiData;

        public GeTuiDataEvent(String getuiData) {
            this.getuiData = getuiData;
        }
    }

    public static class MsgEvent {

        public String msg;

        public MsgEvent(String msg) {
            this.msg = msg;
        }

    }

    public static class ClearEvent {
        public boolean isClear;

        public ClearEvent(boolean is_clear) {
            this.isClear = is_clear;
        }
    }


    public static class ScrollEvent {

        public int scrollY;

        public ScrollEvent(int scrollY) {
            this.scrollY = scrollY;
        }
    }

    public static class TopicEvent {
        public String topicId;
        public boolean isUpdate;
        public int type;

        /**
         * Argument order is flag, id, then type; ArticleEvent uses the same order with an article
         * id.
         */
        public TopicEvent(boolean isUpdate, String topicId, int type) {
            this.isUpdate = isUpdate;
            this.topicId = topicId;
            this.type = type;
        }

        /**
         * This form leaves topicId null and type 0, so subscribers that read those fields must
         * handle events built this way.
         */
        public TopicEvent(boolean isUpdate) {
            this.isUpdate = isUpdate;
        }
    }

    public static class CommentStateEvent {

        public String type;
        public boolean state;
        public String cid;

        /**
         * state comes first and type last, the reverse of the field order; TypeStateEvent takes
         * type first instead.
         */
        public CommentStateEvent(boolean state, String cid, String type) {
            this.state = state;
            this.cid = cid;
            this.type = type;
        }

    }

    /**
     * No constructor sets flag, so it stays 0 unless a sender assigns the public field after
     * construction.
     */
    public static class RedirectUrlEvent {
        public String redirectUrl;
        public int flag;

        public RedirectUrlEvent(String redirectUrl) {
            this.redirectUrl = redirectUrl;
        }
    }

    public static class LengthPositionEvent {
        public int length;

        /**
         * position is declared below the constructor but is an ordinary field that this
         * constructor fills; length is the first argument.
         */
        public LengthPositionEvent(int length, int position) {
            this.length = length;
            this.position = position;
        }

        public int position;

    }

    public static class FileIdEvent {
        public long fileId;
        /**
         * The int argument widens to the long field, so only ids up to 2147483647 can be passed
         * through this constructor.
         */
        public FileIdEvent(int fileId) {
            this.fileId = fileId;
        }
    }

    public static class UpdateEvent {

        public boolean updateNotify;
        public boolean updateNewDataNotify;
        public int position;

        public UpdateEvent(boolean updateNotify, boolean updateNewDataNotify, int position) {
            this.updateNotify = updateNotify;
            this.updateNewDataNotify = updateNewDataNotify;
            this.position = position;
        }
    }

    public static class PageChangeEvent {

        public int lastIndex;
        public int newIndex;

        /**
         * lastIndex is the first argument and newIndex the second, so a move from page 2 to page 0
         * is built as new PageChangeEvent(2, 0).
         */
        public PageChangeEvent(int lastIndex, int newIndex) {
            this.lastIndex = lastIndex;
            this.newIndex = newIndex;
        }
    }

    /**
     * Two shapes share this class. The short constructor fills the score counts, uType and
     * interaction, and leaves the profile strings and both beans null with sex 0. The long
     * constructor fills the profile and leaves uType null.
     */
    public static class UserInfoEvent {
        public int sumScore;
        public int addScore;
        public int inviteNum;
        public AccountBaseInfo.InteractionEntity interaction;
        public String uType;

        public String nickName;
        public String address;
        public String faceUrl;   //头像图片链接
        public String userDes;//简介内容
        public String userCover;//封面图片url
        public int sex;
        public AccountBaseInfo.userRewardBean userReward;
        public AccountBaseInfo.userSubscribeBean userSubscribe;

        /**
         * A null interaction is replaced by a new empty InteractionEntity, so the field is never
         * null after this constructor. ScoreResponseCallback passes null here and so gets an empty
         * entity.
         */
        public UserInfoEvent(int sumScore, int addScore, int inviteNum, String uType, AccountBaseInfo.InteractionEntity interaction) {
            this.uType = uType;
            this.sumScore = sumScore;
            this.addScore = addScore;
            this.inviteNum = inviteNum;
            if(interaction==null){
                interaction = new AccountBaseInfo.InteractionEntity();
            }
            this.interaction = interaction;
        }

        /**
         * Argument order is the three counts, interaction, the five profile strings, sex, then the
         * reward and subscribe beans. UserInfoManager passes 0 as addScore when it posts this
         * after loading a profile.
         */
        public UserInfoEvent(int sumScore, int addScore, int inviteNum, AccountBaseInfo.InteractionEntity interaction,
                             String nickName, String address, String faceUrl,
                             String userDes, String userCover,int sex,AccountBaseInfo.userRewardBean userReward,
                             AccountBaseInfo.userSubscribeBean userSubscribe) {
            this.sex = sex;
            this.sumScore = sumScore;
            this.userDes = userDes;
            this.userCover = userCover;
            this.addScore = addScore;
            this.inviteNum = inviteNum;
            if(interaction==null){
                interaction = new AccountBaseInfo.InteractionEntity();
            }
            this.interaction = interaction;
            // A null userReward becomes a new bean whose userRewardUrl is "", so subscribers can
            // read that URL without a null check on the bean.
            if(userReward==null){
                userReward = new AccountBaseInfo.userRewardBean();
                userReward.userRewardUrl = "";
            }
            this.userReward = userReward;

            this.nickName = nickName;
            this.address = address;
            this.faceUrl = faceUrl;
            // userSubscribe gets no default and is stored as given, possibly null.
            this.userSubscribe = userSubscribe;
        }
    }

    public static class OutEvent {
        public String out;

        public OutEvent(String out) {
            this.out = out;
        }
    }

    public static class SwitchEvent {
        public String Switch;

        public SwitchEvent(String Switch) {
            this.Switch = Switch;
        }
    }

    public static class ToTopEvent {
        public boolean toTop;
        public String columnId;
        public String childId;

        /**
         * The two-argument form leaves childId null; the three-argument form also sets a child id.
         */
        public ToTopEvent(boolean toTop, String columnId) {
            this.toTop = toTop;
            this.columnId = columnId;
        }

        public ToTopEvent(boolean toTop, String columnId, String childId) {
            this.toTop = toTop;
            this.columnId = columnId;
            this.childId = childId;
        }
    }

    public static class UpdateFlagEvent {
        public boolean isUpdate;

        public UpdateFlagEvent(boolean isUpdate) {
            this.isUpdate = isUpdate;
        }
    }

    public static class BitmapEvent {
        /**
         * The Bitmap reference itself is held and not copied, so the bitmap must stay usable until
         * subscribers have read it.
         */
        public Bitmap bitmap;

        public BitmapEvent(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }

    public static class RefreshEvent {
        public boolean isRefresh;

        public RefreshEvent(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }
    }

    public static class RedirectEvent {
        public boolean isRedirect;

        public RedirectEvent(boolean isRedirect) {
            this.isRedirect = isRedirect;
        }
    }

    public static class TopicUpdateEvent {
        public String topicId;
        public boolean isUpdate;

        public TopicUpdateEvent(boolean isUpdate, String topicId) {
            this.isUpdate = isUpdate;
            this.topicId = topicId;
        }
    }

    public static class ImageBlurEvent {
        public String imageUrl;
        public boolean isBlur;
        public Bitmap blurBitmap;

        public ImageBlurEvent(String imageUrl, boolean isBlur, Bitmap blurBitmap) {
            this.imageUrl = imageUrl;
            this.isBlur = isBlur;
            this.blurBitmap = blurBitmap;
        }
    }

    public static class ImageDoneEvent {

        public String imagePath;
        public boolean isDone;

        /**
         * The flag comes before the path here, while ImageBlurEvent puts the url first.
         */
        public ImageDoneEvent(boolean isDone, String imagePath) {
            this.isDone = isDone;
            this.imagePath = imagePath;
        }
    }

    public static class ShowMessageEvent {
        public boolean isShow;
        public String msg;
        public String dataFileId;

        public ShowMessageEvent(boolean isShow, String msg, String dataFileId) {
            this.isShow = isShow;
            this.msg = msg;
            this.dataFileId = dataFileId;
        }
    }

    public static class ArticleEvent {
        public String aid;
        public boolean isUpdate;
        public int type;

        public ArticleEvent(boolean isUpdate, String aid, int type) {
            this.isUpdate = isUpdate;
            this.aid = aid;
            this.type = type;
        }
    }

    public static class CountsEvent {

        public int id;
        public int commentCount;
        public int praiseCount;

        /**
         * praiseCount is the second argument and commentCount the third, the reverse of the field
         * order: new CountsEvent(7, 3, 12) gives praiseCount 3 and commentCount 12 for id 7.
         */
        public CountsEvent(int id, int praiseCount, int commentCount) {
            this.id = id;
            this.commentCount = commentCount;
            this.praiseCount = praiseCount;
        }
    }

    public static class FlagEvent {
        public boolean isFlag;

        public FlagEvent(boolean is) {
            this.isFlag = is;
        }
    }

    public static class PraiseEvent {

        public int praiseCount;
        public String discussId;

        public PraiseEvent(int praiseCount, String discussId) {
            this.praiseCount = praiseCount;
            this.discussId = discussId;
        }
    }

    public static class ItemIdEvent {

        public String id;

        public ItemIdEvent(String id) {
            this.id = id;
        }
    }

    public static class SuccessEvent {
        public boolean success;

        public SuccessEvent(boolean success) {
            this.success = success;
        }
    }

    public static class MessageEvent {
        public String msg;
        public boolean success;

        public MessageEvent(boolean success, String msg) {
            this.success = success;
            this.msg = msg;
        }
    }

    /**
     * ResultEvent, ResultEvent2 and MessageEvent hold the same flag and message in the same
     * argument order. UserInfoManager posts ResultEvent(false, ...) when a profile refresh fails,
     * so only ResultEvent subscribers see that.
     */
    public static class ResultEvent{
        public boolean success;
        public String msg;

        public ResultEvent(boolean success, String msg) {
            this.success = success;
            this.msg = msg;
        }
    }
    public static class CodeEvent{
        public boolean isSuccess;
        public String code;

        public CodeEvent(boolean isSuccess, String code) {
            this.isSuccess = isSuccess;
            this.code = code;
        }
    }

    public static class ResultEvent2{

        public boolean success;
        public String msg;

        public ResultEvent2(boolean success, String msg) {
            this.success = success;
            this.msg = msg;
        }
    }

    public static class MapEvent {

        /**
         * The map is stored by reference, so changes the sender makes after posting are visible to
         * subscribers; values are Object and need casts when read.
         */
        public HashMap<String, Object> map;

        public MapEvent(HashMap<String, Object> map) {
            this.map = map;
        }
    }

    public static class SuccessEvent2 {
        public boolean success;

        public SuccessEvent2(boolean success) {
            this.success = success;
        }
    }

    public static class TypeStateEvent {

        public String type;
        public boolean state;

        public TypeStateEvent(String type, boolean state) {
            this.type = type;
            this.state = state;
        }
    }

    public static class ColsEvent {

        public String colsId;
        public boolean state;

        /**
         * The state flag comes before colsId in the arguments.
         */
        public ColsEvent(boolean state, String colsId) {
            this.state = state;
            this.colsId = colsId;
        }
    }

    public static class LocationEvent {
        public String locationName;
        public String locationId;
        public String state;
        public String locationStyle;
        public String locationUrl;

        /**
         * The short parameter names map in order: lname to locationName, lid to locationId, state
         * to state, lstyle to locationStyle and url to locationUrl. Every field is a String,
         * including state.
         */
        public LocationEvent(String lname, String lid, String state, String lstyle, String url) {
            this.locationName = lname;
            this.locationId = lid;
            this.state = state;
            this.locationStyle = lstyle;
            this.locationUrl = url;
        }
    }


    public static class ColumnEvent {
        public String columnName;
        /**
         * columnId is an int here and in ColumnTitleEvent, while ToTopEvent, ColumnAddEvent and
         * SubscribeStatusEvent carry column ids as Strings.
         */
        public int columnId;

        public ColumnEvent(int columnId, String columnName) {
            this.columnId = columnId;
            this.columnName = columnName;
        }
    }

    public static class ColumnTitleEvent {
        public String title;
        public int columnId;

        public ColumnTitleEvent(int columnId, String title) {
            this.columnId = columnId;
            this.title = title;
        }
    }

    public static class FraiseEvent {

        public boolean isFraise;
        public String aid;

        public FraiseEvent(boolean isFraise, String aid) {
            this.isFraise = isFraise;
            this.aid = aid;
        }
    }

    public static class StateEvent {
        public boolean state;

        public StateEvent(boolean state) {
            this.state = state;
        }
    }

    public static class StateEvent2 {
        public boolean state;

        /**
         * StateEvent2 mirrors StateEvent, but as its own class it reaches separate EventBus
         * subscribers.
         */
        public StateEvent2(boolean state) {
            this.state = state;
        }
    }

    public static class ShareEvent {

        public String shareType;
        public int flag;
        public String msg;

        /**
         * The int flag comes first, then shareType, then msg.
         */
        public ShareEvent(int flag, String shareType, String msg) {
            this.flag = flag;
            this.shareType = shareType;
            this.msg = msg;
        }
    }

    public static class SwitchNumEvent {

        public int switchNum;

        public SwitchNumEvent(int switchNum) {
            this.switchNum = switchNum;
        }
    }

    public static class MessageFlagEvent {
        public String msg;
        public int flag;

        public MessageFlagEvent(String msg, int flag) {
            this.msg = msg;
            this.flag = flag;
        }
    }

    /**
     * MediaResultEvent, MediaResultEvent2 and MediaResultEvent3 have the same shape but are
     * separate event types. In all three the message argument sits between the two flags:
     * (isVideo, message, isSuccess).
     */
    public static class MediaResultEvent {
        public boolean isVideo;
        public boolean isSuccess;
        public String message;

        public MediaResultEvent(boolean isVideo, String message, boolean isSuccess) {
            this.isVideo = isVideo;
            this.message = message;
            this.isSuccess = isSuccess;
        }
    }

    public static class MediaResultEvent2 {
        public boolean isVideo;
        public boolean isSuccess;
        public String message;

        public MediaResultEvent2(boolean isVideo, String message, boolean isSuccess) {
            this.isVideo = isVideo;
            this.message = message;
            this.isSuccess = isSuccess;
        }
    }

    public static class MediaResultEvent3 {
        public boolean isVideo;
        public boolean isSuccess;
        public String message;

        public MediaResultEvent3(boolean isVideo, String message, boolean isSuccess) {
            this.isVideo = isVideo;
            this.message = message;
            this.isSuccess = isSuccess;
        }
    }

    public static class ViewPagerStateEvent {
        public String stateName;
        public boolean isHide;
        public int viewPagerFragmentIndex;
        public int index;

        /**
         * The third argument fills index and the fourth fills viewPagerFragmentIndex. Both are
         * ints, so swapping them still compiles.
         */
        public ViewPagerStateEvent(String state_n, boolean is_hide, int index, int viewpagerfragment_index) {
            this.stateName = state_n;
            this.isHide = is_hide;
            this.index = index;
            this.viewPagerFragmentIndex = viewpagerfragment_index;
        }
    }

    public static class SingleIdEvent {
        public String id;

        public SingleIdEvent(String id) {
            this.id = id;
        }
    }

    public static class FullWindowEvent {
        /**
         * The false initializer runs before the constructor body, which always overwrites it, so
         * the field ends equal to the argument; OlderVersionEvent behaves the same way.
         */
        public boolean isFullWindows = false;

        public FullWindowEvent(boolean isFullWindows) {
            this.isFullWindows = isFullWindows;
        }
    }

    public static class ArticleDetailEvent {
        public String columnFullName;// 栏目全名
        public String keyWords;
        public String pic1;
        public List<VideoDetailResponse.RelatedEntity> relatedList;// 相关阅读
        public List<AdvBean> advList;
        public String countClick;
        public String content;

        /**
         * Both lists are stored by reference with no null check, and countClick is kept as a
         * String.
         */
        public ArticleDetailEvent(String columnFullName, String keyWords, String pic1, List<VideoDetailResponse.RelatedEntity> relatedList, List<AdvBean> advList, String countClick, String content) {
            this.columnFullName = columnFullName;
            this.keyWords = keyWords;
            this.pic1 = pic1;
            this.relatedList = relatedList;
            this.advList = advList;
            this.countClick = countClick;
            this.content = content;
        }
    }

    public static class ArticlePicsEvent {
        public String pic1;
        public String pic2;
        public String pic3;
        public List<AudioArticleBean.labelsBean> tags;
        public int bigPic;
        public int titleImageType;
        public long topicId;

        /**
         * topicId is a long while bigPic and titleImageType are ints; tags is stored by reference.
         */
        public ArticlePicsEvent(String pic1, String pic2, String pic3, List<AudioArticleBean.labelsBean> tags, int bigPic, int titleImageType, long topicId) {
            this.pic1 = pic1;
            this.pic2 = pic2;
            this.pic3 = pic3;
            this.tags = tags;
            this.bigPic = bigPic;
            this.titleImageType = titleImageType;
            this.topicId = topicId;
        }
    }

    public static class SportRouterEvent {
        public String sportType;
        public String sportId;
        public String routerId;

        public SportRouterEvent(String sportType, String sportId, String routerId) {
            this.sportType = sportType;
            this.sportId = sportId;
            this.routerId = routerId;
        }
    }

    public static class PublishContentEvent {
        public String contentBefore;
        public String contentAfter;

        /**
         * articalPublishContentBefore fills contentBefore and articalPublishContentAfter fills
         * contentAfter.
         */
        public PublishContentEvent(String articalPublishContentBefore, String articalPublishContentAfter) {
            this.contentBefore = articalPublishContentBefore;
            this.contentAfter = articalPublishContentAfter;
        }
    }

    public static class DarkModeEvent {
        public String darkMode;

        public DarkModeEvent(String darkMode) {
            this.darkMode = darkMode;
        }
    }

    public static class WxTemplateEvent {
        public String openid;
        public String templateId;
        public String reserved;
        public String scene;

        /**
         * template_id fills templateId; the other three arguments map to fields of the same name.
         */
        public WxTemplateEvent(String openid, String template_id, String reserved, String scene) {
            this.openid = openid;
            this.templateId = template_id;
            this.reserved = reserved;
            this.scene = scene;
        }

    }

    public static class ResultIntentEvent{
        public Intent result;

        public ResultIntentEvent(Intent result) {
            this.result = result;
        }
    }

    public static class LanguageEvent{
        public String language;

        public LanguageEvent(String language) {
            this.language = language;
        }
    }
    public static class CountryEvent{
        public String countryName;
        public String countryCode;

        public CountryEvent(String countryName, String countryCode) {
            this.countryName = countryName;
            this.countryCode = countryCode;
        }
    }

    public static class CountryPhoneEvent{
        /**
         * countryCode keeps its "" initializer whenever StringUtils.isEmpty(countryCode) is true,
         * and only other values replace it; otherPhone is stored as given.
         */
        public String countryCode = "";
        public String otherPhone;

        public CountryPhoneEvent(String countryCode, String otherPhone) {
            if(!StringUtils.isEmpty(countryCode)){
                this.countryCode = countryCode;
            }
            this.otherPhone = otherPhone;
        }
    }

    public static class ColumnAddEvent{
        public boolean isAdd;
        public String columnId;
        public String userId;
        public boolean needRequestInterface;

        /**
         * The parameter is fills isAdd; the two booleans sit at either end of the argument list.
         */
        public ColumnAddEvent(boolean is, String columnId, String userId, boolean needRequestInterface) {
            this.isAdd = is;
            this.columnId = columnId;
            this.userId = userId;
            this.needRequestInterface = needRequestInterface;
        }
    }

    public static class EventResult {
        /**
         * data is a plain Object, so subscribers must cast it. EventResult2 has the same shape but
         * is a separate event type.
         */
        public int event;
        public int result;
        public Object data;

        public EventResult(int event, int result, Object data) {
            this.event = event;
            this.result = result;
            this.data = data;
        }
    }

    public static class OlderVersionEvent{
        // 是否是旧版本
        public boolean olderVersion = false;
        public OlderVersionEvent(boolean olderVersion) {
            this.olderVersion = olderVersion;
        }
    }

    public static class EventResult2 {
        public int event;
        public int result;
        public Object data;

        public EventResult2(int event, int result, Object data) {
            this.event = event;
            this.result = result;
            this.data = data;
        }
    }

    public static class AccountEvent{
        /**
         * UserInfoManager posts this with a null account when a profile reply cannot be parsed, so
         * subscribers must expect null here.
         */
        public Account account;

        public AccountEvent(Account account) {
            this.account = account;
        }
    }

    /**
     * Outcome of a share: success, with the text shown to the user.
     */
    public static class ShareResultEvent {
        public boolean success;
        public String msg;

        public ShareResultEvent(boolean success, String msg) {
            this.success = success;
            this.msg = msg;
        }
    }

    /**
     * Subscribe state of a column changed: subscribeState "0" means unsubscribed; needRefresh asks
     * lists showing the column to refresh it.
     */
    public static class SubscribeStatusEvent {
        public String columnId;
        public String subscribeState;
        public boolean needRefresh;

        public SubscribeStatusEvent(String columnId, String subscribeState, boolean needRefresh) {
            this.columnId = columnId;
            this.subscribeState = subscribeState;
            this.needRefresh = needRefresh;
        }
    }
}

/*
 * Collects the social feature's shared helpers. They launch the user, post, detail, image-preview
 * and video screens through intent extras, and bind one feed row's views from a
 * DynamicSocialListBean. They also build the JSON attachment strings for images or a video, and
 * send network calls for categories, user blocking and deletion. Most helpers read app-wide
 * switches from ReaderApplication (dark mode, dialogColor, grayscale, picture loading) and the uid
 * and sid from ApiUrls.buildCommonParams, so the same bean renders differently as that state
 * changes. The static imageGridWidth is measured once by bindSocialItem and then handed to every
 * grid that setupImageGrid builds.
 */
package com.galvovex.fangcheng.socialHub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.SimpleTarget;
import cn.eltetor.GrayscaleUtils;
import com.bumptech.glide.request.transition.Transition;
import cn.eltetor.LoginState;
import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.activity.VideoBraviZoViewActivity;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.socialHub.bean.CategoryBean;
import com.galvovex.fangcheng.socialHub.bean.DynamicSocialListBean;
import com.galvovex.fangcheng.socialHub.presenter.SocialConfigPresenterIml;
import com.galvovex.fangcheng.topicPlus.adapter.DetailTopicImagesDiscussRVAdapter;
import com.galvovex.fangcheng.topicPlus.bean.TopicImageBean;
import com.galvovex.fangcheng.topicPlus.ui.TopicDiscussImageShowActivity;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.galvovex.fangcheng.widget.DividerGridItemDecoration;
import com.galvovex.fangcheng.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.fangcheng.widget.NoUnderlineSpan;
import com.galvovex.fangcheng.widget.materialdialogs.MaterialDialog;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description :社交工具类
 */

public class SocialHelper {

    /**
     * Width in pixels of the multi-image grid. It is static, so every SocialHelper instance shares
     * it. It starts at 0, and bindSocialItem treats any value of 0 or below as not yet measured.
     * In that case it waits for a layout pass to read the RecyclerView's measured width before
     * building the grid. Once set, the value is reused for every later grid without measuring
     * again.
     */
    public static int imageGridWidth;


    /****
     * 图片多图查看
     */
    private void openImagePreview(Context context, ArrayList<String> mImagesList, int
            curPosition) {
        // Launches the image viewer with the whole URL list and the index to open first. The
        // receiving activity must read the same two extra keys, spelled exactly as written here.
        Intent _intent = new Intent(context,
                TopicDiscussImageShowActivity.class);
        Bundle _bundle = new Bundle();
        _bundle.putStringArrayList("topic_discuss_images_list",
                mImagesList);
        _bundle.putInt("current_image_positon", curPosition);
        _intent.putExtras(_bundle);
        context.startActivity(_intent);
    }

    /**
     * Static variant of openUserPage with no fallback for a blank or "0" uid: the given uid is
     * always sent as is. autoIndex travels under the key "autoCheckToIndex".
     */
    public static void openSocialUser(Context context, String originUid,
                                      int listType, int autoIndex) {
        Intent intent = new Intent();
        intent.setClass(context, SocialUserActivity.class);
        intent.putExtra("originUid", originUid);
        intent.putExtra("autoCheckToIndex", autoIndex);
        intent.putExtra("listType", listType);
        context.startActivity(intent);
    }

    /**
     * Needs imageGridWidth to be set already, because that width is passed to the adapter together
     * with the fixed 10. Each call builds a new adapter and a new three-column layout manager, so
     * a recycled RecyclerView always shows the current bean's images.
     */
    private void setupImageGrid(Context context,
                                RecyclerView gridView, DynamicSocialListBean.attachementsBean
                                        discussImagesArrayList) {
        // Flattens the image entries into plain URLs. The same list feeds both the grid and the
        // preview opened on tap, so a tapped position indexes the right URL.
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 0; i < discussImagesArrayList.images.size(); i++) {
            urls.add(discussImagesArrayList.images.get(i).url);
        }
        DetailTopicImagesDiscussRVAdapter adapter = new DetailTopicImagesDiscussRVAdapter(context, urls, imageGridWidth, 10);
        gridView.setLayoutManager(new GridLayoutManager(context, 3));
        // The divider decoration is added only while the RecyclerView has no adapter yet, meaning
        // on its first bind. addItemDecoration accumulates, so without this check every rebind of
        // a recycled view would stack one more divider.
        if (gridView.getAdapter() == null) {
            GradientDrawable vDivider = (GradientDrawable) context.getResources().getDrawable(R.drawable.topic_discuss_image_show_divider);
            // In dark mode the divider shape is recolored to the dark card background before it is
            // attached.
            if (ReaderApplication.getInstace().isDarkMode) {
                vDivider.setColor(context.getResources().getColor(R.color.card_bg_color_dark));
            }
            gridView.addItemDecoration(new DividerGridItemDecoration(context, vDivider));
        }
        gridView.setAdapter(adapter);

        // The listener is attached after setAdapter and belongs to the newly built adapter. A tap
        // opens the viewer at the tapped index, using the same extras as openImagePreview.
        adapter.setOnItemClickListener(new DetailTopicImagesDiscussRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent _intent = new Intent(context,
                        TopicDiscussImageShowActivity.class);
                Bundle _bundle = new Bundle();
                _bundle.putStringArrayList("topic_discuss_images_list",
                        urls);
                _bundle.putInt("current_image_positon", position);
                _intent.putExtras(_bundle);
                context.startActivity(_intent);
            }
        });
    }


    /**
     * Returns the drawable's own bitmap when it is a BitmapDrawable with one; no copy is made. A
     * NinePatchDrawable is rendered at its intrinsic size into a new bitmap. Any other drawable
     * type returns null, and so does a failure while rendering. Bitmap.createBitmap throws for a
     * width or height of 0 or below, for example an intrinsic size of -1. That exception is caught
     * and printed, and the method returns null.
     */
    Bitmap drawableToBitmap(Drawable drawable) {

        Bitmap bitmap = null;
        try {
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                if (bitmapDrawable.getBitmap() != null) {
                    return bitmapDrawable.getBitmap();
                }
            }
            if (drawable instanceof NinePatchDrawable) {
                // The config follows opacity: a translucent drawable gets ARGB_8888, and an opaque
                // one gets RGB_565 at two bytes per pixel. For example, an opaque 100×50
                // nine-patch yields a 100×50 RGB_565 bitmap.
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                        drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                // Drawable.draw paints into the current bounds. Without setting them, the drawable
                // could draw nothing or draw at the wrong size on the new canvas.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                drawable.draw(canvas);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return bitmap;
    }

    /***
     * 加载动态可发布圈子分类
     */
    public void loadCategories(String aid, int type, RequestCallback<ArrayList<CategoryBean>> callback) {
        // Loads the circle categories for aid and type through a signed GET and parses the reply
        // into CategoryBean objects. The shared RequestManager singleton's retryCount field is
        // reset to 0 before each request. The sid from the common parameters is combined with aid
        // and type into the request URL by ApiUrls.buildCategoryUrl.
        HashMap<String, String> baseMap = ApiUrls.buildCommonParams();
        RequestManager.getInstance().retryCount = 0;
        RequestManager.getInstance().signedGetRequest("/socialCircle/getCategory",
                ApiUrls.buildCategoryUrl(baseMap.get("sid"), aid, type), aid, new RequestCallback<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String result) {
                        // A null or empty body is ignored, so no callback method is invoked for
                        // it.
                        if (result != null && result.length() > 0) {
                            try {
                                JSONObject jobj = new JSONObject(result);
                                // optString returns an empty string when the "list" key is absent.
                                // The raw string, not a parsed array, is handed to
                                // CategoryBean.arrayListFromData.
                                String list = jobj.optString("list");
                                if (callback != null) {
                                    ArrayList<CategoryBean> beans = CategoryBean.arrayListFromData(list);
                                    callback.onSuccess(beans);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Routes the parse error into this anonymous callback's own
                                // onFailure. The caller therefore receives onFailure(null), not
                                // the exception message.
                                onFailure(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String result) {
                        // The server message is dropped: callers always get onFailure with a null
                        // argument.
                        if (callback != null) callback.onFailure(null);
                    }
                });

    }


    /***
     * 获取关注动作
     *
     * @param status
     * @return
     */
    public String getFollowAction(String status) {
        // Maps a relation status to the next follow action. "1" (shown as 已关注 by setFollowButton)
        // and "3" (shown as 互相关注) give "unfollow". Any other value, including null, gives
        // "follow".
        String followAction = "follow";
        if ("3".equals(status) || "1".equals(status)) {
            followAction = "unfollow";
        }
        return followAction;
    }

    /***
     * 构建图片列表数据
     */
    public String buildImagesJson(ArrayList<String> discussImagesList, ArrayList<String> imageSizesList) {
        // Builds {"type":"image","images":[...]} from two parallel lists: image URLs and
        // "width#height" size strings. Each entry holds a url and, when sizes are available, width
        // and height.
        JSONObject data = new JSONObject();
        JSONArray images = new JSONArray();
        try {
            for (int i = 0; i < discussImagesList.size(); i++) {
                JSONObject image = new JSONObject();
                // In Java source, the regex "\\\\/" is a backslash followed by a slash, so escaped
                // slashes are unescaped. For example, "img\/1.jpg" is stored as "img/1.jpg".
                image.put("url", discussImagesList.get(i).replaceAll("\\\\/", "/"));
                // Sizes are attached only when the size list is at least as long as the URL list.
                // If it is shorter, every entry holds only its url, with no width or height keys
                // at all.
                if (imageSizesList.size() >= discussImagesList.size()) {
                    String swh = imageSizesList.get(i);
                    String[] wh = swh.split("#");
                    // Example: "800#600" stores width "800" and height "600" as strings. "800#"
                    // splits into ["800"] because String.split drops trailing empty parts, so it
                    // takes the else branch and stores the numbers 0 and 0.
                    if (wh.length > 1) {
                        image.put("width", wh[0]);
                        image.put("height", wh[1]);
                    } else {
                        image.put("width", 0);
                        image.put("height", 0);
                    }
                }
                // Writing by index i keeps each JSON entry aligned with its position in both input
                // lists.
                images.put(i, image);
            }
            data.put("type", "image");
            data.put("images", images);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String result = data.toString();

        // Checked after the JSON is built. An empty URL list returns "" instead of
        // {"type":"image","images":[]}.
        if (discussImagesList.size() == 0) {
            result = "";
        }
        return result;
    }

    /****
     * 获取自己的uid
     */
    public String getCurrentUid() {
        // Rebuilds the common parameter map on every call and returns its uid. Elsewhere in this
        // class a uid of "0" is treated specially: isCurrentUser never matches it, and
        // openUserPage routes a target uid of "0" to the user's own page.
        HashMap<String, String> commonMap = ApiUrls.buildCommonParams();
        return commonMap.get("uid");
    }

    /***
     * 构建视频列表数据
     */
    public String buildVideoJson(String url,
                                 String cover, String duration, String width_height, String videoRatio) {
        // Builds {"type":"video","videoInfo":{...}}. width_height is stored under "size" and
        // duration under "length". On Android, JSONObject.put with a null value removes the key,
        // so a null cover or url is left out of the output entirely.
        String dataStr;
        JSONObject data = new JSONObject();
        try {
            data.put("type", "video");
            JSONObject videoInfo = new JSONObject();
            videoInfo.put("cover", cover);
            videoInfo.put("url", url);
            videoInfo.put("size", width_height);
            videoInfo.put("length", duration);
            videoInfo.put("videoRatio", videoRatio);
            data.put("videoInfo", videoInfo);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        dataStr = data.toString();
        // Android's JSONObject.toString writes "/" as "\/". This replace on the finished string
        // turns every escaped slash back into "/", including those inside the URLs.
        dataStr = dataStr.replaceAll("\\\\/", "/");
        return dataStr;

    }

    /**
     * data must be non-null because data.id is read directly. The whole bean is passed under
     * "header", so the activity can render it before loading by id.
     */
    public void openSocialDynamic(Context context,
                                  DynamicSocialListBean data, boolean isInputComment) {
        Intent intent = new Intent();
        intent.setClass(context, SocialDynamicActivity.class);
        intent.putExtra("header", data);
        intent.putExtra("id", data.id);
        // Any status other than "1", including null, marks the launch with isPrev "1".
        if (!"1".equals(data.status)) {
            intent.putExtra("isPrev", "1");
        }
        intent.putExtra("isInput", isInputComment);
        context.startActivity(intent);
    }

    /***
     * 打开我的用户页
     *
     * @param context
     */
    public void openMyUserPage(Context context) {
        // A fresh SocialHelper supplies the current uid. List type 4 is fixed, and no
        // "autoCheckToIndex" extra is sent, so the receiving activity falls back to its own
        // default for that key.
        Intent intent = new Intent();
        intent.setClass(context, SocialUserActivity.class);
        SocialHelper socialUtil = new SocialHelper();
        intent.putExtra("originUid", socialUtil.getCurrentUid());
        intent.putExtra("listType", 4);
        context.startActivity(intent);
    }

    /***
     * 打开其他人或自己的用户页
     *
     * @param context
     */
    public void openUserPage(Context context, String originUid, int listType, int checkTo) {
        // A blank or "0" originUid opens the current user's own page. That path uses list type 4
        // and ignores the listType and checkTo arguments.
        if (StringUtils.isBlank(originUid) || "0".equals(originUid)) {
            openMyUserPage(context);
        } else {
            Intent intent = new Intent();
            intent.setClass(context, SocialUserActivity.class);
            intent.putExtra("originUid", originUid);
            intent.putExtra("autoCheckToIndex", checkTo);
            intent.putExtra("listType", listType);
            context.startActivity(intent);
        }
    }

    public void openSocialDetail(Context context, String fileID) {

        // The circle's fileID travels under the key "aid". The clickable topic prefix in
        // bindSocialItem opens this screen.
        Intent intent = new Intent();
        intent.putExtra("aid", fileID);
        intent.setClass(context, SocialDetailsActivity.class);
        context.startActivity(intent);
    }

    /***
     * 判断是否是自己
     *
     * @param uid
     * @return
     */
    public boolean isCurrentUser(String uid) {
        // Returns true only when the current uid is not "0" and equals uid exactly. For example, a
        // current uid of "0" with uid "0" returns false. getCurrentUid is called twice, and each
        // call rebuilds the parameter map.
        if ("0".equals(getCurrentUid()) || !getCurrentUid().equals(uid)) {
            return false;
        }
        return true;
    }


    /**
     * Styles the follow button from a relation status using the same codes as getFollowAction and
     * computeRelateType. "3" gives a gray outline labelled 互相关注. "1" gives a dialogColor outline
     * labelled 已关注. Anything else, including null, gives a dialogColor fill with white text
     * (white_dark in dark mode) labelled 关注. The outlined styles pass false and a 1dp width to
     * getRoundDrawable; the filled style passes true and 0.
     */
    public void setFollowButton(final Context context, String status, TextView join_tv) {
        int defaultColor = context.getResources().getColor(ReaderApplication.getInstace().isDarkMode ?
                R.color.gray_999_dark : R.color.gray_999_light);
        int themeColor = ReaderApplication.getInstace().dialogColor;
        if ("3".equals(status)) {
            join_tv.setText("互相关注");
            join_tv.setBackground(ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 2), defaultColor, false, DensityUtils.dp2px(context, 1)));
            join_tv.setTextColor(defaultColor);
        } else if ("1".equals(status)) {
            join_tv.setText("已关注");
            join_tv.setBackground(ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 2), themeColor, false, DensityUtils.dp2px(context, 1)));
            join_tv.setTextColor(themeColor);
        } else {
            join_tv.setText("关注");
            join_tv.setBackground(ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 2), themeColor, true, 0));
            join_tv.setTextColor(ReaderApplication.getInstace().isDarkMode ? context.getResources().getColor(R.color.white_dark) : Color.WHITE);
        }
    }


    /***
     * 绑定数据处理
     *
     * @param columnMap
     * @param context
     * @param header_img
     * @param author_tv
     * @param themeColor
     * @param content
     * @param title
     * @param isHideAllPublishDate
     * @param time
     * @param dianzan_tv
     * @param dianzan_iv
     * @param hideAllComment
     * @param commentLayout
     * @param comment_tv
     * @param ll_videoplayer
     * @param imageView
     * @param rvTopicDiscussImage
     */
    public void bindSocialItem(boolean isUserDetail,
                               boolean isSocialDetail,
                               DynamicSocialListBean columnMap,
                               Context context,
                               ImageView header_img,
                               TextView author_tv,
                               int themeColor,
                               TextView content,
                               TextView title,
                               boolean isHideAllPublishDate,
                               TextView time,
                               TextView dianzan_tv,
                               ImageView dianzan_iv,
                               boolean hideAllComment,
                               View commentLayout,
                               TextView comment_tv,
                               View ll_videoplayer,
                               ImageView imageView,
                               RecyclerView rvTopicDiscussImage,
                               boolean isGray, ImageView video_img, View center_play_icon, TextView categoryName, TextView takePhotoTime,
                               TextView areaName, TextView takePhotoPosition, TextView gpsPosition) {
        //绑定头像等数据
        if (columnMap.userInfo != null) {
            // bindSocialItem fills one feed or detail row from columnMap. When the categoryName
            // view is non-null, the takePhotoTime, areaName, takePhotoPosition and gpsPosition
            // views must also be non-null, since they are used without checks. The nickname lookup
            // further down reads columnMap.userInfo outside this null check, so callers need to
            // supply userInfo. Each of these labels is hidden with GONE when its field is blank.
            if (categoryName != null) {
                if (!StringUtils.isBlank(columnMap.categoryName)) {
                    categoryName.setVisibility(View.VISIBLE);
                    categoryName.setText("" + columnMap.categoryName);
                    categoryName.setTextColor(ReaderApplication.getInstace().dialogColor);
                    categoryName.setBackground(ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 2),
                            ReaderApplication.getInstace().dialogColor, false, DensityUtils.dp2px(context, 1)));
                } else {
                    categoryName.setVisibility(View.GONE);
                }
                //拍摄时间(年/月)
                if (!StringUtils.isBlank(columnMap.takePhotoTime) && !columnMap.takePhotoTime.contains("0000")) {
                    String date = DateUtils.formatDate(columnMap.takePhotoTime, "yyyy年MM月");
                    takePhotoTime.setVisibility(View.VISIBLE);
                    takePhotoTime.setText("拍摄时间：" + date);
                } else {
                    takePhotoTime.setVisibility(View.GONE);
                }
                //所属州市(全名)
                if (!StringUtils.isBlank(columnMap.areaName)) {
                    areaName.setVisibility(View.VISIBLE);
                    areaName.setText("所属州市：" + columnMap.areaName);
                } else {
                    areaName.setVisibility(View.GONE);
                }
                //拍摄地点(地点)
                if (!StringUtils.isBlank(columnMap.takePhotoPosition)) {
                    takePhotoPosition.setVisibility(View.VISIBLE);
                    takePhotoPosition.setText("拍摄地点：" + columnMap.takePhotoPosition);
                } else {
                    takePhotoPosition.setVisibility(View.GONE);
                }
                //gps位置
                if (!StringUtils.isBlank(columnMap.gpsPosition)) {
                    gpsPosition.setVisibility(View.VISIBLE);
                    gpsPosition.setText("" + columnMap.gpsPosition);
                } else {
                    gpsPosition.setVisibility(View.GONE);
                }
            }
            String headAvator = columnMap.userInfo.avatar;
            Drawable drawable = context.getResources().getDrawable(R.drawable.sub_normal_icon11);
            // When there is no avatar URL, or the isAgreeWifiLoadPic switch is off, Glide.clear
            // cancels any pending request on this recycled ImageView. Without it, an earlier row's
            // avatar request could finish later and overwrite the default icon set next.
            if (StringUtils.isEmpty(headAvator) || !ReaderApplication.getInstace().isAgreeWifiLoadPic) {
                Glide.with(context).clear(header_img);
                header_img.setImageDrawable(drawable);
            } else {
                Glide.with(context).load(headAvator).placeholder(drawable).into(header_img);
            }

            // The app-wide one-key gray mode is applied to the avatar view whatever the image
            // source.
            if (ReaderApplication.getInstace().isOneKeyGray) {
                GrayscaleUtils.setGray(header_img);
            }

            String userUid = columnMap.userInfo.uid;
            String circleAuthorUid = columnMap.circleInfo != null ? columnMap.circleInfo.uid : null;

            // The author badge shows only when the poster's uid equals the circle's uid and both
            // are non-blank. A missing circleInfo yields a null circle uid, which hides the badge.
            if (!StringUtils.isBlank(userUid) && !StringUtils.isBlank(circleAuthorUid) && userUid.equals(circleAuthorUid)) {
                author_tv.setVisibility(View.VISIBLE);
                author_tv.setBackground(ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 2),
                        ReaderApplication.getInstace().dialogColor, false, DensityUtils.dp2px(context, 1)));
                author_tv.setTextColor(ReaderApplication.getInstace().dialogColor);
            } else {
                author_tv.setVisibility(View.GONE);
            }
        }

        // content must be non-null because replaceAll is called on it. Line breaks become spaces
        // so the post reads as one paragraph under the line limit. A "\r\n" pair becomes two
        // spaces.
        String newContent = columnMap.content;
        newContent = newContent.replaceAll("\n", " ");
        newContent = newContent.replaceAll("\r", " ");
        DynamicSocialListBean.circleInfoBean articleInfo = columnMap.circleInfo;

        // The topic prefix appears only outside the detail screen, and only when the circle has a
        // fileID, a non-blank title and a type other than "0". Example: the title "Cats" gives the
        // prefix "#Cats  " of 7 characters. Characters 0 to 7 become clickable, themed and
        // underline-free, and tapping them opens that circle's detail.
        if (!isSocialDetail && articleInfo != null && !StringUtils.isBlank(articleInfo.fileID) && !"0".equals(articleInfo.type) && !StringUtils.isBlank(articleInfo.title)) {
            String topicName = "#" + articleInfo.title + "  ";
            String temContent = topicName + newContent;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(temContent);
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    openSocialDetail(context, articleInfo.fileID);
                }
            }, 0, topicName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new NoUnderlineSpan(), 0, topicName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(themeColor), 0, topicName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod is what delivers taps to ClickableSpan. Without it the topic
            // prefix would render but never open the detail. The else branch leaves the movement
            // method and text color as they were.
            content.setMovementMethod(LinkMovementMethod.getInstance());
            content.setText(spannableStringBuilder);
            content.setTextColor(ReaderApplication.getInstace().isDarkMode ? context.getResources().getColor(R.color.title_text_color_dark) : Color.parseColor("#666666"));
        } else {
            content.setText(newContent);
        }

        //头像点击事件
        header_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userUid = columnMap.userInfo.uid;
                if (!isUserDetail)
                    openUserPage(context, userUid, 4, 0);

            }
        });

        //设置最大行数
        if (columnMap.isHeaderView) {
            // A header item shows the full text. Other items stop at four lines with a trailing
            // ellipsis; the header branch does not reset the ellipsize setting.
            content.setMaxLines(Integer.MAX_VALUE);
        } else {
            content.setMaxLines(4);
            content.setEllipsize(TextUtils.TruncateAt.END);
        }

        //名字
        title.setText(StringUtils.isBlank(columnMap.userInfo.nickName) ? "注销用户" : columnMap.userInfo.nickName);

        // Name taps are forwarded to the avatar, so the name shares the avatar's navigation rule.
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                header_img.performClick();
            }
        });

        // Time-label taps are forwarded to the avatar as well.
        time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                header_img.performClick();
            }
        });

        String ipLocation = columnMap.getIpLocation();
        // With publish dates hidden, the line shows only the trimmed IP location. When there is
        // none, the view becomes INVISIBLE, which keeps its space in the layout, rather than GONE.
        if (isHideAllPublishDate) {
            if (StringUtils.isBlank(ipLocation)) {
                time.setVisibility(View.INVISIBLE);
            } else {
                time.setText(ipLocation.trim());
            }
        } else {
            //将阅读器的统一时间显示
            boolean isUnify = ReaderApplication.getInstace().configBean
                    .NewsListSetting.isUnifyPublishTimeFormat;
            String unifyPatternFormat = ReaderApplication.getInstace().configBean
                    .NewsListSetting.unifyPatternFormat;

            String creatTime = columnMap.creatTime;
            // A null or empty creatTime is shown as is. With the unified format on, both arms of
            // the "T…Z" check make the same formatDate call, so ISO-style and other timestamps
            // format alike. With it off, formatFriendlyDate is used.
            String dateTimeFormat = (creatTime != null && !creatTime.equals("")) ? isUnify ?
                    creatTime.contains("T") && creatTime.endsWith("Z") ?
                            DateUtils.formatDate(creatTime, unifyPatternFormat)
                            : DateUtils.formatDate(creatTime, unifyPatternFormat)
                    : DateUtils.formatFriendlyDate(creatTime)
                    : creatTime;

            // The date and the IP location are joined with no separator.
            time.setText(dateTimeFormat + ipLocation);
        }

        // 点赞
        int praiseCount = Integer.valueOf(columnMap.countPraise);
        int zanNum = !LoginState.isLogin && "1".equals(columnMap.isPraise) ? (praiseCount + 1) : praiseCount;
        dianzan_tv.setText("" + zanNum);

        // A praised row tints both the icon and the count with dialogColor and swaps in the
        // selected icon. Otherwise both use gray_999999 with the normal icon.
        if ("1".equals(columnMap.isPraise)) {
            dianzan_iv.setColorFilter(ReaderApplication.getInstace().dialogColor);
            dianzan_tv.setTextColor(ReaderApplication.getInstace().dialogColor);
            Drawable drawableLeft = context.getResources().getDrawable(R.drawable.new_small_dianzan_sel_icon);
            dianzan_iv.setImageDrawable(drawableLeft);
        } else {
            dianzan_iv.setColorFilter(context.getResources().getColor(R.color.gray_999999));
            dianzan_tv.setTextColor(context.getResources().getColor(R.color.gray_999999));
            Drawable drawableLeft = context.getResources().getDrawable(R.drawable.new_small_dianzan_nor_icon);
            dianzan_iv.setImageDrawable(drawableLeft);
        }
        // 评论
        if (hideAllComment) {//评论数
            commentLayout.setVisibility(View.GONE);
        } else {
            comment_tv.setText(columnMap.countDiscuss);
        }

        // Chooses the media block. Type "1" with an image list shows one image or a grid, and type
        // "2" shows the video cover. Any other case hides all three media views, including type
        // "1" with a null image list and a missing attachements.
        if (columnMap.attachements != null) {
            if ("1".equals(columnMap.attachmentType) && columnMap.attachements.images != null) {
                ll_videoplayer.setVisibility(View.GONE);
                final DynamicSocialListBean.attachementsBean attachements = columnMap.attachements;
                // With exactly one image, the picture is first loaded into a SimpleTarget only to
                // learn its real size. The view is then resized and the same URL is loaded again
                // into imageView.
                if (attachements.images != null && attachements.images.size() == 1) {
                    imageView.setVisibility(View.VISIBLE);
                    rvTopicDiscussImage.setVisibility(View.GONE);
                    Glide.with(context)
                            .load(attachements.images.get(0).url)
                            .centerCrop()
                            .dontAnimate()
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                                    Bitmap bitmap;
                                    int height;
                                    int width;
                                    bitmap = drawableToBitmap(drawable);
                                    // When drawableToBitmap returns null, for example for a
                                    // drawable that is neither bitmap nor nine-patch, the
                                    // drawable's intrinsic dimensions are used instead.
                                    height = bitmap != null ? bitmap.getHeight() : drawable.getIntrinsicHeight();
                                    width = bitmap != null ? bitmap.getWidth() : drawable.getIntrinsicWidth();
                                    // Height is passed before width.
                                    // ViewStyleUtil.getTopicImageSize turns the source size into
                                    // the display box applied to the view's layout params.
                                    TopicImageBean imageBean = ViewStyleUtil.getTopicImageSize(context, height, width);
                                    float maxHeight = imageBean.getImageHeight();
                                    float maxWidth = imageBean.getImageWidth();
                                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                                    params.width = (int) maxWidth;
                                    params.height = (int) maxHeight;
                                    imageView.setLayoutParams(params);
                                    // The second load runs after the layout params change, so
                                    // centerCrop fills the newly sized box.
                                    Glide.with(context)
                                            .load(attachements.images.get(0).url)
                                            .centerCrop()
                                            .dontAnimate()
                                            .into(imageView);
                                }
                            });

                    // isGray grays the single image view as soon as its load has started, not
                    // after the picture arrives.
                    if (isGray) {
                        GrayscaleUtils.setGray(imageView);
                    }
                    imageView.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Rebuilds the URL list when the tap happens from all entries.
                                    // The size check above means that is one URL, opened at index
                                    // 0.
                                    ArrayList<String> urls = new ArrayList<>();
                                    for (int i = 0; i < attachements.images.size(); i++) {
                                        urls.add(attachements.images.get(i).url);
                                    }
                                    //单图
                                    openImagePreview(context, urls, 0);
                                }
                            });
                } else {
                    imageView.setVisibility(View.GONE);
                    rvTopicDiscussImage.setVisibility(View.VISIBLE);
                    // If the grid width is still unmeasured, a one-shot global layout listener
                    // removes itself first so it runs only once. It then stores the measured width
                    // in the static field and builds the grid. Every later row, on any screen,
                    // reuses that stored width directly.
                    if (imageGridWidth <= 0) {
                        rvTopicDiscussImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                rvTopicDiscussImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                imageGridWidth = rvTopicDiscussImage.getMeasuredWidth();
                                setupImageGrid(context, rvTopicDiscussImage, attachements);
                            }
                        });
                    } else {
                        setupImageGrid(context, rvTopicDiscussImage, attachements);
                    }
                }
            } else if ("2".equals(columnMap.attachmentType)) {
                // For video, only the player container stays visible. attachements.videoInfo must
                // be non-null because its cover is loaded straight away.
                ll_videoplayer.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                rvTopicDiscussImage.setVisibility(View.GONE);
                final DynamicSocialListBean.attachementsBean attachements = columnMap.attachements;
                Glide.with(context).load(columnMap.attachements.videoInfo.cover).into(video_img);
                if (isGray) {
                    GrayscaleUtils.setGray(video_img);
                }
                video_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The video URL is read when the tap happens and passed under "url" to the
                        // player activity.
                        String videoURL = attachements.videoInfo.url;
                        Intent intent = new Intent();
                        intent.setClass(context, VideoBraviZoViewActivity.class);
                        intent.putExtra("url", videoURL);
                        context.startActivity(intent);
                    }
                });
                // The center play icon forwards its tap to the cover, so both open the same
                // player.
                center_play_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        video_img.performClick();
                    }
                });
            } else {
                imageView.setVisibility(View.GONE);
                rvTopicDiscussImage.setVisibility(View.GONE);
                ll_videoplayer.setVisibility(View.GONE);
            }
        } else {
            imageView.setVisibility(View.GONE);
            rvTopicDiscussImage.setVisibility(View.GONE);
            ll_videoplayer.setVisibility(View.GONE);
        }
    }

    /***
     * 设置状态按钮
     *
     * @param mContext
     * @param status
     */
    public void setAuditStatus(Context mContext, TextView status_tv, String status) {
        // Styles an audit status label. "1" shows 已通过 with a dialogColor fill. "2" shows 未通过 with
        // a gray fill. Any other value, including null, shows 审核中 with a gray outline and gray
        // text.
        if ("1".equals(status)) {//已通过
            status_tv.setText("已通过");
            status_tv.setBackground(ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(mContext, 2), ReaderApplication.getInstace().dialogColor, true, 0));
            status_tv.setTextColor(ReaderApplication.getInstace().isDarkMode ? mContext.getResources().getColor(R.color.white_dark) : Color.WHITE);
        } else if ("2".equals(status)) {//未通过
            status_tv.setText("未通过");
            status_tv.setBackground(ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(mContext, 2),
                    mContext.getResources().getColor(R.color.gray_999999), true, 0));
            status_tv.setTextColor(mContext.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.white_dark : R.color.white_light));
        } else {//审核中
            status_tv.setText("审核中");
            status_tv.setBackground(ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(mContext, 2), mContext.getResources().getColor(R.color.gray_999999),
                    false, DensityUtils.dp2px(mContext, 1)));
            status_tv.setTextColor(mContext.getResources().getColor(R.color.gray_999999));
        }
    }

    /***
     * 删除社交信息弹框
     */
    public void showDeleteDialog(final Context context, boolean isCircle, final String fileID, final RequestCallback<String> callback) {

        // Shows the delete confirmation at the bottom of the screen. isCircle picks the API:
        // deleteSocialCircle for a circle, deleteSocialPost otherwise. On either outcome the
        // dialog is dismissed before the caller's callback runs.
        final MaterialDialog materialDialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_social_delete_layout, false)
                .cancelable(true)
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
        if (materialDialog.getWindow() != null) {
            // A transparent window background lets the custom layout's own backgrounds show
            // instead of the dialog frame.
            materialDialog.getWindow().setBackgroundDrawable(context.getResources().getDrawable(R.drawable.md_transparent));
            WindowManager.LayoutParams params = materialDialog.getWindow().getAttributes();
            // The width is 90% of the stored screen width, truncated to an int. For example, 1080
            // gives 972 px.
            params.width = (int) (ReaderApplication.getInstace().screenWidth * 0.9);
            materialDialog.getWindow().setGravity(Gravity.BOTTOM);
            materialDialog.getWindow().setAttributes(params);
        }
        View customView = materialDialog.getCustomView();
        // Without a custom view the dialog stays on screen but gets no button listeners.
        if (customView == null) return;
        LinearLayout cancle = (LinearLayout) customView.findViewById(R.id.cancle);
        RelativeLayout delete = (RelativeLayout) customView.findViewById(R.id.delete);
        TextView deleteTV = customView.findViewById(R.id.delete_tv);
        TextView cancelTV = customView.findViewById(R.id.cancel_tv);
        // In olderVersion mode both labels are set to 18, which setTextSize(float) interprets as
        // sp.
        if (ReaderApplication.getInstace().olderVersion) {
            deleteTV.setTextSize(18);
            cancelTV.setTextSize(18);
        }
        if (ReaderApplication.getInstace().isDarkMode) {
            // The casts require both layout backgrounds to be GradientDrawable shapes. Their fill
            // is recolored in place to the dark card color.
            GradientDrawable whiteBtnDrawable = (GradientDrawable) delete.getBackground();
            GradientDrawable cancelBtnDrawable = (GradientDrawable) cancle.getBackground();
            whiteBtnDrawable.setColor(context.getResources().getColor(R.color.card_bg_color_dark));
            cancelBtnDrawable.setColor(context.getResources().getColor(R.color.card_bg_color_dark));
        }
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //删除
                SocialConfigPresenterIml socialConfigPresenterIml = new SocialConfigPresenterIml(context);
                if (isCircle) {
                    socialConfigPresenterIml.deleteSocialCircle(fileID, new RequestCallback<String>() {
                        @Override
                        public void onFailure(String message) {
                            if (materialDialog != null) {
                                materialDialog.dismiss();
                            }
                            if (callback != null) {
                                callback.onFailure(message);
                            }
                        }

                        @Override
                        public void onSuccess(String message) {
                            if (materialDialog != null) {
                                materialDialog.dismiss();
                            }
                            ToastUtils.show("删除成功");
                            if (callback != null) {
                                // On success the caller receives the literal "success", not the
                                // server message. A toast is shown first.
                                callback.onSuccess("success");
                            }
                        }

                        @Override
                        public void onStart() {

                        }
                    });
                } else {
                    socialConfigPresenterIml.deleteSocialPost(fileID, new RequestCallback<String>() {
                        @Override
                        public void onFailure(String message) {
                            if (materialDialog != null) {
                                materialDialog.dismiss();
                            }
                            if (callback != null) {
                                callback.onFailure(message);
                            }
                        }

                        @Override
                        public void onSuccess(String message) {
                            if (materialDialog != null) {
                                materialDialog.dismiss();
                            }
                            ToastUtils.show("删除成功");
                            if (callback != null) {
                                callback.onSuccess("success");
                            }
                        }

                        @Override
                        public void onStart() {

                        }
                    });
                }
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (materialDialog != null) {
                    materialDialog.dismiss();
                }
            }
        });
    }


    /**
     * Same dialog as showDeleteDialog, but deletion goes through publishSocialNotice with the
     * action "delete", articleToID and two empty strings. Unlike showDeleteDialog, failure reports
     * the literal "fail" rather than the server message, and there is no dark-mode recoloring.
     */
    public void showDeletePostDialog(final Context context, final String fileID, final String articleToID, final RequestCallback<String> callback) {

        final MaterialDialog materialDialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_social_delete_layout, false)
                .cancelable(true)
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
        if (materialDialog.getWindow() != null) {
            materialDialog.getWindow().setBackgroundDrawable(context.getResources().getDrawable(R.drawable.md_transparent));
            WindowManager.LayoutParams params = materialDialog.getWindow().getAttributes();
            params.width = (int) (ReaderApplication.getInstace().screenWidth * 0.9);
            materialDialog.getWindow().setGravity(Gravity.BOTTOM);
            materialDialog.getWindow().setAttributes(params);
        }
        View customView = materialDialog.getCustomView();
        if (customView == null) return;
        LinearLayout cancle = (LinearLayout) customView.findViewById(R.id.cancle);
        RelativeLayout delete = (RelativeLayout) customView.findViewById(R.id.delete);
        TextView deleteTV = customView.findViewById(R.id.delete_tv);
        TextView cancelTV = customView.findViewById(R.id.cancel_tv);
        if (ReaderApplication.getInstace().olderVersion) {
            deleteTV.setTextSize(18);
            cancelTV.setTextSize(18);
        }
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //删除
                SocialConfigPresenterIml socialConfigPresenterIml = new SocialConfigPresenterIml(context);
                socialConfigPresenterIml.publishSocialNotice(fileID, "delete", articleToID, "", "", new RequestCallback<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String message) {
                        if (materialDialog != null) {
                            materialDialog.dismiss();
                        }
                        ToastUtils.show("删除成功");
                        if (callback != null) {
                            callback.onSuccess("success");
                        }

                    }

                    @Override
                    public void onFailure(String message) {
                        if (materialDialog != null) {
                            materialDialog.dismiss();
                        }
                        if (callback != null) {
                            callback.onFailure("fail");
                        }


                    }
                });
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (materialDialog != null) {
                    materialDialog.dismiss();
                }
            }
        });
    }


    /***
     * 社交详情
     *
     * @param mContext
     * @param to_uid
     * @param title
     * @param sharePic
     * @param id
     */
    public void shareSocialDetail(Context mContext,
                                  String to_uid,
                                  String title,
                                  String sharePic,
                                  String id, String columnFullName,
                                  String newsAbstract) {
        // Builds the share page for a circle as base + "socialCircle/detail/{id}_{sid}.html". For
        // example, id "42" and sid "7" end in "detail/42_7.html". mContext must be an Activity
        // because of the cast to Activity. The share type codes "12","12", the report target "0"
        // and to_uid are passed through unchanged.
        HashMap<String, String> map = ApiUrls.buildCommonParams();
        // String.replace removes every occurrence of the literal "api/", leaving the base address
        // that the page paths are appended to.
        String shareUrl = "https://h5.social-share.example/api/".replace("api/", "");
        shareUrl = shareUrl + "socialCircle/detail/" + id +
                "_" + map.get("sid") + ".html";
        // After the concatenation above shareUrl is never empty, so only an empty title stops the
        // dialog from opening.
        if (StringUtils.isEmpty(title) ||
                StringUtils.isEmpty(shareUrl)) return;
        NewShareAlertDialogRecyclerview shareDialog = new NewShareAlertDialogRecyclerview(mContext, title,
                -1, columnFullName, newsAbstract, "12", "12", sharePic, shareUrl,
                id, id, null, null);
        shareDialog.initShareDialog((Activity) mContext, false, 10);
        shareDialog.setReportTargetType("0");
        shareDialog.setToUid(to_uid);
        shareDialog.showDialog();
    }


    /***
     * 帖子
     *
     * @param mContext
     * @param title
     * @param sharePic
     * @param id
     */
    public void sharePostDetail(Context mContext,
                                String title,
                                String sharePic,
                                String id, String columnFullName,
                                String newsAbstract) {
        // Shares a post with the path "socialCircle/postDetail/{id}_{sid}.html", using codes
        // "11","-1" and report target "16". The poster option is removed before the dialog is
        // shown.
        HashMap<String, String> map = ApiUrls.buildCommonParams();
        String shareUrl = "https://h5.social-share.example/api/".replace("api/", "");
        shareUrl = shareUrl + "socialCircle/postDetail/" + id + "_" + map.get("sid") + ".html";
        if (StringUtils.isEmpty(title) ||
                StringUtils.isEmpty(shareUrl)) return;
        NewShareAlertDialogRecyclerview shareDialog = new NewShareAlertDialogRecyclerview(mContext, title,
                -1, columnFullName, newsAbstract, "11", "-1", sharePic, shareUrl,
                id, id, null, null);
        shareDialog.initShareDialog((Activity) mContext, false, 10);
        shareDialog.setReportTargetType("16");
        shareDialog.removePosterRoute();
        shareDialog.showDialog();
    }

    /***
     * 广场
     *
     * @param mContext
     * @param title
     * @param sharePic
     * @param newsID
     */
    public void shareSquare(Context mContext,
                            String title,
                            String sharePic,
                            String newsID, String columnFullName, String newsAbstract) {
        // Shares the square page, which is keyed only by sid in the path; newsID is passed to the
        // dialog but not used in the URL. It uses the same codes as sharePostDetail, and the
        // poster option is removed as well.
        HashMap<String, String> map = ApiUrls.buildCommonParams();
        String shareUrl = "https://h5.social-share.example/api/".replace("api/", "");
        // columnName and columnDes are URL-encoded into the query.
        shareUrl = shareUrl + "socialCircle/square/" + map.get("sid") + ".html" +
                "?columnName=" + android.net.Uri.encode(columnFullName) + "&columnDes=" + android.net.Uri.encode(newsAbstract);
        if (StringUtils.isEmpty(title) ||
                StringUtils.isEmpty(shareUrl)) return;
        NewShareAlertDialogRecyclerview shareDialog = new NewShareAlertDialogRecyclerview(mContext, title,
                -1, columnFullName, newsAbstract, "11", "-1", sharePic, shareUrl,
                newsID, newsID, null, null);
        shareDialog.initShareDialog((Activity) mContext, false, 10);
        shareDialog.setReportTargetType("16");
        shareDialog.removePosterRoute();
        shareDialog.showDialog();
    }


    /***
     * 重新构建关注审核状态
     *
     * @param selfRelateType
     * @param reverseRelateType
     * @return
     */
    public String computeRelateType(String selfRelateType, boolean reverseRelateType, String action) {
        // Computes the new relation status after an action, using the codes setFollowButton reads.
        // selfRelateType must be non-null. For "follow", a current "3" or "2", or
        // reverseRelateType true, gives "3"; otherwise it gives "1". Any other action gives "2"
        // from "3" and "0" from anything else. For example, following from "0" with
        // reverseRelateType false gives "1", and unfollowing from "3" gives "2".
        String status = "0";
        if ("follow".equals(action)) {
            if (selfRelateType.equals("3") || reverseRelateType || selfRelateType.equals("2")) {
                status = "3";
            } else {
                status = "1";
            }
        } else {
            status = selfRelateType.equals("3") ? "2" : "0";
        }
        return status;
    }


    /****
     * 更新用户屏蔽接口
     * @param to_uid
     * @param actionName
     * @param callback
     */
    public void updateUserBlock(String to_uid, String actionName, final RequestCallback<String> callback) {
        // Sends a block change for to_uid as the current user. The label 拉黑 maps to "block", 取消拉黑
        // to "unblock" and 全部取消拉黑 to "unblockAll". Any other label, including null, keeps the
        // default "block".
        HashMap<String, String> baseMap = ApiUrls.buildCommonParams();
        final String url = ApiUrls.buildUserBlockUrl();
        String uid = baseMap.get("uid");
        String type = "block";
        if ("拉黑".equals(actionName)) {
            type = "block";
        } else if ("取消拉黑".equals(actionName)) {
            type = "unblock";
        } else if ("全部取消拉黑".equals(actionName)) {
            type = "unblockAll";
        }
        // The request tag joins the current uid, to_uid and type with no separator. For example,
        // "10", "20" and "block" give "1020block".
        String urlTag = uid + to_uid + type;
        HashMap<String, String> params = new HashMap<>();
        params.put("sid", baseMap.get("sid"));
        params.put("uid", baseMap.get("uid"));
        params.put("from_uid", baseMap.get("uid"));
        params.put("to_uid", to_uid);
        params.put("type", type);
        params.put("deviceID", baseMap.get("deviceID"));
        params.put("source", baseMap.get("source"));
        RequestManager.getInstance().requestWithRetry(url,
                "/api/userBlock",
                params,
                urlTag,
                new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String message) {
                        // An empty response invokes no callback. A reply without a "success" key
                        // counts as a failure carrying its msg.
                        if (!StringUtils.isEmpty(message)) {
                            try {
                                JSONObject jsonObject = new JSONObject(message);
                                String msg = jsonObject.optString("msg", "");
                                if (jsonObject.has("success")) {
                                    if (!jsonObject.optBoolean("success")) {
                                        // When the failure message is recognised as a token
                                        // problem, the cached "app_token" entry is removed. The
                                        // whole request is then sent again with the same
                                        // arguments, and the caller hears only that new request's
                                        // outcome.
                                        if (ApiUrls.containsToken(msg)) {
                                            CacheManager.get(ReaderApplication.applicationContext).remove("app_token");
                                            updateUserBlock(to_uid, actionName, callback);
                                        } else {
                                            // Calls this anonymous callback's own onFailure, which
                                            // forwards msg to the caller.
                                            onFailure(msg);
                                        }
                                    } else {
                                        if (null != callback) {
                                            Logger3.d("test55", "111");
                                            // The caller receives the server's msg text, which may
                                            // be "" when the reply has no msg.
                                            callback.onSuccess(msg);
                                        }
                                    }
                                } else {
                                    onFailure(msg);
                                }
                            } catch (Exception e) {
                                Logger3.e("JSON", "JSON:" + e.getMessage());
                                // A JSON parse error is reported through the same failure path,
                                // carrying the exception message.
                                onFailure(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailure(String message) {
                        if (null != callback) {
                            callback.onFailure(message);
                        }
                    }
                });
    }


}

/*
 * Binds a list of questions, each with an optional answer, into RecyclerView rows. Each row shows
 * the asker's avatar, name, date and collapsible question text, and shows the answer block only
 * when the answer content is non-empty. Whether a question is already liked is read from a local
 * store by qid. Tapping like updates the row, raises the entity's count, saves the entity locally,
 * then fetches an app token, signs a request and posts it, and hands a successful response body to
 * praiseView. expandStates is keyed by adapter position and is reset by setItems.
 */
package com.galvovex.fangcheng.askbarPlus.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.eltetor.ApiService;
import cn.eltetor.Logger3;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;
import cn.eltetor.ServerConfig;
import cn.eltetor.ServiceFactory;
import cn.eltetor.SignUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.CacheStore;
import com.galvovex.fangcheng.provider.AskBarPlusQuestionHelper;
import com.galvovex.fangcheng.socialHub.SocialHelper;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.galvovex.fangcheng.view.CircleImageView;
import com.galvovex.fangcheng.widget.ExpandableTextView;
import com.galvovex.fangcheng.widget.MoreTextView2;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailAskBarPlusQuestionRVListAdapter extends RecyclerView.Adapter<DetailAskBarPlusQuestionRVListAdapter.ViewHolder> {

    /**
     * Set through setOnItemClickListener. Row taps are forwarded only while it is non-null.
     */
    public OnItemClickListener itemClickListener = null;
    /**
     * setItems clears and refills this same list object, so the list passed to the constructor
     * must be non-null and mutable before setItems is called.
     */
    public ArrayList<AskBarPlusQuestListResponse.ListEntity> listEntities;
    /**
     * The application context is cast to ThemeData. A themeGray value of 1 grays out the avatars
     * and switches to the gray cancel icon.
     */
    private ThemeData themeData = ((ThemeData) ReaderApplication.applicationContext);
    private Context context;
    /**
     * Receives the raw body of each successful like submission through priaseResult.
     */
    private CacheStore praiseView;
    /**
     * Backs the liked state: findQuestion returning non-null for a qid means that row shows as
     * already liked.
     */
    private AskBarPlusQuestionHelper questionHelper;
    /**
     * Read once when the adapter is built, so later changes to the application's dialogColor are
     * not picked up by this adapter.
     */
    private int dialogColor = ReaderApplication.getInstace().dialogColor;
    /**
     * Holds the most recently enqueued submit call and is overwritten on every like tap.
     */
    Call requestCall;
    private ApiService apiService;
    /**
     * Maps a position to the flag handed to setCollapsibleText. The line callback later overwrites
     * it with whether the text overflowed.
     */
    private HashMap<Integer,Boolean> expandStates=new HashMap<>();

    public DetailAskBarPlusQuestionRVListAdapter(Context context, CacheStore praiseView,ArrayList<AskBarPlusQuestListResponse.ListEntity> listEntityList) {
        this.context = context;
        this.praiseView = praiseView;
        this.listEntities = listEntityList;
        questionHelper = new AskBarPlusQuestionHelper(context);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never reached with it.
        return (listEntities != null) ? listEntities.size() : 0;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        AskBarPlusQuestListResponse.ListEntity entity = listEntities.get(position);
        // A null entry returns before any view is touched, so the recycled holder keeps what it
        // last showed.
        if (entity == null) {
            return;
        }

        // Rounded background with a 5dp radius, converted to pixels for the device density, filled
        // with dialogColor.
        viewHolder.ask_icon.setBackground(ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 5.0F), dialogColor,true, 0));

        String askUserName = entity.getAskUserName();
        // A null or empty asker name is replaced by a fixed fallback label.
        viewHolder.tvAskbarPlusAskName.setText(StringUtils.isNull(askUserName) ? "注销用户" : askUserName);

        Boolean bean = expandStates.get(position);
        // A position with no stored flag counts as not expanded.
        boolean isExpandState = bean != null ? bean : false;
        // The question text is capped at 4 lines. For 6 real lines the callback stores true and
        // shows the down arrow. For 3 lines it stores false and hides the arrow.
        viewHolder.moreTv.setCollapsibleText(isExpandState, 4, entity.getContent(), new MoreTextView2.LineCallback() {
            @Override
            public void onLinesCalculated(int maxLineCount, int realityLineCount) {
                expandStates.put(position, realityLineCount > maxLineCount); // 每个item点击后都在此长久的保存状态
                viewHolder.moreTv.setDownImgVisiable(realityLineCount > maxLineCount);
            }
        });
        // An empty URL sets the placeholder directly, so the row shows the default icon rather
        // than starting a load.
        if (!StringUtils.isNull(entity.getAskFaceUrl())) {
            Glide.with(context)
                    .load(entity.getAskFaceUrl())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.sub_normal_icon11)
                    .into(viewHolder.imgAskbarPlusAskFace);

        } else {
            viewHolder.imgAskbarPlusAskFace.setImageResource(R.drawable.sub_normal_icon11);
        }

        //application 是否应用灰色模式
        if(themeData.themeGray == 1){
            // The gray filter is applied to the view itself, after the load has been started.
            GrayscaleUtils.setGray(viewHolder.imgAskbarPlusAskFace);
        }

        viewHolder.imgAskbarPlusAskFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the asker's profile, passing the uid converted to a string.
                SocialHelper.openSocialUser(context, entity.getUid() + "", 4, 0);
            }
        });
        // The answer block and answer text are shown only when the answer content is non-empty.
        // Otherwise both are hidden and the answer name, date and avatar are left untouched.
        if (!StringUtils.isNull(entity.getAnswerContent())) {
            viewHolder.llAskbarPlusAnswer.setVisibility(View.VISIBLE);
            viewHolder.tvAskbarPlusAnswerContent.setVisibility(View.VISIBLE);
            String answerName = entity.getAnswerName();
            viewHolder.tvAskbarPlusAnswerName.setText(StringUtils.isNull(answerName) ? "注销用户" : answerName);

            // A new SparseBooleanArray is created on every bind, so the answer text's collapsed
            // state is not carried over between binds.
            SparseBooleanArray collapsedStatus = new SparseBooleanArray();
            viewHolder.tvAskbarPlusAnswerContent.setContent(entity.getAnswerContent(),collapsedStatus,position);

            if (!StringUtils.isNull(entity.getAnswerFaceUrl())) {
                Glide.with(context)
                        .load(entity.getAnswerFaceUrl())
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.drawable.sub_normal_icon11)
                        .into(viewHolder.imgAskbarPlusAnswerFace);
            } else {
                viewHolder.imgAskbarPlusAnswerFace.setImageResource(R.drawable.sub_normal_icon11);
            }

            //application 是否应用灰色模式
            if(themeData.themeGray == 1){
                GrayscaleUtils.setGray(viewHolder.imgAskbarPlusAnswerFace);
            }

        } else {
            viewHolder.llAskbarPlusAnswer.setVisibility(View.GONE);
            viewHolder.tvAskbarPlusAnswerContent.setVisibility(View.GONE);
        }

        if (!StringUtils.isNull(entity.getCreateTime())) {
            String ipLocation = entity.getIpLocation();
            // The formatted date and the IP location are joined with no separator. When the create
            // time is empty the date view is not written at all.
            viewHolder.tvAskbarPlusAskDate.setText(DateUtils.formatDate(entity.getCreateTime()) + ipLocation);
        }

        if (!StringUtils.isNull(entity.getAnswerTime())) {
            String answerIpLocation = entity.getAnswerIpLocation();
            viewHolder.tvAskbarPlusAnswerDate.setText(DateUtils.formatDate(entity.getAnswerTime()) + answerIpLocation);
        }
        //根据id取该条信息，如果有，说明赞过，没有为否
        if (questionHelper.findQuestion(entity.getQid()) != null) {
            viewHolder.imgAskbarAnwserGreatImage.setVisibility(View.GONE);
            viewHolder.imgAskbarAnwserCancelImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imgAskbarAnwserGreatImage.setVisibility(View.VISIBLE);
            viewHolder.imgAskbarAnwserCancelImage.setVisibility(View.GONE);
        }
        //赞
        viewHolder.tvAskbarPlusAnswerGreatCount.setText(String.valueOf(entity.getPraiseCount()));
        // The floating like indicator stays hidden until a tap starts its animation.
        viewHolder.tvAskbarAnwserDianzan1.setVisibility(View.GONE);
        viewHolder.tvAskbarAnwserDianzan1.setTextColor(dialogColor);
        Drawable drawableCancel;
        Bitmap resultCancel;
        // Chooses the gray or the normal cancel icon, converts it to a bitmap and tints it with
        // dialogColor. This runs on every bind.
        if(themeData.themeGray == 1){
            drawableCancel = context.getResources().getDrawable(R.drawable.great_image_cancle_gray);
        }else{
            drawableCancel = context.getResources().getDrawable(R.drawable.great_cancel_button_new);
        }
        //原始图标
        Bitmap bitmapCancel = BitmapUtils.drawableToBitmap(drawableCancel);
        //设置图标颜色
        resultCancel = BitmapUtils.tintBitmap(bitmapCancel, dialogColor);
        BitmapDrawable bd2 = new BitmapDrawable(resultCancel);
        viewHolder.imgAskbarAnwserCancelImage.setImageDrawable(bd2);

        // The like click checks the cancel image's visibility rather than questionHelper, so it
        // relies on the state set during bind.
        viewHolder.llAskbarPlusAnswerGreat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Already liked: show a toast and stop, with no count change, no save and no
                // request.
                if (viewHolder.imgAskbarAnwserCancelImage.getVisibility() == View.VISIBLE) {
                    com.hjq.toast.ToastUtils.show(context.getString(R.string.comment_dianzan_des));
                    return;
                } else {
                    if (viewHolder.tvAskbarPlusAnswerGreatCount != null) {

                        viewHolder.imgAskbarAnwserGreatImage.setVisibility(View.GONE);
                        viewHolder.imgAskbarAnwserCancelImage.setVisibility(View.VISIBLE);
                        // 赞
                        // the listener runs after the count below is raised, so keep the count from before the click
                        final int praiseCount = entity.getPraiseCount();
                        // With a stored count of 7, the count shows 7 while the indicator animates
                        // and 8 when the animation ends.
                        Animation scaleAnim = AnimationUtils.loadAnimation(context, R.anim.dianzan);
                        scaleAnim.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                viewHolder.tvAskbarPlusAnswerGreatCount.setText(praiseCount + "");
                                viewHolder.tvAskbarAnwserDianzan1.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                viewHolder.tvAskbarPlusAnswerGreatCount.setText((praiseCount + 1) + "");
                                viewHolder.tvAskbarAnwserDianzan1.setVisibility(View.GONE);
                                viewHolder.tvAskbarAnwserDianzan1.clearAnimation();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                        });
                        viewHolder.tvAskbarAnwserDianzan1.startAnimation(scaleAnim);
                    }
                }
                // The count is raised and the entity saved before the request. The save makes
                // findQuestion non-null on later binds, so the row stays liked.
                entity.setPraiseCount(entity.getPraiseCount() + 1);
                questionHelper.saveQuestion(entity);
                // Every network step runs only after an app token arrives. A token failure only
                // shows a toast, and the local increment and save stay in place.
                RequestManager.getInstance().requestAppToken(new RequestCallback<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String token) {
                        // The common parameters supply uid, deviceID, source, nonce, timestamp,
                        // version values and tenant for both the body and the headers.
                        HashMap<String, String> header = ApiUrls.buildCommonParams();
                        String uid = header.get("uid");
                        try {
                            //记录赞数
                            HashMap<String, String> params = buildParams(entity.getQid() + "");
                            params.put("deviceID", header.get("deviceID"));
                            params.put("source", header.get("source"));
                            params.put("uid", uid);
                            String nonce = header.get("nonce");
                            String deviceID = header.get("deviceID");
                            String resVersion = header.get("resVersion");
                            // The fields are concatenated with no separators in this order:
                            // tenant, nonce, timeStamp, version, appVersion, resVersion, qid, uid,
                            // deviceID, source. Reordering or adding a field changes the
                            // signature.
                            String signString = header.get("tenant") +
                                    nonce + header.get("timeStamp") +
                                    header.get("version") + header.get("appVersion") + resVersion + params.get("qid")
                                    + uid + deviceID + header.get("source");
                            // The signing key is derived from the token and the same API path that
                            // getSubmitUrl appends. A GeneralSecurityException here is caught
                            // below, so no request is sent.
                            String sign = SignUtil.sign(StringUtils.buildSignKey(token, "/api/submitAskPlusQuestionEventDy"), signString);
                            params.put("sign", sign);
                            // A new service instance is created on every tap.
                            apiService = ServiceFactory.createService(ApiService.class);
                            String submitUrl = getSubmitUrl();
                            String queryString = StringUtils.buildQueryString(null, params);
                            // The call receives the query string, the full URL, the body params
                            // and the header values, including the token.
                            requestCall = apiService.submitEvent(queryString, submitUrl, params, header.get("tenant"), token,
                                    header.get("timeStamp"), nonce, header.get("version"), header.get("UserAgent"));
                            requestCall.enqueue(new Callback() {
                                @Override
                                public void onResponse(Call call, Response response) {
                                    try {
                                        // The body's string form is parsed as JSON. A missing
                                        // praiseCount throws JSONException, which skips
                                        // priaseResult.
                                        if (response != null && response.isSuccessful() && !StringUtils.isNull(response.body().toString())) {
                                            JSONObject jsonObject = new JSONObject(response.body().toString());
                                            int likeCount = jsonObject.getInt("praiseCount");
                                            // A positive count is only logged. It does not update
                                            // the row.
                                            if (likeCount > 0) {
                                                // 赞
                                                Logger3.i("prise-onSuccess", "prise-onSuccess:" + likeCount);
                                            }
                                            // praiseView receives the whole body string, not just
                                            // the count.
                                            praiseView.priaseResult(response.body().toString());
                                        }
                                    } catch (JSONException e) {
                                    }
                                }

                                @Override
                                public void onFailure(Call call, Throwable t) {
                                    // A network failure only shows a toast. The local count and
                                    // saved liked state are not rolled back.
                                    com.hjq.toast.ToastUtils.show(context.getString(R.string.base_operator_fail));
                                }
                            });
                        } catch (GeneralSecurityException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        com.hjq.toast.ToastUtils.show(context.getString(R.string.base_operator_fail));
                    }
                });

            }
        });

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Reports the position captured when this row was bound.
                    itemClickListener.onItemClick(position);
                }

            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item is inflated with the parent for layout params but not attached, because
        // RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_askbar_plus_detail_question_item, parent, false);
        return new ViewHolder(view);
    }

    public void setItems(ArrayList<AskBarPlusQuestListResponse.ListEntity> listEntityList) {
        // A null argument is ignored. Otherwise the contents are copied into the existing list.
        if (listEntityList != null) {
            listEntities.clear();
            listEntities.addAll(listEntityList);
            // Rebinding happens on a later layout pass, so the flag reset below is in place before
            // rows bind again.
            notifyDataSetChanged();
            for (int i = 0; i < listEntityList.size(); i++) {
                // Only positions 0 to size-1 are reset to false. For a new list of 3 items, any
                // flags stored at positions 3 and beyond are kept.
                expandStates.put(i,false);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * The callback receives only the adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int n);
    }


    /**
     * Holds one row's views. Each field is filled from the row layout id given in its annotation.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_askbar_plus_ask_face)
        CircleImageView imgAskbarPlusAskFace;

        @BindView(R.id.ask_icon)
        TextView ask_icon;

        @BindView(R.id.tv_askbar_plus_ask_name)
        TextView tvAskbarPlusAskName;

        @BindView(R.id.tv_askbar_plus_ask_date)
        TextView tvAskbarPlusAskDate;

        @BindView(R.id.moreTv)
        MoreTextView2 moreTv;

        @BindView(R.id.img_askbar_plus_answer_face)
        CircleImageView imgAskbarPlusAnswerFace;

        @BindView(R.id.tv_askbar_plus_answer_name)
        TextView tvAskbarPlusAnswerName;

        @BindView(R.id.tv_askbar_plus_answer_date)
        TextView tvAskbarPlusAnswerDate;

        @BindView(R.id.tv_askbar_plus_answer_content)
        ExpandableTextView tvAskbarPlusAnswerContent;

        @BindView(R.id.ll_askbar_plus_answer)
        View llAskbarPlusAnswer;

        @BindView(R.id.view_askbar_plus_line)
        View viewAskbarPlusLine;

        @BindView(R.id.ll_askbar_plus_answer_great)
        LinearLayout llAskbarPlusAnswerGreat;

        @BindView(R.id.tv_askbar_plus_answer_great_count)
        TextView tvAskbarPlusAnswerGreatCount;

        @BindView(R.id.tv_askbar_anwser_dianzan_1)
        TextView tvAskbarAnwserDianzan1;

        @BindView(R.id.img_askbar_anwser_great_image)
        ImageView imgAskbarAnwserGreatImage;

        @BindView(R.id.img_askbar_anwser_cancel_image)
        ImageView imgAskbarAnwserCancelImage;

        public ViewHolder(View view) {
            super(view);
            // Binding runs in the constructor, so every field is set before onBindViewHolder uses
            // the holder.
            ButterKnife.bind(this, view);
        }
    }

    private String getSubmitUrl() {
        // Uses the same path string as the sign key, so both must change together.
        return ServerConfig.getInstance().getBaseUrl() + "/api/submitAskPlusQuestionEventDy";
    }

    /**
     * Returns a map holding only sid and qid. The click handler then adds deviceID, source and uid
     * to it.
     */
    private HashMap buildParams(String qid) {
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("sid", "YOUR_SITE_ID");
            params.put("qid", qid + "");
            return params;
        } catch (Exception e) {
            return null;
        }
    }


}

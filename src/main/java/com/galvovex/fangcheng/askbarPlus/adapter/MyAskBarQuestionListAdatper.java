/*
 * Fills a list of the user's own questions, one recycled row per entry, and routes taps by whether
 * the question has an answer. getView sets a two-colour tag and a status line from askStatus and
 * answerTime, shows a replied icon when answerContent is present, and writes the content and ask
 * time. Answered questions open the question detail screen with the entry converted to the
 * response-list entity; unanswered ones open the session's detail screen by askbar id. In grey
 * mode the status text and icon lose their colour; otherwise the status uses the inherited
 * dialogColor.
 */
package com.galvovex.fangcheng.askbarPlus.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.galvovex.fangcheng.askbarPlus.bean.MyAskBarQuestionBean;
import com.galvovex.fangcheng.askbarPlus.ui.AskBarPlusDetailActivity;
import com.galvovex.fangcheng.askbarPlus.ui.AskBarPlusQuestionDetailActivity;
import com.galvovex.fangcheng.base.BaseThemeAdapter;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class MyAskBarQuestionListAdatper extends BaseThemeAdapter {
	private Context context;
	/**
	 * Caller's list, read directly, so the count and the rows follow that list.
	 */
	private List<MyAskBarQuestionBean.ListEntity> questions;
	public CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);

	public MyAskBarQuestionListAdatper(Context context,
			List<MyAskBarQuestionBean.ListEntity> myAskBarQuestionBeanList) {
		this.context = context;
		this.questions = myAskBarQuestionBeanList;
	}

	@Override
	public int getCount() {
		return questions.size();
	}

	@Override
	public Object getItem(int position) {
		return questions.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are list positions, not question ids.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.fragment_my_askbar_questionlist_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final MyAskBarQuestionBean.ListEntity item = questions.get(position);


		// Only status 0 and 1 set the tag and status text; any other askStatus leaves both views
		// untouched on this bind.
		if(item.getAskStatus()==0){//0:新提问
			// The tag is HTML rendered by Html.fromHtml: the label in #999999, followed by the
			// status word in dialogColor.
			holder.tvMyAskbarQuestionTag.setText(Html.fromHtml(
                    "<font color=\""+"#999999"+"\">" + context.getResources().getString(R.string.my_askbar_question_status_tag) + "</font>"+"<font color="+dialogColor+">" +context.getResources().getString(R.string.my_askbar_question_new_ask)+"</font>"));
			holder.tvMyAskbarQuestionStatus.setText(context.getResources().getString(R.string.my_askbar_question_new_ask_status));

		} else if(item.getAskStatus()==1){//1:新发布
			holder.tvMyAskbarQuestionTag.setText(Html.fromHtml(
                    "<font color=\""+"#999999"+"\">" + context.getResources().getString(R.string.my_askbar_question_status_tag) + "</font>"+"<font color="+dialogColor+">" +context.getResources().getString(R.string.my_askbar_question_new_publish)+"</font>"));
			holder.tvMyAskbarQuestionStatus.setText(context.getResources().getString(R.string.my_askbar_question_new_publish_status));
			// A published question with a non-empty answerTime is shown as replied instead,
			// overwriting the two values just set. Example: askStatus 1 with answerTime set ends
			// with the reply tag and the reply status.
			if(!StringUtils.isEmpty(item.getAnswerTime())){
				holder.tvMyAskbarQuestionTag.setText(Html.fromHtml(
                        "<font color=\""+"#999999"+"\">" + context.getResources().getString(R.string.my_askbar_question_status_tag) + "</font>"+"<font color="+dialogColor+">" +context.getResources().getString(R.string.my_askbar_question_new_reply)+"</font>"));
				holder.tvMyAskbarQuestionStatus.setText(context.getResources().getString(R.string.my_askbar_question_new_reply_status));

			}

		}
		// The same non-empty answerContent test picks the click target below, so the icon shows
		// exactly on rows that open the answer detail.
		holder.imgMyAskbarQuestionRepled.setVisibility(!StringUtils.isEmpty(item.getAnswerContent())?View.VISIBLE:View.GONE);
		holder.tvMyAskbarQuestionContent.setText(item.getContent());

		// With no createTime, the time view is not written on this bind.
		if(!StringUtils.isEmpty(item.getCreateTime())){
			String ipLocation = item.getIpLocation();
			// The location is appended straight after the formatted time, with no separator added
			// here.
			holder.tvMyAskbarQuestionTime.setText(String.format(context.getResources().getString(R.string.my_askbar_question_new_ask_time), item.getCreateTime())+ipLocation);
		}
		
		if(isOneKeyGray) {
			holder.tvMyAskbarQuestionStatus.setTextColor(context.getResources().getColor(R.color.one_key_grey));


			// Saturation 0 turns the icon's colours to greys through a colour filter.
			ColorMatrix cm = new ColorMatrix();
			cm.setSaturation(0);
			ColorMatrixColorFilter cf = new ColorMatrixColorFilter(cm);
			holder.imgMyAskbarQuestionRepled.setColorFilter(cf);
		} else {
			holder.tvMyAskbarQuestionStatus.setTextColor(dialogColor);
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				// Answered: the detail screen gets the ids as strings and the question as a
				// Serializable entity built by convertToQuestEntity.
				if(!StringUtils.isEmpty(item.getAnswerContent())){//已回复，跳详情页
					Intent groupIntent = new Intent(context,AskBarPlusQuestionDetailActivity.class);
					Bundle bundle = new Bundle();
                    bundle.putString("askbar_aid",""+item.getAskbarID());
                    bundle.putSerializable("askbar_question",convertToQuestEntity(item));
                    bundle.putString("askbar_top_img",item.getAskbarTopImg());
                    bundle.putString("askbar_title",item.getAskbarTitle());
                    bundle.putString("askbar_question_qid",String.valueOf(item.getQid()));
                    groupIntent.putExtras(bundle);
                    context.startActivity(groupIntent);
				}else {//未回复，跳问答列表
                    // Unanswered: the session is opened by its numeric askbar id, with the
                    // question content passed as the title.
                    Intent groupIntent = new Intent(context,AskBarPlusDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("news_id",item.getAskbarID());
                    bundle.putString("news_title",item.getContent());
                    bundle.putString("share_pic",item.getSharePic());
                    groupIntent.putExtras(bundle);
                    context.startActivity(groupIntent);
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		return convertView;
	}
	
	static class ViewHolder {
		@BindView(R.id.tv_my_askbar_question_tag)
		TextView tvMyAskbarQuestionTag;
		@BindView(R.id.tv_my_askbar_question_time)
        TextView tvMyAskbarQuestionTime;
		@BindView(R.id.tv_my_askbar_question_content)
		TypefaceTextViewInCircle tvMyAskbarQuestionContent;
		@BindView(R.id.tv_my_askbar_question_status)
        TextView tvMyAskbarQuestionStatus;
		@BindView(R.id.img_my_askbar_question_repled)
		ImageView imgMyAskbarQuestionRepled;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Copies fifteen fields from the user-question entry into a new question-list entity, so the
	 * question detail screen receives it in the type it uses for list entries. Fields not set here
	 * keep the entity's defaults.
	 */
	private AskBarPlusQuestListResponse.ListEntity convertToQuestEntity(MyAskBarQuestionBean.ListEntity listEntity){
		AskBarPlusQuestListResponse.ListEntity entity = new AskBarPlusQuestListResponse.ListEntity();
		entity.setQid(listEntity.getQid());
		entity.setSid(listEntity.getSid());
		entity.setContent(listEntity.getContent());
		entity.setUid(listEntity.getUid());
		entity.setCreateTime(listEntity.getCreateTime());
		entity.setIpLocation(listEntity.getIpLocation());
		entity.setAnswerContent(listEntity.getAnswerContent());
		entity.setPraiseCount(listEntity.getPraiseCount());
		entity.setAskStatus(listEntity.getAskStatus());
		entity.setAskbarID(listEntity.getAskbarID());
		entity.setOrderID(listEntity.getOrderID());
		entity.setAskFaceUrl(listEntity.getAskFaceUrl());
		entity.setAnswerFaceUrl(listEntity.getAnswerFaceUrl());
		entity.setAnswerName(listEntity.getAnswerName());
		entity.setAskUserName(listEntity.getAskUserName());
		return entity;
	}

}

package com.galvovex.fangcheng.subscribe.adapter;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.view.CircleImageView;
import com.galvovex.fangcheng.view.RatioFrameLayout;
import com.galvovex.fangcheng.widget.NewHeaderView;
import com.galvovex.fangcheng.widget.RoundImageView;
import com.galvovex.fangcheng.widget.TypefaceButton;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;
import com.galvovex.fangcheng.widget.TypefaceTextViewNoPadding;

/**
 * Adapter for the subscription detail list. It uses several view holder types, and each holder
 * binds the views of its own item layout through ButterKnife. Ids repeat across holders, such as
 * item_sub_title_lay and title_bottom_splite_view, but each lookup stays inside that holder's item
 * view.
 */
public class SubDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	int columnLayoutMode;

	private boolean showLiveReadCount;

	private int loadState;

	/**
	 * Non-static inner class, so every instance holds a reference to the enclosing adapter and can
	 * read its fields directly.
	 */
	class ViewHolderNomal extends RecyclerView.ViewHolder {
		@BindView(R.id.item_bottom)
		RelativeLayout itemBottom;
		@BindView(R.id.ll_videoplayer)
		LinearLayout ll_videoplayer;
		@BindView(R.id.top_blank_view)
		View top_blank_view;
		@BindView(R.id.bottom_stick_top)
		TextView bottom_stick_top;
		@BindView(R.id.bottom_stick_top1)
		TextView bottom_stick_top1;
		@BindView(R.id.bottom_stick_top2)
		TextView bottom_stick_top2;

		@BindView(R.id.readCount_ico)
		ImageView readCountIco;

		@BindView(R.id.tv_read_count)
		TextView tvReadCount;

		@BindView(R.id.img_comment_ico)
		ImageView imgCommentIco;

		@BindView(R.id.tv_comment_count)
		TextView tvCommentCount;

		@BindView(R.id.img_news_item_tag)
		ImageView imgNewsItemTag;
		@BindView(R.id.tv_comment_count_1)
		TextView tvCommentCount1;
		@BindView(R.id.tv_comment_count_11)
		TextView tvCommentCount11;
		@BindView(R.id.tv_read_count_11)
		TextView tv_read_count_11;

		@BindView(R.id.tv_read_count_1)
		TextView tvReadCount1;

		@BindView(R.id.tv_news_item_type_left)
		TextView tv_news_item_type_left;

		@BindView(R.id.tv_news_item_publish_time_left)
		TextView tv_news_item_publish_time_left;
		@BindView(R.id.img_news_item_tag_1)
		ImageView imgNewsItemTag1;
		@BindView(R.id.tv_news_item_tag_1)
		TextView tvNewsItemTag1;
		@BindView(R.id.img_news_item_tag_11)
		ImageView imgNewsItemTag11;
		@BindView(R.id.tv_news_item_tag_11)
		TextView tvNewsItemTag11;
		@BindView(R.id.tv_news_item_copyright_1)
		TextView tvNewsItemCopyright1;
		@BindView(R.id.tv_news_item_copyright_11)
		TextView tvNewsItemCopyright11;
		@BindView(R.id.tv_news_item_tag)
		TextView tvNewsItemTag;
		@BindView(R.id.tv_news_item_title)
		TextView tvNewsItemTitle;

		@BindView(R.id.tv_news_item_title_1)
		TextView tvNewsItemTitle1;
		@BindView(R.id.tv_news_item_publish_time_11)
		TextView tvNewsItemPublishTime11;
		@BindView(R.id.tv_news_item_copyright)
		TextView tvNewsItemCopyright;


		@BindView(R.id.tv_news_item_publish_time)
		TextView tvNewsItemPublishTime;
		@BindView(R.id.tv_news_item_publish_time_1)
		TextView tvNewsItemPublishTime1;
		@BindView(R.id.sa_img_news_image_rou)
		ImageView saImgNewsImageRou;
		@BindView(R.id.center_play_icon)
		ImageView center_play_icon;
		@BindView(R.id.center_play_icon2)
		ImageView center_play_icon2;
		@BindView(R.id.center_play_layout)
		LinearLayout center_play_layout;
		@BindView(R.id.center_play_layout2)
		LinearLayout center_play_layout2;
		@BindView(R.id.newstyle_bottom_layout)
		LinearLayout newstyle_bottom_layout;
		@BindView(R.id.sub_top_old_layout)
		LinearLayout sub_top_old_layout;
		@BindView(R.id.fl_news_list_nomal_left_image)
		FrameLayout flNewsListNomalLeftImage;
		@BindView(R.id.sa_img_news_image_right_rou)
		ImageView saImgNewsImageRightRou;
		@BindView(R.id.sa_img_news_round_image1)
		ImageView saImgNewsImageRou1;

		@BindView(R.id.sa_img_news_round_image2)
		ImageView saImgNewsImageRou2;

		@BindView(R.id.sa_img_news_round_image3)
		ImageView saImgNewsImageRou3;
		@BindView(R.id.fl_news_list_nomal_right_image)
		FrameLayout flNewsListNomalRightImage;
		/**
		 * ButterKnife casts the view found under this id to the field type, so the layout must
		 * provide an ImageView here despite the text-style name, or binding fails.
		 */
		@BindView(R.id.tv_news_item_type)
		ImageView tvNewsItemType;
		@BindView(R.id.tv_news_living_reminder)
		TextView tvNewsLivingReminder;

		@BindView(R.id.tv_news_living_reminder_right)
		TextView tvNewsLivingReminderRight;
		@BindView(R.id.tv_news_item_living_time)
		TextView tvNewsItemLivingTime;


		@BindView(R.id.old_style_images_layout)
		LinearLayout old_style_images_layout;

		@BindView(R.id.include_news_list_item_include_nomal)
		View includeNewsListItemIncludeNomal;

		@BindView(R.id.include_news_list_item_include_nomal_three_images)
		View includeNewsListItemIncludeNomalThreeImages;
		@BindView(R.id.news_list_nomal_par_lay)
		LinearLayout layNewsNomalContext;
		@BindView(R.id.item_sub_title_lay)
		LinearLayout layNewsNomalTitle;
		@BindView(R.id.three_imgs_title)
		TypefaceTextViewNoPadding three_imgs_title;

		@BindView(R.id.view_nomal_line)
		View view_nomal_line;

		@BindView(R.id.title_bottom_splite_view)
		View title_bottom_splite_view;
		/**
		 * These are not annotated, so the constructor leaves them null. Code that uses them must
		 * assign them first, for example after inflating the stub.
		 */
		ViewStub viewStub;
		RoundImageView roundImageFirst;
		RoundImageView roundImageSecond;
		RoundImageView roundImageThird;
		/**
		 * Hides the inherited itemView field. Both refer to the same view because the constructor
		 * assigns the view it also passes to super.
		 */
		View itemView;

		public ViewHolderNomal(View view) {
			super(view);
			// Must run after super(view). Every annotated field is required, so binding throws if
			// the inflated layout lacks one of these ids or holds a view of another type.
			ButterKnife.bind(this, view);
			itemView = view;
		}

	}

	/**
	 * Static, unlike the other holders, so it keeps no reference to the adapter and can only use
	 * what is passed in or bound here.
	 */
	static class ViewHolderSubMarkRanking extends RecyclerView.ViewHolder {
		@BindView(R.id.subRankParentLayout)
		RelativeLayout subRankParentLayout;
		@BindView(R.id.see_ranking_list)
		TypefaceTextView see_ranking_list;
		@BindView(R.id.see_ranking_layout)
		RelativeLayout see_ranking_layout;
		@BindView(R.id.title)
		TypefaceButton title;
		@BindView(R.id.view_nomal_line)
		View viewNomalLine;
		@BindView(R.id.lv1_name)
		TypefaceTextView lv1_name;
		@BindView(R.id.fire1_icon)
		ImageView fire1_icon;
		@BindView(R.id.lv1_img)
		CircleImageView lv1_img;
		@BindView(R.id.lv1_hot_tv)
		TypefaceTextView lv1_hot_tv;
		@BindView(R.id.v1_icon)
		ImageView v1_icon;
		@BindView(R.id.lv1_parent_layout)
		RelativeLayout lv1_parent_layout;
		@BindView(R.id.lv2_name)
		TypefaceTextView lv2_name;
		@BindView(R.id.fire2_icon)
		ImageView fire2_icon;
		@BindView(R.id.lv2_img)
		CircleImageView lv2_img;
		@BindView(R.id.lv2_hot_tv)
		TypefaceTextView lv2_hot_tv;
		@BindView(R.id.v2_icon)
		ImageView v2_icon;
		@BindView(R.id.lv2_parent_layout)
		RelativeLayout lv2_parent_layout;
		@BindView(R.id.lv3_name)
		TypefaceTextView lv3_name;
		@BindView(R.id.fire3_icon)
		ImageView fire3_icon;
		@BindView(R.id.lv3_img)
		CircleImageView lv3_img;
		@BindView(R.id.lv3_hot_tv)
		TypefaceTextView lv3_hot_tv;
		@BindView(R.id.v3_icon)
		ImageView v3_icon;
		@BindView(R.id.lv3_parent_layout)
		RelativeLayout lv3_parent_layout;

		/**
		 * Binding covers the three ranking slots lv1 to lv3. The layout therefore has to contain
		 * all three even when fewer entries are shown.
		 */
		ViewHolderSubMarkRanking(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}


	class ViewHolderImageNomal extends RecyclerView.ViewHolder {

		@BindView(R.id.img_read_count)
		ImageView imgReadCount;

		@BindView(R.id.img_comment_count)
		ImageView imgCommentCount;

		@BindView(R.id.tv_read_count)
		TextView tvReadCount;
		@BindView(R.id.tv_news_item_copyright)
		TextView tvNewsItemCopyright;
		@BindView(R.id.tv_news_item_tag)
		TextView tvNewsItemTag;
		@BindView(R.id.tv_news_item_title)
		TextView tvNewsItemTitle;
		@BindView(R.id.tv_news_item_publish_time)
		TextView tvNewsItemPublishTime;
		@BindView(R.id.tv_comment_count)
		TextView tvCommentCount;
		@BindView(R.id.img_time_ico)
		ImageView imgTimeIco;
		@BindView(R.id.image_station)
		LinearLayout imageStation;
		@BindView(R.id.news_list_nomal_img_par_lay)
		LinearLayout news_list_nomal_img_par_lay;
		@BindView(R.id.item_sub_title_lay)
		LinearLayout layNewsNomalTitle;
		@BindView(R.id.news_list_nomal_img_view)
		View news_list_nomal_img_view;

		@BindView(R.id.bottom_stick_top)
		TextView bottom_stick_top;

		@BindView(R.id.sa_img_news_round_image1)
		ImageView saImgNewsImageRou1;
		@BindView(R.id.sa_img_news_round_image2)
		ImageView saImgNewsImageRou2;
		@BindView(R.id.sa_img_news_round_image3)
		ImageView saImgNewsImageRou3;
		@BindView(R.id.title_bottom_splite_view)
		View title_bottom_splite_view;

		@BindView(R.id.old_style_images_layout)
		LinearLayout old_style_images_layout;
		@BindView(R.id.imagelist_count)
		TextView imagelistCount;
		/**
		 * Not bound by ButterKnife and not set in the constructor, so these stay null until
		 * assigned later.
		 */
		ViewStub viewStub;
		RoundImageView roundImageFirst;
		RoundImageView roundImageSecond;
		RoundImageView roundImageThird;
		View itemView;
		public ViewHolderImageNomal(View view) {
			super(view);
			ButterKnife.bind(this, view);
			itemView = view;
		}

	}

	/**
	 * Holder for the large-image item, which also carries the inline video controls (player
	 * layouts, seek bar, play button, time label).
	 */
	class ViewHolderBig extends RecyclerView.ViewHolder {

		@BindView(R.id.rfl_news_item_big_image)
		RatioFrameLayout rflNewsItemBigImage;

		@BindView(R.id.img_news_item_big_riv_image)
		ImageView imgNewsItemBigImageRou;
		@BindView(R.id.bottom_stick_top)
		TextView bottom_stick_top;
		@BindView(R.id.bottom_shape)
		ImageView bottom_shape;
		@BindView(R.id.news_style_angle)
		TypefaceTextView news_style_angle;

		@BindView(R.id.img_news_item_time_icon)
		ImageView imgNewsItemTimeIcon;

		@BindView(R.id.tv_news_item_living_time)
		TextView tvNewsItemLivingTime;

		@BindView(R.id.img_news_item_tag)
		ImageView imgNewsItemTag;
		@BindView(R.id.tv_news_item_copyright)
		TextView tvNewsItemCopyright;
		@BindView(R.id.tv_news_item_tag)
		TextView tvNewsItemTag;
		@BindView(R.id.tv_news_item_title)
		TextView tvNewsItemTitle;

		@BindView(R.id.tv_news_item_type)
		ImageView tvNewsItemType;
		@BindView(R.id.tv_comment_count)
		TextView tvCommentCount;
		@BindView(R.id.tv_news_item_publish_time)
		TextView tvNewsItemPublishTime;

		@BindView(R.id.tv_news_living_reminder)
		TextView tvNewsLivingReminder;
		@BindView(R.id.img_read_count_ico)
		ImageView imgReadCountIco;
		@BindView(R.id.img_comment_count_ico)
		ImageView imgCommentCountIco;
		@BindView(R.id.tv_read_count)
		TextView tvReadCount;
		@BindView(R.id.small_player_layout)
		RelativeLayout small_player_layout;
		@BindView(R.id.player_layout)
		RelativeLayout player_layout;
		@BindView(R.id.video_top_layout)
		RelativeLayout video_top_layout;
		@BindView(R.id.controller_stop_play2)
		ImageButton controller_stop_play2;
		@BindView(R.id.center_play_icon)
		ImageView center_play_icon;
		@BindView(R.id.bottom_progress_bar2)
		SeekBar bottom_progress_bar2;
		@BindView(R.id.right_bottom_time)
		TypefaceTextView right_bottom_time;
		@BindView(R.id.videoplayer_title)
		TextView videoplayer_title;
		@BindView(R.id.hide_title_View)
		View hide_title_View;
		@BindView(R.id.bottom_tag_layout)
		RelativeLayout bottom_tag_layout;

		/**
		 * The field name differs from the id. This binds news_item_big_top_view, not the
		 * view_nomal_line id used by the other holders.
		 */
		@BindView(R.id.news_item_big_top_view)
		View view_nomal_line;

		@BindView(R.id.title_bottom_splite_view)
		View title_bottom_splite_view;

		@BindView(R.id.item_sub_home_big_context_lay)
		LinearLayout layNewsItemBigLay;
		/**
		 * Same id as in the other holders but a FrameLayout here, so this item layout must declare
		 * it as a FrameLayout while the others use a LinearLayout.
		 */
		@BindView(R.id.old_style_images_layout)
		FrameLayout old_style_images_layout;
		@BindView(R.id.tv_news_item_type_left)
		TypefaceTextViewInCircle tv_news_item_type_left;
		@BindView(R.id.tv_news_item_living_time_angle)
		TypefaceTextViewInCircle tv_news_item_living_time_angle;
		@BindView(R.id.tv_news_item_type_angle)
		TypefaceTextViewInCircle tv_news_item_type_angle;

		@BindView(R.id.item_sub_title_lay)
		LinearLayout layNewsBigTitle;
		@BindView(R.id.news_item_big_top_view2)
		View news_item_big_top_view2;
		@BindView(R.id.news_list_big_par_lay)
		LinearLayout news_list_big_par_lay;
		/**
		 * Left null by the constructor, like the matching fields in the other holders.
		 */
		ViewStub viewStub;
		RoundImageView roundImageFirst;
		RoundImageView roundImageSecond;
		RoundImageView roundImageThird;
		View itemView;


		public ViewHolderBig(View view) {
			super(view);
			ButterKnife.bind(this, view);
			itemView=view;
		}

	}

	/**
	 * Plain field holder, not a RecyclerView.ViewHolder, so RecyclerView does not recycle it. It
	 * only keeps the header view reference.
	 */
	private static class HeaderHolder {
		NewHeaderView headerView;
	}


	/**
	 * Callback for item taps. It receives only the position, so the receiver looks up the item
	 * itself.
	 */
	public interface OnItemClickListener {
		void onItemClick(int pos);
	}
}

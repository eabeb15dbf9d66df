/*
 * Maps enrollment and activity time strings, each in yyyy-MM-dd HH:mm form, to display states for
 * an activity: a status code and styling for the enroll button, and a not-started, running or
 * ended icon. compareToNow and getRangeStatus compare the current time, parsed at minute
 * precision, against one time or against a begin–end range. applyEnrollButton and setActivityIcon
 * combine those codes with the activity's flags. Both public view methods also read app-wide
 * settings from ReaderApplication: dark mode, the gray theme and older-version scaling.
 */
package cn.eltetor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.activites.bean.ActivitesDetailsBean;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;

import java.util.Date;

public class ActivityStatusUtil {

	// 活动图标显示
	/**
	 * 得到现在时间与参数指定的时间与当前系统时间的先后关系
	 * 
	 * @param time
	 *            yyyy-MM-dd HH:mm的时间格式
	 * @return 0 参数时间在当前系统时间之后，1 参数时间在当前系统时间之前，2 当前系统时间与参数时间相等
	 */
	private static int compareToNow(String time) {
		// Blank or unparseable input falls through to 0, the same result as a time still in the
		// future.
		int result = 0;
		if (!StringUtils.isBlank(time)) {
			Date time1 = DateUtils
					.parseDate(time, "yyyy-MM-dd HH:mm");
			Date nowTime = DateUtils
					.parseDate(DateUtils.getCurrentTime(),
							"yyyy-MM-dd HH:mm");
			if (time1 != null) {
				if (!nowTime.before(time1)) {
					if (nowTime.after(time1)) {
						result = 1;
					} else {
						// Here now and the argument are equal to the minute, yet 2 is returned
						// only if the current-time string also matches the argument text ignoring
						// case; otherwise the result stays 0.
						if (DateUtils.getCurrentTime()
								.equalsIgnoreCase(time)) {
							result = 2;
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * 获取当前时间与区间（起始时间和结束时间确定）的关系
	 * 
	 * @param beginTime
	 *            yyyy-MM-dd HH:mm的时间格式
	 * @param endTime
	 *            yyyy-MM-dd HH:mm的时间格式
	 * @return 0 表示时间区间未开始，1 表示时间区间已经开始，2表示时间区间已经结束，
	 */
	public static int getRangeStatus(String beginTime, String endTime) {
		// Blank or unparseable bounds give 0. Now equal to either bound to the minute counts as
		// in progress.
		int result = 0;
		if (!StringUtils.isBlank(beginTime) && !StringUtils.isBlank(endTime)) {
			Date nowDate = DateUtils
					.parseDate(DateUtils
							.getCurrentTime(), "yyyy-MM-dd HH:mm");
			Date beginTimeDate = DateUtils
					.parseDate(beginTime,
							"yyyy-MM-dd HH:mm");
			Date endTimeDate = DateUtils.parseDate(
					endTime, "yyyy-MM-dd HH:mm");
			if (beginTimeDate != null && endTimeDate != null) {
				// An inverted range yields 0, while a zero-length range whose two strings are
				// identical is treated as already ended.
				if (endTimeDate.after(beginTimeDate)) {
					// Now before begin keeps 0; now between the bounds, inclusive, gives 1; now
					// after the end gives 2.
					if (!nowDate.before(beginTimeDate)) {
						if(!nowDate.after(endTimeDate)){
							//当前范围处于开始和结束之间说明是进行中
							result=1;
						}else if(nowDate.after(endTimeDate)){
							//当前范围处于结束之后说明是结束了
							result=2;
						}
					}
				} else {
					if (beginTime.equalsIgnoreCase(endTime)) {
						result = 2;
					}
				}
			}
		}
		return result;
	}

	/**
	 * 按钮显示处理，对立即报名按钮进行显示处理
	 * **/
	public static int applyEnrollButton(ActivitesDetailsBean mInfoBean,
			TextView btnMatchEnroll, int themeColor) {
		// Only a bean with ActiveIsEnter == 1 is styled; for any other value the button's text and
		// background are left unchanged and 0 is returned.
		ActivitesDetailsBean.InfoBean
				bean = mInfoBean.getInfo();
		int ActiveIsEnter = bean.getActiveIsEnter();// 是否报名，0:无需报名（只有活动时间）1:有报名（有报名时间和活动时间）
		String EnterStartTime = bean.getEnterStartTime();// 报名开始日期
		String EnterEndTime = bean.getEnterEndTime();// 报名结束日期
		String ActiveStartTime = bean.getActiveStartTime();// 活动开始日期
		String ActiveEndTime = bean.getActiveEndTime();// 活动结束时间
		int TakePartStatus = bean.getTakePartStatus();// 是否已经参与了活动。0||null：没有参与，1：已经参与了
		// Seats left = online quota minus reserved seats minus sign-ups; e.g. 50 - 5 - 45 = 0
		// shows 名额已满 to a non-participant but lets a participant cancel.
		int leftSignUpCount = bean.getActiveOnlineNum()
				- bean.getActiveReservedNum() - (int) bean.getCountSign();// 剩余可报名人数

		// Return code: 0 means disabled, 1 means the user can enroll, 2 means the user can cancel
		// the enrollment.
		int bu_zhuang_tai = 0;
		if (ActiveIsEnter == 1) {
			// 有报名课程情况
			int compareToNowOfEnterStartTime = compareToNow(EnterStartTime);
			// 按钮状态：0表示不可点击，用灰色表示，1表示可点击，用主题色表示
			if (compareToNowOfEnterStartTime == 0) {
				btnMatchEnroll.setText("报名未开始");
			} else if (compareToNowOfEnterStartTime == 1
					|| compareToNowOfEnterStartTime == 2) {
				// The activity-ended check runs before the enrollment-ended one, so a finished
				// activity shows 活动已结束 even while its enrollment window is still open.
				if (compareToNow(ActiveEndTime) == 1) {
					btnMatchEnroll.setText("活动已结束");
				} else if (compareToNow(EnterEndTime) == 1) {
					btnMatchEnroll.setText("报名已结束");
				} else {
					if (leftSignUpCount <= 0) {
						if (TakePartStatus != 1) {
							btnMatchEnroll.setText("名额已满");
						} else {
							btnMatchEnroll.setText("取消报名");
							bu_zhuang_tai = 2;
						}

					} else {
						if (TakePartStatus != 1) {
							btnMatchEnroll.setText("我要报名");
							bu_zhuang_tai = 1;
						} else {
							// 比较活动开始时间与现在的状态关系
							int activiesStartCompareToNow = compareToNow(ActiveStartTime);
							// A participant may cancel only while compareToNow reports the
							// activity start as not yet reached, a blank start included; after
							// that the button reads 已报名 and stays disabled.
							if (activiesStartCompareToNow != 0) {
								btnMatchEnroll.setText("已报名");
							} else {
								btnMatchEnroll.setText("取消报名");
								bu_zhuang_tai = 2;
							}
						}
					}
				}
			}
			// 设置报名按钮背景状态
			if (bu_zhuang_tai == 1) {
				// Only the enroll state uses the theme color; the cancel and disabled states share
				// the gray or dark-mode card background.
				btnMatchEnroll.setBackgroundColor(themeColor);
			} else {
				if (ReaderApplication.getInstace().isDarkMode) {
					btnMatchEnroll.setBackgroundColor(ReaderApplication
							.getInstace().getResources()
							.getColor(R.color.card_bg_color_dark));
				} else {
					btnMatchEnroll
							.setBackgroundColor(Color.parseColor("#FF999999"));
				}

			}
			btnMatchEnroll.setTextSize(16);
		}
		return bu_zhuang_tai;
	}

	/**
	 * 设置活动图标
	 * */
	public static void setActivityIcon(Context context, String ActiveIsEnter,
			String EnterStartTime, String EnterEndTime, String ActiveStartTime,
			String ActiveEndTime, ImageView imageview) {
		// In the gray theme the view is grayed before its image is set.
		if (((ThemeData) ReaderApplication.applicationContext).themeGray == 1) {
			GrayscaleUtils.setGray(
					imageview);
		}
		// Stays 0 when no branch picks an icon, and in that case the ImageView keeps its current
		// image.
		int bitmap_id = 0;
		// Any value other than "0", null included, takes the enrollment branch.
		if ("0".equalsIgnoreCase(ActiveIsEnter)) {
			// 无报名情况(没有报名情况和报名人数限制)
			int rangeStatus = getRangeStatus(ActiveStartTime, ActiveEndTime);
			switch (rangeStatus) {
			case 0:
				bitmap_id = R.drawable.activites_not_begin_icon;
				break;
			case 1:
				bitmap_id = R.drawable.activites_icon;
				break;
			case 2:
				bitmap_id = R.drawable.activites_end_icon;
				break;
			}
		} else {
			// 有报名情况
			int compareToNowOfEnterStartTime = compareToNow(EnterStartTime);
			// With no enrollment start, the activity's range status replaces the start comparison,
			// so 1 here means the activity is running.
			if (StringUtils.isBlank(EnterStartTime)) {
				// 没有报名时间时，取活动时间作为报名时间看待
				compareToNowOfEnterStartTime = getRangeStatus(ActiveStartTime,
						ActiveEndTime);
			}
			if (compareToNowOfEnterStartTime == 0) {
				// 报名未开始情况
				bitmap_id = R.drawable.activites_not_begin_icon;
			} else if (compareToNowOfEnterStartTime == 1
					|| compareToNowOfEnterStartTime == 2) {
				// 报名状态进行或者结束的情况（也就是报名已经开始过的），需要比较当前时间与活动开始时间的关系
				int enterTimeStatus = getRangeStatus(EnterStartTime,
						EnterEndTime);
				// The fallback applies only when both enrollment bounds are blank; with just one
				// bound blank, getRangeStatus gives 0 and the not-started icon is chosen.
				if (StringUtils.isBlank(EnterStartTime)
						&& StringUtils.isBlank(EnterEndTime)) {

					// 没有报名时间时，取活动时间作为报名时间看待
					enterTimeStatus = getRangeStatus(ActiveStartTime,
							ActiveEndTime);
				}
				switch (enterTimeStatus) {
				case 0:
					"0".equalsIgnoreCase(ActiveIsEnter);
					bitmap_id = R.drawable.activites_not_begin_icon;
					break;
				case 1:
					// 报名进行中，只判断活动是否已开始
					if (compareToNow(ActiveStartTime) == 0) {
						bitmap_id = R.drawable.activites_not_begin_icon;
					} else {
						bitmap_id = R.drawable.activites_icon;
					}
					break;
				case 2:
					// 报名已结束，需要判断活动的开始和结束状态
					int activitesStartStatus = compareToNow(ActiveStartTime);
					if (activitesStartStatus == 0) {
						bitmap_id = R.drawable.activites_not_begin_icon;
					} else {
						// 进行中(可以认为1,2是同样状态)
						int compareToEndTimeStatus = compareToNow(ActiveEndTime);
						if (compareToEndTimeStatus == 0) {
							bitmap_id = R.drawable.activites_icon;
						} else if (compareToEndTimeStatus == 1
								|| compareToEndTimeStatus == 2) {
							bitmap_id = R.drawable.activites_end_icon;
						}
					}
					break;
				}
			}
		}

		Resources resources = context.getResources();
		if (bitmap_id != 0) {
			Drawable drawable = resources.getDrawable(bitmap_id);
			int w = drawable.getIntrinsicWidth();
			int h = drawable.getIntrinsicHeight();

			// Older-version mode decodes the resource again and stretches it beyond the drawable's
			// intrinsic size by 15 dp in width and 5 dp in height, converted through
			// DensityUtils.dp2px.
			if(ReaderApplication.getInstace().olderVersion) {
				Bitmap bitmap = Bitmap.createScaledBitmap(
						BitmapFactory.decodeResource(context.getResources(), bitmap_id),
						w + DensityUtils.dp2px(context, 15.0F),
						h + DensityUtils.dp2px(context, 5.0F), true);
				imageview.setImageDrawable(new BitmapDrawable(resources,bitmap));
			}else {
				imageview.setImageDrawable(drawable);
			}
		}
	}
}

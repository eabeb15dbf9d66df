package com.galvovex.fangcheng.newsdetail;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import cn.eltetor.LivingDetailView;
import cn.eltetor.LivingView;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.CommentBaseActivity;
import com.galvovex.fangcheng.common.reminder.AlarmScheduler;
import com.galvovex.fangcheng.common.reminder.ReminderBean;
import com.galvovex.fangcheng.common.reminder.ReminderDbHelper;
import com.galvovex.fangcheng.newsdetail.bean.SeeLiving;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DateUtils;
import com.hjq.toast.ToastUtils;
import java.util.ArrayList;
import java.util.Date;

public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, ViewPager.i, LivingDetailView, LivingView {

    @BindView(R.id.btn_startAlert)
    TextView btn_startAlert;
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private SeeLiving seeLiving;


    @Override
    public void showNetError() {

    }

    /**
     * Toggles a live-start reminder. One tap saves it and schedules an alarm; the next tap removes
     * it. The button text and background change to match.
     */
    public class LiveAlertClickListener implements View.OnClickListener {
        public Date startDate;

        TextView reminderView;
        String title;
        String fileId;
        String linkId;

        /**
         * start must use the pattern "yyyy-MM-dd HH:mm", e.g. "2024-05-01 20:00". fileId and
         * linkId must be numeric strings, because onClick passes them to Integer.valueOf, which
         * throws NumberFormatException otherwise.
         */
        public LiveAlertClickListener(TextView tvNewsLivingReminder, String start, String fileId, String linkId, String title) {
            reminderView = tvNewsLivingReminder;
            startDate = DateUtils.parseDate(start, "yyyy-MM-dd HH:mm");
            this.fileId = fileId;
            this.linkId = linkId;
            this.title = title;
        }

        /**
         * Uses the same pattern as the constructor, so a later start time is handled the same way.
         */
        public void setStartDate(String startDate) {
            this.startDate = DateUtils.parseDate(startDate, "yyyy-MM-dd HH:mm");
        }

        @Override
        public void onClick(View v) {
            ReminderBean reminder = new ReminderBean();
            reminder.setFileId(Integer.valueOf(fileId));
            reminder.setLinkID(Integer.valueOf(linkId));
            reminder.setTitle(title);

            // With no start date, nothing is saved or scheduled and only a toast is shown.
            if (startDate != null) {
                reminder.setAlarm(startDate.getTime());

                // Which branch runs depends on the ids in seeLiving, not on this listener's own
                // fileId and linkId.
                if (!AlarmScheduler.hasReminder(context, Integer.valueOf(seeLiving.fileId), Integer.valueOf(seeLiving.linkID))) {
                    ReminderDbHelper.getInstance().saveReminder(reminder);
                    reminderView.setText(getResources().getString(R.string.live_started_alert));
                    ToastUtils.show(getResources().getString(R.string.live_started_alert));
                    GradientDrawable shape = new GradientDrawable();
                    shape.setColor(context.getResources().getColor(R.color.text_color_999));
                    shape.setCornerRadius(36);
                    btn_startAlert.setBackgroundDrawable(BitmapUtils.createSelector(context, shape, getResources().getDrawable(R.drawable.shape_live_alert_gray)
                            , getResources().getDrawable(R.drawable.shape_live_alert_gray), getResources().getDrawable(R.drawable.shape_live_alert_gray)));
                    // 设置闹铃 (two minutes before the start)
                    try {
                        // If scheduling throws, the error is only logged. The reminder stays saved
                        // and the button still shows the set state.
                        AlarmScheduler.scheduleAlarm(context, reminder, startDate.getTime() - 120000L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Removes both the stored record and the pending alarm, so a later tap sees no
                    // reminder.
                    ReminderDbHelper.getInstance().deleteReminder(reminder);
                    AlarmScheduler.cancelReminder(context, reminder);
                    reminderView.setText(getResources().getString(R.string.live_start_alert));
                    ToastUtils.show(getResources().getString(R.string.special_cancle_alert));
                    GradientDrawable shape = new GradientDrawable();
                    shape.setColor(dialogColor);
                    shape.setCornerRadius(36);
                    btn_startAlert.setBackgroundDrawable(BitmapUtils.createSelector(context, shape, getResources().getDrawable(R.drawable.shape_live_alert_gray)
                            , getResources().getDrawable(R.drawable.shape_live_alert_gray), getResources().getDrawable(R.drawable.shape_live_alert_gray)));
                }


            } else {
                ToastUtils.show(getResources().getString(R.string.special_alert_start_no));
            }
        }
    }

    /**
     * Pages come straight from fragmentList, so the count and the pages follow that list.
     */
    private class LivingPagerAdapter extends FragmentStatePagerAdapter {
        public LivingPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }
    }

}

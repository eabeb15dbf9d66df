/*
 * Shows the list of issue dates for one e-paper and reports a tapped date to the host activity.
 * The dates are fetched through EpaperRepository using the id passed in the fragment arguments.
 * onAttach binds the host as the SelectDateCallBackListener. onCreateView reads the arguments and
 * the paper-list settings, then calls loadDates, which fills the shared dates list that
 * DateAdapter renders. A progress bar shows while the request runs, and any blocking dialog opened
 * with showProgressDialog is cancelled on detach.
 */
package com.galvovex.fangcheng.digital.epaperhistory.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.eltetor.ClickUtil;
import cn.eltetor.RequestCallback;
import cn.eltetor.EpaperRepository;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.bean.ConfigBean;
import com.galvovex.fangcheng.digital.EpaperBaseFragment;
import com.galvovex.fangcheng.digital.epaperhistory.bean.PerEpaperResponse;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 *更多数字报页面
 */
public class PerEpaperFragment extends EpaperBaseFragment {

    private ListView listView;
    DateAdapter adapter;
    /**
     * The same list instance is handed to DateAdapter, so loadDates changes it in place and only
     * needs notifyDataSetChanged to refresh the rows.
     */
    private ArrayList<PerEpaperResponse.EpaperData> dates = new ArrayList<PerEpaperResponse.EpaperData> ();
    private long epaperId;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private PerEpaperResponse.EpaperData selectedEpaper;
    private SparseBooleanArray checkedItems;
    private ProgressDialog progressDialog;
    private MaterialProgressBar progressBar;
    private Account account4;
    private String uid;
    private String epaperCode = "";
    private SelectDateCallBackListener listener;
    /**
     * limitList and limitCount come from the config's e-paper settings in onCreateView, before the
     * first load, and decide whether loadDates truncates the fetched dates.
     */
    private boolean limitList;
    private int limitCount;

    /**
     * Does nothing when no dialog has been created yet. It is called from onDetach so a
     * non-cancelable dialog does not outlive the attachment.
     */
    public void cancelProgressDialog() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    /**
     * Requests the dates for the given id. onStart shows the progress bar, and both onSuccess and
     * onFail hide it. On success the list is replaced, not appended to.
     */
    public void loadDates(long id){
        EpaperRepository.getInstance().getPerEpaper("" + id, new RequestCallback<PerEpaperResponse>() {
            @Override
            public void onSuccess(PerEpaperResponse perEpaperResponse) {
                progressBar.setVisibility(View.GONE);
                // Clearing happens before the null checks, so a null response or null dates leaves
                // an empty list.
                dates.clear();

                if (perEpaperResponse != null && perEpaperResponse.dates != null) {
                    // With limiting on, only the first limitCount entries are kept: 30 dates with
                    // limitCount 10 keep indexes 0 to 9, while 8 dates with limitCount 10 keep all
                    // 8. A limitCount of 0 with any non-empty response leaves the list empty.
                    if(limitList){
                        if(perEpaperResponse.dates.size() > 0 && perEpaperResponse.dates.size() > limitCount){
                            List<PerEpaperResponse.EpaperData> list = perEpaperResponse.dates.subList(0,limitCount);
                            dates.addAll(list);
                        }else{
                            dates.addAll(perEpaperResponse.dates);
                        }
                    }else{
                        dates.addAll(perEpaperResponse.dates);
                    }
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void onStart() {
               progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFail(PerEpaperResponse perEpaperResponse) {
                // The list is not cleared on failure, so rows from an earlier successful load stay
                // visible.
                progressBar.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }
        });
    }
    /**
     * Removes every digit 0 to 9 matched by the pattern, then trims surrounding whitespace, so
     * "A12 B " becomes "A B".
     */
    public  String stripDigits(String str_text) {
        String COMPILE = "[0-9]";
        Pattern pattern = Pattern.compile(COMPILE);
        str_text = pattern.matcher(str_text).replaceAll("").trim();
        return str_text;
    }

    /**
     * The dialog is built once and reused, and later calls only swap the message. The user cannot
     * dismiss it, so callers must end it with cancelProgressDialog.
     */
    public void showProgressDialog(String str_message){
        if (progressDialog == null){
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setTitle(getString(R.string.base_tips));
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(str_message);
        progressDialog.show();
    }

    /**
     * Implemented by the host activity, which receives the selection as the epaper id and the date
     * text joined by a colon.
     */
    public interface SelectDateCallBackListener{
        void onSelectDateListener(String lastDate);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Fails at attach time when the host does not implement the listener, rethrowing with the
        // host's description in the message.
        try {
            listener = (PerEpaperFragment.SelectDateCallBackListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement SelectDateCallBackListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_perepaper, null);

        listView = (ListView) view.findViewById(R.id.listview_perepaper);
        progressBar = (MaterialProgressBar) view.findViewById(R.id.progress_view);

        adapter = new DateAdapter(getActivity(), dates);
        listView.setAdapter(adapter);

        // Requires arguments to be set. A missing PER_EPAPER_ID key yields 0 from Bundle.getLong.
        epaperId = getArguments().getLong("PER_EPAPER_ID");
        epaperCode = getArguments().getString("PER_EPAPER_CODE");

        account4 = getAccount();
        // uid stays null when no account is available.
        if (account4 != null) {
            uid = account4.getUid() +"";
        }

        // A themeGray value of 1 tints the spinner grey. Otherwise themeColor must be a string
        // that Color.parseColor accepts, or the call throws.
        if(themeData.themeGray==1){
            progressBar.setSupportIndeterminateTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
        }else {
            progressBar.setSupportIndeterminateTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
        }

        ConfigBean.EpaperSettingBean epaperSettingBean=app.configBean.EpaperSetting;
        limitList=epaperSettingBean.isOpenPaperListControl;
        limitCount=epaperSettingBean.paperControlSubListLength;

        // Runs after limitList and limitCount are set, so the first result is already truncated.
        loadDates(epaperId);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        cancelProgressDialog();
    }

    public class DateAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private ArrayList<PerEpaperResponse.EpaperData> dates;
        private PerEpaperResponse.EpaperData selectedDate;
        public DateAdapter(Context context, ArrayList<PerEpaperResponse.EpaperData> dates) {
            this.inflater=LayoutInflater.from(context);
            this.dates=dates;
            // Creates a fresh checked-state map on the enclosing fragment each time an adapter is
            // constructed.
            checkedItems = new SparseBooleanArray();
        }

        @Override
        public int getCount() {
            return dates == null ? 0 : dates.size();
        }

        @Override
        public Object getItem(int position) {
            return dates.get(position);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            DateViewHolder holder;
            View view = convertView;

            // Inflation and view lookups happen only for new rows; recycled rows reuse the holder
            // stored in the view's tag.
            if (view == null) {
                holder = new DateViewHolder();
                view = inflater.inflate(R.layout.item_perepaper, null);
                holder.titleView = (TextView) view.findViewById(R.id.text);
                holder.bottomLineView = (ImageView) view.findViewById(R.id.iv_bottom_line);
                holder.readButton = (ImageView) view.findViewById(R.id.btn_read);
                holder.bottomLineView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                view.setTag(holder);
            } else {
                holder = (DateViewHolder)view.getTag();
            }

            // The guard keeps an empty list from being indexed, though getCount already returns 0
            // in that case.
            if (dates != null && dates.size() > 0) {
                selectedDate = dates.get(position);
                holder.titleView.setText(selectedDate.date);
            }

            // The listener is rebound on every call because a recycled row may now show a
            // different position. Rapid taps only show a wait toast. Otherwise the host gets, for
            // example, "5:d" for epaperId 5 and date "d".
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.isFastClick()) {
                        ToastUtils.show(getString(R.string.epaper_jump_wait));
                    }else {
                        selectedDate = dates.get(position);
                        listener.onSelectDateListener(epaperId + ":" + selectedDate.date);
                    }
                }
            });

            return view;
        }

        public  class DateViewHolder {
            private TextView titleView;
            private ImageView bottomLineView;
            private ImageView readButton;
        }
    }
}

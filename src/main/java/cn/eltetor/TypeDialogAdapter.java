/*
 * Backs one list in the audio player's option dialog. Each OrderDataBean becomes a row, and the
 * row at selectedIndex is drawn in the theme colour with a visible, tinted icon. A tap passes the
 * row to select, which parses bean.value according to type and writes the result into
 * AudioPlayerManager's static fields or into TimingCloseTimer. The adapter keeps only the selected
 * index; the player settings it changes are static and shared with the rest of the player.
 */
package cn.eltetor;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.audio.bean.OrderDataBean;
import com.galvovex.fangcheng.audio.manager.AudioPlayerManager;
import com.galvovex.fangcheng.audio.ui.AudioDialogActivity;

import java.util.ArrayList;

/**
 * ListView adapter of the audio player's option dialog. type 1: play order, 2: speed, 3: timed
 * close. A tap applies the choice, shows its label on rightTextView (when given) and closes the
 * dialog.
 */
public class TypeDialogAdapter extends BaseAdapter {
    private AudioDialogActivity activity;
    private TextView rightTextView;
    private ArrayList<OrderDataBean> dataList;
    private ReaderApplication app;
    private int type;
    /**
     * The row drawn as chosen. It starts from the caller's value and select moves it, so the
     * highlight follows the last tap.
     */
    private int selectedIndex;
    private int themeColor;

    public TypeDialogAdapter(AudioDialogActivity activity, TextView rightTextView, ArrayList<OrderDataBean> dataList, ReaderApplication app, int type, int selectedIndex, int themeColor) {
        this.activity = activity;
        this.rightTextView = rightTextView;
        this.dataList = dataList;
        this.app = app;
        this.type = type;
        this.selectedIndex = selectedIndex;
        this.themeColor = themeColor;
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so each row gets a
        // fresh click listener bound to its own position.
        View root_view = LayoutInflater.from(app).inflate(R.layout.audio_play_list_item_layout, parent, false);
        TextView title = root_view.findViewById(R.id.title);
        ImageView icon = root_view.findViewById(R.id.left_playing_icon);
        final OrderDataBean bean = dataList.get(position);
        title.setText(bean.name);
        if (position == selectedIndex) {
            title.setTextColor(themeColor);
            icon.setVisibility(View.VISIBLE);
            icon.setColorFilter(themeColor);
        } else {
            // Unselected rows use the dark-mode title colour or a fixed dark grey. The icon stays
            // INVISIBLE rather than GONE, so it still takes its space and the titles line up.
            title.setTextColor(app.isDarkMode ? app.getResources().getColor(R.color.title_text_color_dark) : Color.parseColor("#FF333333"));
            icon.setVisibility(View.INVISIBLE);
        }
        root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(position, bean);
                AudioPlayerManager.showOrDismissTypeDialog(true);
            }
        });
        return root_view;
    }

    /**
     * bean.value must parse as the type expects: an int for play order, a float for speed, or a
     * long of milliseconds for timed close. Otherwise the parse throws NumberFormatException from
     * inside the click handler.
     */
    private void select(int position, OrderDataBean bean) {
        selectedIndex = position;
        if (type == 1) {
            AudioPlayerManager.playOrderType = Integer.parseInt(bean.value);
            AudioPlayerManager.getInstance().saveOrderType();
            AudioPlayerManager.getInstance().updatePrevState();
            AudioPlayerManager.getInstance().updateNextState();
        } else if (type == 2) {
            AudioPlayerManager.orderIndexTwo = position;
            AudioPlayerManager.playbackSpeed = Float.parseFloat(bean.value);
            AudioPlayerManager.setSpeed2(AudioPlayerManager.playbackSpeed);
        } else if (type == 3) {
            AudioPlayerManager.orderIndexThree = position;
            // A value of zero or less cancels the timer; a positive value, e.g. 600000, starts it
            // with that many milliseconds.
            long ms = Long.parseLong(bean.value);
            if (ms > 0) {
                TimingCloseTimer.start(ms);
            } else {
                TimingCloseTimer.cancel();
            }
        }
        if (rightTextView != null) {
            rightTextView.setText(bean.name);
        }
        // Redrawing moves the highlight and icon to the new selectedIndex.
        notifyDataSetChanged();
    }
}

package cn.eltetor;

import android.view.View;

import com.galvovex.fangcheng.digital.epaper.bean.CalendarDay;

/**
 * Told which day of the e-paper calendar was tapped.
 */
public interface SingleChooseListener {
    void onSingleChoose(View view, CalendarDay day);
}

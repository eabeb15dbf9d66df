/*
 * Lays three WheelViews side by side and keeps them linked: the first lists provinces, the second
 * the cities of the current province and the third the counties of the current city. A user scroll
 * on a wheel refills every wheel to its right from the new selection, each refill starting at
 * index 0, and then reports all three current items to the listener. setData and setDefaultValue
 * refill explicitly, because NumberPicker.setValue does not fire the value-change listener.
 */
package com.example.addresspicker;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import cn.eltetor.LinkageSelectedListener;

import com.example.addresspicker.entity.CityEntity;
import com.example.addresspicker.entity.ProvinceEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Three linked wheels (province, city, county): changing one refills the wheels after it.
 */
public class LinkageWheelLayout extends LinearLayout {
    private final WheelView firstWheelView;
    private final WheelView secondWheelView;
    private final WheelView thirdWheelView;
    private LinkageSelectedListener listener;

    public LinkageWheelLayout(Context context) {
        super(context);
        firstWheelView = new WheelView(context);
        secondWheelView = new WheelView(context);
        thirdWheelView = new WheelView(context);
        for (WheelView wheel : new WheelView[]{firstWheelView, secondWheelView, thirdWheelView}) {
            // Width 0 with weight 1 gives each of the three wheels an equal share of the row.
            addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        firstWheelView.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // fillSecond also calls fillThird, so a new province resets both the city and the
                // county wheel to their first items before the listener hears of it.
                fillSecond();
                notifySelected();
            }
        });
        secondWheelView.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // A new city refills only the county wheel; the province wheel is untouched.
                fillThird();
                notifySelected();
            }
        });
        thirdWheelView.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                notifySelected();
            }
        });
    }

    /**
     * Fills the province wheel, with its selection reset to the first province, and cascades to
     * the other two; an empty list leaves all three wheels empty.
     */
    public void setData(List<ProvinceEntity> provinces) {
        firstWheelView.setData(provinces);
        fillSecond();
    }

    /**
     * Selects the given names (any may be null), filling the linked wheels on the way.
     */
    public void setDefaultValue(String province, String city, String county) {
        // Each refill must come right after the wheel before it is set, or the city name would be
        // searched among the previous province's cities. A null or unmatched province keeps the
        // current one; a null or unmatched city or county leaves that wheel on its first item,
        // because the refill just before reset it.
        firstWheelView.setDefaultValue(province);
        fillSecond();
        secondWheelView.setDefaultValue(city);
        fillThird();
        thirdWheelView.setDefaultValue(county);
    }

    void fillSecond() {
        Object province = firstWheelView.getCurrentItem();
        // A null current item from an empty province wheel gives the city wheel an empty list.
        secondWheelView.setData(province instanceof ProvinceEntity ? ((ProvinceEntity) province).getCityList() : new ArrayList<>());
        fillThird();
    }

    void fillThird() {
        Object city = secondWheelView.getCurrentItem();
        thirdWheelView.setData(city instanceof CityEntity ? ((CityEntity) city).getCountyList() : new ArrayList<>());
    }

    /**
     * Items are null for empty wheels; the listener receives them as Object and must cast.
     */
    private void notifySelected() {
        if (listener != null) {
            listener.onLinkageSelected(firstWheelView.getCurrentItem(), secondWheelView.getCurrentItem(), thirdWheelView.getCurrentItem());
        }
    }

    public void setOnLinkageSelectedListener(LinkageSelectedListener listener) {
        this.listener = listener;
    }

    public WheelView getFirstWheelView() { return firstWheelView; }
    public WheelView getSecondWheelView() { return secondWheelView; }
    public WheelView getThirdWheelView() { return thirdWheelView; }
}

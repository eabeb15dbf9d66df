/*
 * Builds an address dialog on PickerDialog. The constructor parses the province, city and county
 * tree from a JSON asset and hands it to a LinkageWheelLayout, which keeps the three wheels in
 * step. PickerDialog.show places that layout under the cancel/ok bar, and pressing ok calls onOk,
 * which reads the three current items and passes them to the listener. The asset is read
 * synchronously in the constructor, so the wheels already hold their data before setDefaultValue
 * or show is called.
 */
package com.example.addresspicker;

import android.app.Activity;
import android.view.View;

import cn.eltetor.AddressSelectListener;

import com.example.addresspicker.entity.CityEntity;
import com.example.addresspicker.entity.CountyEntity;
import com.example.addresspicker.entity.ProvinceEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks province, city and county from the address list in the app's assets
 * (china_address.json: provinces with cityList, cities with countyList, each with code and name).
 * Mode 0 shows all three wheels, mode 1 province and city, mode 2 the province only.
 */
public class AddressPicker extends PickerDialog {
    public static final String ADDRESS_FILE = "china_address.json";
    private final LinkageWheelLayout wheelLayout;
    private AddressSelectListener pickedListener;

    public AddressPicker(Activity activity) {
        super(activity);
        wheelLayout = new LinkageWheelLayout(activity);
        wheelLayout.setData(loadProvinces(activity));
    }

    /**
     * Returns the parsed provinces, or an empty list when the asset is missing, unreadable or not
     * valid JSON, so the wheels stay empty instead of the constructor failing.
     */
    private static List<ProvinceEntity> loadProvinces(Activity activity) {
        try (Reader reader = new InputStreamReader(activity.getAssets().open(ADDRESS_FILE), "UTF-8")) {
            // The anonymous TypeToken subclass keeps the generic type List<ProvinceEntity>, so
            // Gson builds ProvinceEntity objects with nested CityEntity and CountyEntity lists
            // instead of maps.
            List<ProvinceEntity> list = new Gson().fromJson(reader, new TypeToken<List<ProvinceEntity>>() {
            }.getType());
            // Gson returns null for an empty stream or a literal null, which falls through to the
            // empty list below.
            if (list != null) {
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Any value other than 0 and 2 behaves like 1. Hidden wheels are set GONE, so the remaining
     * weighted wheels take up the freed width, but they keep their data.
     */
    public void setAddressMode(int mode) {
        wheelLayout.getThirdWheelView().setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
        wheelLayout.getSecondWheelView().setVisibility(mode == 2 ? View.GONE : View.VISIBLE);
    }

    public void setDefaultValue(String province, String city, String county) {
        wheelLayout.setDefaultValue(province, city, county);
    }

    public void setOnAddressPickedListener(AddressSelectListener listener) {
        pickedListener = listener;
    }

    public LinkageWheelLayout getWheelLayout() { return wheelLayout; }
    public WheelView getFirstWheelView() { return wheelLayout.getFirstWheelView(); }
    public WheelView getSecondWheelView() { return wheelLayout.getSecondWheelView(); }
    public WheelView getThirdWheelView() { return wheelLayout.getThirdWheelView(); }

    @Override
    protected View createBody() {
        return wheelLayout;
    }

    @Override
    protected void onOk() {
        // All three wheels are read even when setAddressMode hides some, so a hidden city or
        // county wheel still reports its current item.
        Object province = getFirstWheelView().getCurrentItem();
        // Nothing is reported when no listener is set or the province wheel is empty, because
        // getCurrentItem then returns null.
        if (pickedListener != null && province instanceof ProvinceEntity) {
            Object city = getSecondWheelView().getCurrentItem();
            Object county = getThirdWheelView().getCurrentItem();
            // An empty city or county wheel, for example for a province with no cities, is
            // replaced by a new entity whose code and name are null, so the listener never gets
            // null for them.
            pickedListener.onAddressSelected((ProvinceEntity) province,
                    city instanceof CityEntity ? (CityEntity) city : new CityEntity(),
                    county instanceof CountyEntity ? (CountyEntity) county : new CountyEntity());
        }
    }
}

/*
 * NumberPicker that shows a list of objects by name. setData maps the list's indices onto the
 * picker values 0 to size-1 and installs the names as displayed values, so the picker value is the
 * list index. Entities (County, City, Province) are shown by getName, other objects by
 * String.valueOf.
 */
package com.example.addresspicker;

import android.content.Context;
import android.widget.NumberPicker;

import com.example.addresspicker.entity.CountyEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling list of items (shown by name) with one current item.
 */
public class WheelView extends NumberPicker {
    private List<?> items = new ArrayList<>();

    public WheelView(Context context) {
        super(context);
        // Keeps the picker's inner text field from taking focus, so the wheel only scrolls and is
        // not edited by keyboard.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setData(List<?> data) {
        items = data == null ? new ArrayList<>() : data;
        // Cleared before the range changes, so the old names never stand beside the new range,
        // which may be larger than the old array.
        setDisplayedValues(null);
        setMinValue(0);
        // Three items give 0 to 2; an empty list gives the single value 0 with no names, and
        // getCurrentItem then returns null.
        setMaxValue(Math.max(items.size() - 1, 0));
        if (!items.isEmpty()) {
            String[] names = new String[items.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = formatItem(i);
            }
            setDisplayedValues(names);
        }
        setValue(0);
    }

    /**
     * Selects the item equal to value or named like it (a String or an entity).
     */
    public void setDefaultValue(Object value) {
        if (value == null) {
            return;
        }
        String name = value instanceof CountyEntity ? ((CountyEntity) value).getName() : value.toString();
        for (int i = 0; i < items.size(); i++) {
            // The first match wins, so with duplicate names the earliest item is selected.
            if (items.get(i).equals(value) || formatItem(i).equals(name)) {
                setValue(i);
                return;
            }
        }
    }

    public String formatItem(int position) {
        // Out-of-range positions give an empty string instead of throwing.
        if (position < 0 || position >= items.size()) {
            return "";
        }
        Object item = items.get(position);
        return item instanceof CountyEntity ? ((CountyEntity) item).getName() : String.valueOf(item);
    }

    public Object getCurrentItem() {
        return items.isEmpty() ? null : items.get(getValue());
    }

    public void setCycleDisabled(boolean disabled) {
        setWrapSelectorWheel(!disabled);
    }
}

package com.xj.tool.record.ui.wheelview;

import android.content.Context;
import android.graphics.Color;

import com.xj.tool.record.ui.wheelview.listener.OnOptionsSelectListener;

/**
 * Collects the look and the first selection of an options picker, then builds it.
 */
public class OptionsPickerBuilder {

    /**
     * The fields are package-private so OptionsPickerView reads them directly.
     */
    final Context context;
    final OnOptionsSelectListener listener;
    /**
     * Each wheel's height is sized from this count.
     */
    int itemVisibleCount = 7;
    /**
     * The starting selections default to 0, the first row of each wheel.
     */
    int option1;
    int option2;
    int option3;
    int dividerColor = Color.parseColor("#D5D5D5");
    int textColorCenter = Color.parseColor("#2A2A2A");
    /**
     * The picker converts this with the screen's scaled density.
     */
    int contentTextSize = 18;
    float lineSpacingMultiplier = 1.6f;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Rows in view on each wheel.
     */
    public OptionsPickerBuilder setItemVisibleCount(int itemVisibleCount) {
        this.itemVisibleCount = itemVisibleCount;
        return this;
    }

    /**
     * Positions selected on the three wheels when the picker opens.
     */
    public OptionsPickerBuilder setSelectOptions(int option1, int option2, int option3) {
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }

    /**
     * Colour of the selected row's text.
     */
    public OptionsPickerBuilder setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        return this;
    }

    /**
     * Row text size in sp.
     */
    public OptionsPickerBuilder setContentTextSize(int contentTextSize) {
        this.contentTextSize = contentTextSize;
        return this;
    }

    /**
     * Row height as a multiple of the text size.
     */
    public OptionsPickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        return this;
    }

    public OptionsPickerView build() {
        // The view keeps this builder and reads text colour and size again whenever rows are
        // drawn.
        return new OptionsPickerView(this);
    }
}

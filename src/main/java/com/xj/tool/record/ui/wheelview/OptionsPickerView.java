/*
 * Builds a bottom-sheet picker in code from an OptionsPickerBuilder: a button bar above three
 * ListViews that act as wheels. The shared selected array holds one position per wheel. Tapping a
 * row updates it through select, which rebuilds the lists with refresh, and each adapter colours
 * the row at its selected position. The wheels stay empty until setPicker supplies items.
 * Confirming reports the selected array to the builder's listener.
 */
package com.xj.tool.record.ui.wheelview;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.xj.tool.record.R;

import java.util.Collections;
import java.util.List;

/**
 * Bottom dialog with up to three linked wheels: the second wheel lists the children of the first
 * wheel's selection and the third those of the second's. Rows show their item's toString.
 * Confirming reports the three positions; cancelling, the back key or a tap outside reports
 * onOptionCancle.
 */
public class OptionsPickerView {

    private final OptionsPickerBuilder options;
    private final Dialog dialog;
    private final ListView[] wheels = new ListView[3];
    private final WheelAdapter[] adapters = new WheelAdapter[3];
    /**
     * Seeded from the builder's starting options. refresh reads it to pick the child lists, the
     * adapters read it to colour rows, and the confirm button reads it.
     */
    private final int[] selected = new int[3];
    private List<?> items1;
    private List<? extends List<?>> items2;
    private List<? extends List<? extends List<?>>> items3;

    OptionsPickerView(OptionsPickerBuilder options) {
        this.options = options;
        selected[0] = options.option1;
        selected[1] = options.option2;
        selected[2] = options.option3;

        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(options.context);
        TextView cancel = barButton("取消", Color.parseColor("#757575"));
        TextView confirm = barButton("确定", options.textColorCenter);
        View space = new View(options.context);
        bar.addView(cancel);
        // A zero-width view with weight 1 takes the leftover width, which pushes cancel to the
        // left edge and confirm to the right.
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(confirm);
        root.addView(bar);

        // A wheel of n rows shows about 2 / pi of them straight on; the lists take that height.
        int rowHeight = (int) (sp(options.contentTextSize) * options.lineSpacingMultiplier);
        // At density 1 and font scale 1, sp(18) is 18 px, so rowHeight is (int) 28.8 = 28; seven
        // visible items give (int) (28 * 6 * 2 / pi) = 106 px.
        int wheelHeight = (int) (rowHeight * (options.itemVisibleCount - 1) * 2 / Math.PI);
        LinearLayout row = new LinearLayout(options.context);
        for (int i = 0; i < wheels.length; i++) {
            // The click lambda captures this final copy, because the loop variable itself cannot
            // be captured.
            final int level = i;
            adapters[i] = new WheelAdapter(level, rowHeight);
            wheels[i] = new ListView(options.context);
            wheels[i].setDivider(new ColorDrawable(options.dividerColor));
            wheels[i].setDividerHeight(1);
            wheels[i].setAdapter(adapters[i]);
            // Rows are chosen by tapping, not scrolling; scrolling a list leaves selected
            // unchanged.
            wheels[i].setOnItemClickListener((parent, view, position, id) -> select(level, position));
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, wheelHeight, 1f));
        }
        root.addView(row);

        // The app's bottom-sheet style, as the other bottom dialogs use.
        dialog = new Dialog(options.context, R.style.bottom_dialog);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.bottom_dialog_ani);
        dialog.setOnCancelListener(d -> options.listener.onOptionCancle());
        cancel.setOnClickListener(v -> dialog.cancel());
        confirm.setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs, and dismiss does not fire the
            // cancel listener, so a confirmation never also reports onOptionCancle.
            dialog.dismiss();
            options.listener.onOptionsSelect(selected[0], selected[1], selected[2], v);
        });
    }

    /**
     * Gives the wheels' items; a null list leaves its wheel out.
     */
    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        // A hidden wheel still has an adapter with an empty list, and its slot in selected is
        // still reported on confirm.
        wheels[1].setVisibility(items2 == null ? View.GONE : View.VISIBLE);
        wheels[2].setVisibility(items3 == null ? View.GONE : View.VISIBLE);
        refresh();
    }

    public void show() {
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setSelection(selected[i]);
        }
        dialog.show();
    }

    /**
     * A new selection on a wheel starts the wheels after it at their first row.
     */
    private void select(int level, int position) {
        selected[level] = position;
        // Resetting the later wheels keeps their positions inside the new child lists; picking row
        // 2 on the first wheel sets selected to {2, 0, 0}.
        for (int i = level + 1; i < selected.length; i++) {
            selected[i] = 0;
        }
        refresh();
    }

    private void refresh() {
        adapters[0].setItems(items1);
        // Child lists are looked up by position, so items2 needs an entry for each row of items1,
        // and items3 needs one for each pair of rows.
        adapters[1].setItems(items2 == null ? null : items2.get(selected[0]));
        adapters[2].setItems(items3 == null ? null : items3.get(selected[0]).get(selected[1]));
    }

    private TextView barButton(String text, int color) {
        TextView button = new TextView(options.context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = (int) sp(12);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value,
                options.context.getResources().getDisplayMetrics());
    }

    private class WheelAdapter extends BaseAdapter {
        private final int level;
        private final int rowHeight;
        private List<?> items = Collections.emptyList();

        WheelAdapter(int level, int rowHeight) {
            this.level = level;
            this.rowHeight = rowHeight;
        }

        void setItems(List<?> items) {
            // Null becomes an empty list, so getCount and getView never see null; the notify
            // redraws the rows, which also repaints the selection colour.
            this.items = items == null ? Collections.emptyList() : items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows come back with their old state, so every property is set again here,
            // not only when a row is created.
            TextView text = convertView == null ? new TextView(options.context) : (TextView) convertView;
            text.setGravity(Gravity.CENTER);
            text.setHeight(rowHeight);
            text.setSingleLine(true);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.contentTextSize);
            text.setText(String.valueOf(items.get(position)));
            // Compared with selected each time a row is bound, so a tap recolours the rows once
            // refresh notifies the adapters.
            text.setTextColor(position == selected[level] ? options.textColorCenter : Color.parseColor("#A8A8A8"));
            return text;
        }
    }
}

/*
 * Builds the whole dialog in code with the dialog_style theme. It is a white vertical layout, at
 * least 260 dp wide, holding the centred title above a row of two buttons. Callers set the text
 * with setPromptTitle and attach behaviour with setButton1 and setButton2. Each setter wraps a
 * DialogButtonOnClickListener that also receives this dialog.
 */
package com.xj.tool.record.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xj.tool.record.R;
import com.xj.tool.record.ui.util.DensityUtil;

/**
 * Question dialog: a title over a confirm button (button 1) and a cancel button (button 2). The
 * buttons only call their listeners; a listener dismisses the dialog itself.
 */
public class TipDialog extends Dialog {

    private final TextView title;
    private final TextView button1;
    private final TextView button2;

    public TipDialog(Context context) {
        super(context, R.style.dialog_style);
        // Pixel padding shared by the title's left and right sides.
        int padding = DensityUtil.dp2px(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setMinimumWidth(DensityUtil.dp2px(context, 260));

        title = new TextView(context);
        title.setTextColor(Color.BLACK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setGravity(Gravity.CENTER);
        title.setPadding(padding, DensityUtil.dp2px(context, 24), padding, DensityUtil.dp2px(context, 24));
        root.addView(title);

        LinearLayout buttons = new LinearLayout(context);
        button2 = button(context, "取消", Color.parseColor("#757575"));
        button1 = button(context, "确定", Color.parseColor("#1E75F8"));
        // Cancel is added first, so it sits on the left and confirm on the right; width 0 with
        // weight 1 splits the row into equal halves.
        buttons.addView(button2, new LinearLayout.LayoutParams(0, DensityUtil.dp2px(context, 48), 1f));
        buttons.addView(button1, new LinearLayout.LayoutParams(0, DensityUtil.dp2px(context, 48), 1f));
        root.addView(buttons);
        setContentView(root);
    }

    public void setPromptTitle(String text) {
        title.setText(text);
    }

    public void setButton1(DialogButtonOnClickListener listener) {
        // Until this is called the confirm button has no listener and taps do nothing; calling it
        // again replaces the listener.
        button1.setOnClickListener(v -> listener.onClick(v, this));
    }

    public void setButton2(DialogButtonOnClickListener listener) {
        button2.setOnClickListener(v -> listener.onClick(v, this));
    }

    private TextView button(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    /**
     * Gets the tapped view and the dialog, so the listener can dismiss it.
     */
    public interface DialogButtonOnClickListener {
        void onClick(View v, TipDialog dialog);
    }
}

/*
 * Bottom dialog for choosing a playback speed from six fixed values, 0.5, 0.75, 1, 1.25, 1.5 and
 * 2, each tied to one row with a check icon. The speed field is the single piece of state: show
 * copies the caller's speed into it, setSpeedView turns it into check marks, and onClick replaces
 * it and reports it through OnCutPlaySpeedChangedListener. The views must be found in init before
 * setSpeedView runs, since it touches all six icons.
 */
package com.xj.tool.record.ui.activity.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.xj.tool.record.R;

public class CutPlaySpeedSettingDialog implements View.OnClickListener {
    /**
     * Check marks, one per speed from slowest to fastest; only the one matching speed is visible.
     */
    private ImageView speed1, speed2, speed3, speed4, speed5, speed6;
    /**
     * Tap targets for the six rows; clicks land on these, not on the check icons.
     */
    private ImageView speed1Area, speed2Area, speed3Area, speed4Area, speed5Area, speed6Area;
    private ImageView close_btn;
    private Context mContext;
    private Dialog mDialog;
    private int width;
    /**
     * Current speed, 1 until show or a tap changes it; it is compared with ==, so it matches a row
     * only when it equals one of the six literals exactly.
     */
    float speed = 1f;
    private View content;

    public interface OnCutPlaySpeedChangedListener {
        void onSpeedChanged(float speed);
    }

    private OnCutPlaySpeedChangedListener playSpeedChangedListener;

    public CutPlaySpeedSettingDialog(Context context) {
        this.mContext = context;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        this.width = dm.widthPixels;
        init();
    }

    /**
     * Shows the mark for the matching speed and hides the other five. A speed outside the six
     * values matches no branch, so every mark keeps its previous visibility: after init the 1x
     * mark is checked, so show(1.1f) leaves 1x checked. All six literals are exact in binary
     * float, so passing the same literals compares equal.
     */
    private void setSpeedView() {
        if (speed == 0.5f) {
            speed1.setVisibility(View.VISIBLE);
            speed2.setVisibility(View.INVISIBLE);
            speed3.setVisibility(View.INVISIBLE);
            speed4.setVisibility(View.INVISIBLE);
            speed5.setVisibility(View.INVISIBLE);
            speed6.setVisibility(View.INVISIBLE);
        } else if (speed == 0.75f) {
            speed1.setVisibility(View.INVISIBLE);
            speed2.setVisibility(View.VISIBLE);
            speed3.setVisibility(View.INVISIBLE);
            speed4.setVisibility(View.INVISIBLE);
            speed5.setVisibility(View.INVISIBLE);
            speed6.setVisibility(View.INVISIBLE);
        } else if (speed == 1f) {
            speed1.setVisibility(View.INVISIBLE);
            speed2.setVisibility(View.INVISIBLE);
            speed3.setVisibility(View.VISIBLE);
            speed4.setVisibility(View.INVISIBLE);
            speed5.setVisibility(View.INVISIBLE);
            speed6.setVisibility(View.INVISIBLE);
        } else if (speed == 1.25f) {
            speed1.setVisibility(View.INVISIBLE);
            speed2.setVisibility(View.INVISIBLE);
            speed3.setVisibility(View.INVISIBLE);
            speed4.setVisibility(View.VISIBLE);
            speed5.setVisibility(View.INVISIBLE);
            speed6.setVisibility(View.INVISIBLE);
        } else if (speed == 1.5f) {
            speed1.setVisibility(View.INVISIBLE);
            speed2.setVisibility(View.INVISIBLE);
            speed3.setVisibility(View.INVISIBLE);
            speed4.setVisibility(View.INVISIBLE);
            speed5.setVisibility(View.VISIBLE);
            speed6.setVisibility(View.INVISIBLE);
        } else if (speed == 2f) {
            speed1.setVisibility(View.INVISIBLE);
            speed2.setVisibility(View.INVISIBLE);
            speed3.setVisibility(View.INVISIBLE);
            speed4.setVisibility(View.INVISIBLE);
            speed5.setVisibility(View.INVISIBLE);
            speed6.setVisibility(View.VISIBLE);
        }


    }

    public void init() {
        content = LayoutInflater.from(mContext).inflate(R.layout.dialog_cut_play_speed_setting, null);
        mDialog = new Dialog(mContext, R.style.bottom_dialog);
        mDialog.setContentView(content);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);

        speed1 = content.findViewById(R.id.icon_1);
        speed2 = content.findViewById(R.id.icon_2);
        speed3 = content.findViewById(R.id.icon_3);
        speed4 = content.findViewById(R.id.icon_4);
        speed5 = content.findViewById(R.id.icon_5);
        speed6 = content.findViewById(R.id.icon_6);
        close_btn = content.findViewById(R.id.close);

        speed1Area = content.findViewById(R.id.icon_1_area);
        speed2Area = content.findViewById(R.id.icon_2_area);
        speed3Area = content.findViewById(R.id.icon_3_area);
        speed4Area = content.findViewById(R.id.icon_4_area);
        speed5Area = content.findViewById(R.id.icon_5_area);
        speed6Area = content.findViewById(R.id.icon_6_area);

        speed1Area.setOnClickListener(this);
        speed2Area.setOnClickListener(this);
        speed3Area.setOnClickListener(this);
        speed4Area.setOnClickListener(this);
        speed5Area.setOnClickListener(this);
        speed6Area.setOnClickListener(this);
        close_btn.setOnClickListener(this);

        // Runs only after all six icons are bound above, because it dereferences each of them;
        // here it checks the default 1x row.
        setSpeedView();

        WindowManager.LayoutParams layoutparams = mDialog.getWindow().getAttributes();
        // Full screen width; the height comes from the layout.
        layoutparams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().setAttributes(layoutparams);
        mDialog.getWindow().setWindowAnimations(R.style.bottom_dialog_ani);
    }

    public boolean isShowing() {
        if (mDialog != null) {
            return mDialog.isShowing();
        }
        return false;
    }

    public void cancel() {
        if (mDialog != null) {
            mDialog.cancel();
        }
    }

    /**
     * Syncs the marks to the speed now in use before display, so the check follows the caller's
     * value rather than the last tap.
     */
    public void show(float speed) {
        if (mDialog != null) {
            this.speed = speed;
            setSpeedView();
            mDialog.show();
        }
    }

    public void setPlaySpeedChangedListener(OnCutPlaySpeedChangedListener playSpeedChangedListener) {
        this.playSpeedChangedListener = playSpeedChangedListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A tap on the speed already selected returns at once: no callback, and the dialog
            // stays open.
            case R.id.icon_1_area:
                if (speed == 0.5f) {
                    return;
                }
                // For a new speed the mark moves first, then the listener gets the value and the
                // dialog closes; from 1x, tapping row 1 sets 0.5, checks icon_1, reports 0.5 and
                // cancels. Without a listener the dialog stays open showing the new mark. The
                // other five rows repeat this with their own value.
                speed = 0.5f;
                setSpeedView();
                if (playSpeedChangedListener != null) {
                    playSpeedChangedListener.onSpeedChanged(speed);
                    cancel();
                }
                break;
            case R.id.icon_2_area:
                if (speed == 0.75f) {
                    return;
                }
                speed = 0.75f;
                setSpeedView();
                if (playSpeedChangedListener != null) {
                    playSpeedChangedListener.onSpeedChanged(speed);
                    cancel();
                }
                break;
            case R.id.icon_3_area:
                if (speed == 1f) {
                    return;
                }
                speed = 1f;
                setSpeedView();
                if (playSpeedChangedListener != null) {
                    playSpeedChangedListener.onSpeedChanged(speed);
                    cancel();
                }
                break;
            case R.id.icon_4_area:
                if (speed == 1.25f) {
                    return;
                }
                speed = 1.25f;
                setSpeedView();
                if (playSpeedChangedListener != null) {
                    playSpeedChangedListener.onSpeedChanged(speed);
                    cancel();
                }
                break;
            case R.id.icon_5_area:
                if (speed == 1.5f) {
                    return;
                }
                speed = 1.5f;
                setSpeedView();
                if (playSpeedChangedListener != null) {
                    playSpeedChangedListener.onSpeedChanged(speed);
                    cancel();
                }
                break;
            case R.id.icon_6_area:
                if (speed == 2f) {
                    return;
                }
                speed = 2f;
                setSpeedView();
                if (playSpeedChangedListener != null) {
                    playSpeedChangedListener.onSpeedChanged(speed);
                    cancel();
                }
                break;
            // Close dismisses without changing speed or calling the listener.
            case R.id.close:
                cancel();
                break;

        }
    }
}

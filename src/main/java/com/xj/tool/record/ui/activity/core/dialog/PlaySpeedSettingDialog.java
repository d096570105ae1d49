/*
 * Shows a full-width dialog at the bottom of the screen with six fixed playback speeds and a
 * checkbox, and reports each change through OnPlaySpeedChangedListener. The constructor builds and
 * wires all views once through init. show then copies in the caller's speed and checkbox state,
 * redraws the marker and opens the dialog. Tapping a different speed stores it in the shared speed
 * field, moves the marker, notifies the listener and closes the dialog. Tapping the speed that is
 * already current does nothing. Checkbox changes go to onAgain as they happen, including a change
 * made by show itself.
 */
package com.xj.tool.record.ui.activity.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.xj.tool.record.R;

public class PlaySpeedSettingDialog implements View.OnClickListener {
    private Context mContext;
    private Dialog mDialog;

    /**
     * May stay null; then speed picks and checkbox changes are not reported anywhere.
     */
    private OnPlaySpeedChangedListener playSpeedChangedListener;
    private int width;


    private View content;

    /**
     * Markers for 0.5, 0.75, 1.0, 1.25, 1.5 and 2.0 in that order; setSpeedView keeps at most one
     * of them visible.
     */
    private ImageView speed1, speed2, speed3, speed4, speed5, speed6;
    /**
     * Tap targets whose ids onClick maps to the six speeds.
     */
    private ImageView speed1Area, speed2Area, speed3Area, speed4Area, speed5Area, speed6Area;
    private ImageView close_btn;

    /**
     * Its checked state is forwarded to onAgain and is set from the caller in show.
     */
    private CheckBox cb_again_play;

    /**
     * init runs here, so every view exists before show or setPlaySpeedChangedListener can be
     * called.
     */
    public PlaySpeedSettingDialog(Context context) {
        this.mContext = context;
        width = context.getResources().getDisplayMetrics().widthPixels;
        init();
    }


    /**
     * Current speed, shared by show, onClick and setSpeedView. It starts at 1.0, so init shows the
     * third marker.
     */
    float speed = 1.0f;


    /**
     * Exact float comparison works here because all six values are exactly representable in binary
     * and come in as the same literals. A value outside the six, such as 0.8f passed to show,
     * matches no branch and leaves the markers as they were.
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
        } else if (speed == 1.0f) {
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
        } else if (speed == 2.0f) {
            speed1.setVisibility(View.INVISIBLE);
            speed2.setVisibility(View.INVISIBLE);
            speed3.setVisibility(View.INVISIBLE);
            speed4.setVisibility(View.INVISIBLE);
            speed5.setVisibility(View.INVISIBLE);
            speed6.setVisibility(View.VISIBLE);
        }

    }


    public void init() {
        // The view is inflated with a null parent, so the layout root's own size params are not
        // applied; the window width is set explicitly further down instead.
        content = LayoutInflater.from(mContext).inflate(R.layout.dialog_play_speed_setting, null);

        mDialog = new Dialog(mContext, R.style.bottom_dialog);

        mDialog.setContentView(content);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);






        speed1 = content.findViewById(R.id.icon_1);
        speed2 = content.findViewById(R.id.icon_2);
        speed3 = content.findViewById(R.id.icon_3);
        speed4 = content.findViewById(R.id.icon_4);
        speed5 = content.findViewById(R.id.icon_5);
        speed6 = content.findViewById(R.id.icon_6);
        close_btn = content.findViewById(R.id.close);

        // This listener is attached before show calls setChecked, so a state change made by show
        // also reaches onAgain.
        cb_again_play = content.findViewById(R.id.cb_show_wifi);
        cb_again_play.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(playSpeedChangedListener != null){
                    playSpeedChangedListener.onAgain(isChecked);
                }
            }
        });
        speed1Area = content.findViewById(R.id.icon_1_area);
        speed1Area.setOnClickListener(this);
        speed2Area = content.findViewById(R.id.icon_2_area);
        speed2Area.setOnClickListener(this);
        speed3Area = content.findViewById(R.id.icon_3_area);
        speed3Area.setOnClickListener(this);
        speed4Area = content.findViewById(R.id.icon_4_area);
        speed4Area.setOnClickListener(this);
        speed5Area = content.findViewById(R.id.icon_5_area);
        speed5Area.setOnClickListener(this);
        speed6Area = content.findViewById(R.id.icon_6_area);
        speed6Area.setOnClickListener(this);


        close_btn.setOnClickListener(this);


        // Draws the marker for the default speed of 1.0 before any show.
        setSpeedView();


        // Stretches the window to the full display width in pixels; together with the bottom
        // gravity, this makes the dialog span the screen at its bottom edge.
        WindowManager.LayoutParams wl = mDialog.getWindow().getAttributes();
        wl.width = mContext.getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().setAttributes(wl);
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
     * speed is assigned before setSpeedView so the marker matches the caller's value. setChecked
     * may fire onAgain before the dialog appears.
     */
    public void show(float speed,boolean again) {
        if (mDialog != null) {
            this.speed = speed;
            cb_again_play.setChecked(again);
            setSpeedView();
            mDialog.show();
        }
    }

    public void setPlaySpeedChangedListener(OnPlaySpeedChangedListener playSpeedChangedListener) {
        this.playSpeedChangedListener = playSpeedChangedListener;
    }

    /**
     * Each speed case returns early when that speed is already current, so the listener is not
     * called and the dialog stays open. Otherwise it updates speed and the marker, notifies the
     * listener, and closes only if a listener is set. Example: with speed 1.0, tapping icon_5_area
     * sets 1.5, shows the fifth marker, calls onSpeedChanged(1.5f) and cancels the dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                cancel();
                break;
            case R.id.icon_1_area:
                if (speed == 0.5f) {
                    return;
                }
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
                if (speed == 1.0f) {
                    return;
                }
                speed = 1.0f;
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
                if (speed == 2.0f) {
                    return;
                }
                speed = 2.0f;
                setSpeedView();
                if (playSpeedChangedListener != null) {
                    playSpeedChangedListener.onSpeedChanged(speed);
                    cancel();
                }
                break;
        }
    }

    /**
     * onSpeedChanged receives one of the six values set in onClick; onAgain receives the checkbox
     * state.
     */
    public interface OnPlaySpeedChangedListener {
        void onSpeedChanged(float speed);
        void onAgain(boolean again);
    }
}

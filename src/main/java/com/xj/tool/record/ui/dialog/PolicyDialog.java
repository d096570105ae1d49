/*
 * Shows a modal consent dialog whose body text holds two clickable ranges that forward to a
 * PolicyView.PolicyListener for the user agreement and the privacy policy. The listener comes from
 * setPolicyListener or, when it is unset at attach time, from the parent fragment or the host
 * context. Tapping agree stores the agreed flag through SpUtil, dismisses and calls onAgreed.
 * Tapping disagree must happen twice within two seconds before the dialog dismisses and calls
 * onExit. In onStart the window is made non-cancelable, transparent, centred and dimmed.
 */
package com.xj.tool.record.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.xj.tool.record.R;
import com.xj.tool.record.ui.toast.ToastUtils;

public class PolicyDialog extends BaseDialogFragment implements View.OnClickListener{

    private SpUtil spUtil;
    private PolicyView.PolicyListener policyListener;
    /**
     * Time of the last disagree tap that showed the toast; it starts at 0, so the first tap always
     * counts as the first of a pair.
     */
    private long mExitTime;

    public void setPolicyListener(PolicyView.PolicyListener policyListener) {
        this.policyListener = policyListener;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A recreated dialog has no listener set, so fall back to the hosting fragment or activity.
        if (policyListener == null) {
            if (getParentFragment() instanceof PolicyView.PolicyListener) {
                policyListener = (PolicyView.PolicyListener) getParentFragment();
            } else if (context instanceof PolicyView.PolicyListener) {
                policyListener = (PolicyView.PolicyListener) context;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);

    }

    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() != null) {

            // Neither the back key nor an outside touch closes the dialog, so the user must choose
            // agree or disagree.
            getDialog().setCancelable(false);

            Window window = getDialog().getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                WindowManager.LayoutParams lp = window.getAttributes();


                DisplayMetrics dm = new DisplayMetrics();
                window.getWindowManager().getDefaultDisplay().getMetrics(dm);

                lp.gravity = Gravity.CENTER;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // Width is 80% of the display width in pixels, e.g. 1080 px gives 864 px, while
                // the height follows the content.
                lp.width = (int) (dm.widthPixels * 0.8f);
                lp.dimAmount = 0.7f;

                window.setAttributes(lp);
            }
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {



        View view = inflater.inflate(R.layout.dialog_plicy,container,false);

        initView(view);


        return view;
    }

    private void initView(View view) {


        TextView contentText = view.findViewById(R.id.contentText);
        View disAgreenView = view.findViewById(R.id.disAgreenView);
        View agreenView = view.findViewById(R.id.agreenView);

        disAgreenView.setOnClickListener(this);
        agreenView.setOnClickListener(this);


        SpannableString spannableString = new SpannableString(getString(R.string.policy_dialog_content_1));
        Context context = getContext();
        if (context != null) {
            // Offsets 37 to 40 and 44 to 47 of the string resource are coloured here and made
            // clickable below; these fixed offsets must match the text of policy_dialog_content_1,
            // or the wrong characters become links.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent)),
                    37,41, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent)),
                    44,48,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (policyListener != null) {
                    policyListener.onUserAgreementClick();
                }
            }
        },37,41, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (policyListener != null) {
                    policyListener.onPrivacyPolicyClick();
                }
            }
        },44,48,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod routes touches on the text to the ClickableSpans; without it the two
        // ranges are not clickable.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.setText(spannableString);


    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getActivity() != null) {
            // Agree taps read spUtil, which is created here from the hosting activity.
            this.spUtil = SpUtil.get(getActivity());
        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.disAgreenView) {
            // Example: with mExitTime at 0, a tap at t=10000 ms shows the toast and records 10000;
            // a second tap at 11500 is within 2000 ms and exits, while one at 12500 shows the
            // toast again.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                ToastUtils.showSingleToast(getActivity(), R.string.press_again_exit_app);
                mExitTime = System.currentTimeMillis();
            } else {
                dismiss();
                if (policyListener != null) {
                    policyListener.onExit();
                }

            }
        } else if (v.getId() == R.id.agreenView) {

            // The flag is written before dismissing, so a later PolicyView.show skips the dialog
            // and calls onAgreed directly.
            spUtil.setAgreed(true);
            dismiss();
            if (policyListener != null) {
                policyListener.onAgreed();
            }
        }

    }
}

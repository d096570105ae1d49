/*
 * Decides whether the consent dialog is needed. with() binds SpUtil and the activity's support
 * FragmentManager, and setPrivacyListener stores the callback. show() either opens a PolicyDialog
 * carrying that listener or, when agreement is already stored, calls onAgreed at once.
 */
package com.xj.tool.record.ui.dialog;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class PolicyView {
    private PolicyListener policyListener;
    private SpUtil spUtil;
    private FragmentManager fm;
    private PolicyView() {

    }

    public void setSpUtil(SpUtil spUtil) {
        this.spUtil = spUtil;
    }

    private void setFm(FragmentManager fm) {
        this.fm = fm;
    }

    public static PolicyView with(FragmentActivity fragmentActivity) {

        SpUtil spUtil = SpUtil.get(fragmentActivity);
        PolicyView policyView = new PolicyView();
        policyView.setSpUtil(spUtil);
        policyView.setFm(fragmentActivity.getSupportFragmentManager());
        return policyView;

    }

    public PolicyView setPrivacyListener(PolicyListener policyListener) {
        this.policyListener = policyListener;
        return this;
    }

    public void show() {

        if (!this.spUtil.isAgreed()) {
            PolicyDialog policyDialog = new PolicyDialog();
            policyDialog.setPolicyListener(this.policyListener);
            // The tag includes the current time, so each call adds a dialog under a new tag.
            policyDialog.show(fm, System.currentTimeMillis() + "_policy");
        } else {
            if (this.policyListener != null) {
                policyListener.onAgreed();
            }
        }
    }

    /**
     * Callbacks from the dialog: one for each of the two link taps, one for a confirmed disagree
     * and one for agreement.
     */
    public interface PolicyListener {
        void onUserAgreementClick();
        void onPrivacyPolicyClick();
        void onExit();
        void onAgreed();
    }
}

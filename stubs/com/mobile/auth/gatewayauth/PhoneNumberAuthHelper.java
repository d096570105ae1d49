// Stand-in for the Aliyun phone-number auth SDK's PhoneNumberAuthHelper (not served): one-key
// sign-in through the mobile operator's gateway. This host has no SIM and no operator network, so
// the environment check fails and a token request is answered with a failure; the app then falls
// back to its SMS sign-in. The page settings are taken; the page itself never opens.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PhoneNumberAuthHelper {

    /** Answer code: no SIM card. */
    private static final String CODE_NO_SIM = "600007";

    private static PhoneNumberAuthHelper instance;

    private TokenResultListener listener;

    private PhoneNumberAuthHelper() {
    }

    /** The one helper, now answering to listener. */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public void setAuthSDKInfo(String secret) {
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    /** Whether one-key sign-in can work here: it needs a SIM and the operator's network. */
    public boolean checkEnvAvailable() {
        return false;
    }

    /** Asks for a sign-in token; the answer (a failure here) comes on the main thread. */
    public void getLoginToken(Context context, int timeoutMs) {
        // Every request fails with the no-SIM answer, while the SDK opens its sign-in page when
        // the phone and network allow it.
        String answer = "{\"code\":\"" + CODE_NO_SIM + "\",\"msg\":\"无SIM卡\"}";
        new Handler(Looper.getMainLooper()).post(() -> {
            TokenResultListener current = listener;
            if (current != null) {
                current.onTokenFailed(answer);
            }
        });
    }

    public void hideLoginLoading() {
        // The sign-in page never opens here, so it has no loading view to hide.
    }

    public void quitLoginPage() {
        // The sign-in page never opens here, so there is no page to close.
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
    }

    public void addAuthRegistViewConfig(String name, AuthRegisterViewConfig config) {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void removeAuthRegisterXmlConfig() {
        // Only views added by code (addAuthRegistViewConfig) are kept here; there are no XML ones.
    }
}

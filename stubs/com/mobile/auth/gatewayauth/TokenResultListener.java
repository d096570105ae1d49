// Stand-in for the Aliyun phone-number auth SDK's TokenResultListener (not served): receives the
// TokenRet JSON of each answer.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {

    void onTokenSuccess(String tokenRetJson);

    void onTokenFailed(String tokenRetJson);
}

// Stand-in for the Aliyun phone-number auth SDK's TokenRet (not served): one answer of the
// sign-in service, read from its JSON.
package com.mobile.auth.gatewayauth.model;

public class TokenRet {

    private String code;
    private String token;

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}

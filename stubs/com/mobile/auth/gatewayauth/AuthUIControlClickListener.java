// Stand-in for the Aliyun phone-number auth SDK's AuthUIControlClickListener (not served): a click
// on one of the sign-in page's own controls, by code, with its details as JSON.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {

    void onClick(String code, Context context, String jsonObj);
}

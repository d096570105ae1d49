// Stand-in for the Aliyun phone-number auth SDK's CustomInterface (not served): a click on a view
// the app added to the sign-in page.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface CustomInterface {

    void onClick(Context context);
}

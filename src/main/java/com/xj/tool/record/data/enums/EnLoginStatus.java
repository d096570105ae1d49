/*
 * Int values for login state, 1 logged in and 0 logged out, checked by lint through IntDef only.
 */
package com.xj.tool.record.data.enums;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef(value = {EnLoginStatus.LOGOUT, EnLoginStatus.LOGIN})
@Retention(RetentionPolicy.SOURCE)
public @interface EnLoginStatus {
    /**
     * 登录
     */
    int LOGIN = 1;
    /**
     * 未登录
     */
    int LOGOUT = 0;
}

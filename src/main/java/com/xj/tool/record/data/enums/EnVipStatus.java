/*
 * Int values for VIP state, 1 VIP and 0 not, checked by lint through IntDef only at compile time.
 */
package com.xj.tool.record.data.enums;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef(value = {EnVipStatus.NOVIP, EnVipStatus.ISVIP})
@Retention(RetentionPolicy.SOURCE)
public @interface EnVipStatus {
    /**
     * vip
     */
    int ISVIP = 1;
    /**
     * 非vip
     */
    int NOVIP = 0;
}

package com.xj.tool.record.network.req.alilogin.callback;

import com.xj.tool.record.network.req.alilogin.config.EnAliAuthType;

/**
 * <p><b>Summary:</b><pre>阿里登录环境检查回调处理</pre></p>
 */
public interface AliEnvCheckCallback {
    /**
     * 环境检查的回调
     * @param type 当前认证类型
     * @param available 环境是否可以正常使用
     */
    void onAliEnvCheckResult(EnAliAuthType type, boolean available);
}

/*
 * Lists the four actions that TakeVipModel forwards from its click command to the owning screen.
 */
package com.xj.tool.record.ui.activity.takevip;

public interface TakeVipCommands {
    void backBtn();

    void checkAli();

    void checkWxin();

    void mustBuy();
}

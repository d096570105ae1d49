/*
 * Actions the SMS login screen implements so its view model can close it, request codes, log in
 * and toggle agreement.
 */
package com.xj.tool.record.ui.activity.login;

/**
 *@Description  sms login activity commands
 */
public interface SmsLoginActivityCommands {

    void closeLoginActivity();

    void getSmsCode();

    void okLoginBtn();

    void okFastLogin();

    void checkRuleOne();

    void checkRuleTwo();

    void checkXieyi();
}

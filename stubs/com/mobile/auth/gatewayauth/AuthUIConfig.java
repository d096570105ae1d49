// Stand-in for the Aliyun phone-number auth SDK's AuthUIConfig (not served): the look of the
// sign-in page, which never opens here.
package com.mobile.auth.gatewayauth;

import java.util.Arrays;

public class AuthUIConfig {

    public static class Builder {
        private Builder put(String name, Object value) {
            return this;
        }

        public Builder setPrivacyBefore(String value) { return put("PrivacyBefore", value); }
        public Builder setVendorPrivacyPrefix(String value) { return put("VendorPrivacyPrefix", value); }
        public Builder setVendorPrivacySuffix(String value) { return put("VendorPrivacySuffix", value); }
        public Builder setPrivacyEnd(String value) { return put("PrivacyEnd", value); }
        public Builder setWebNavReturnImgPath(String value) { return put("WebNavReturnImgPath", value); }
        public Builder setWebNavColor(int value) { return put("WebNavColor", value); }
        public Builder setWebNavTextColor(int value) { return put("WebNavTextColor", value); }
        public Builder setWebNavTextSize(int value) { return put("WebNavTextSize", value); }
        public Builder setPrivacyTextSize(int value) { return put("PrivacyTextSize", value); }
        public Builder setPrivacyState(boolean value) { return put("PrivacyState", value); }
        public Builder setCheckboxHidden(boolean value) { return put("CheckboxHidden", value); }
        public Builder setCheckedImgPath(String value) { return put("CheckedImgPath", value); }
        public Builder setCheckBoxHeight(int value) { return put("CheckBoxHeight", value); }
        public Builder setCheckBoxWidth(int value) { return put("CheckBoxWidth", value); }
        public Builder setPageBackgroundPath(String value) { return put("PageBackgroundPath", value); }
        public Builder setStatusBarUIFlag(int value) { return put("StatusBarUIFlag", value); }
        public Builder setStatusBarColor(int value) { return put("StatusBarColor", value); }
        public Builder setNavText(String value) { return put("NavText", value); }
        public Builder setLightColor(boolean value) { return put("LightColor", value); }
        public Builder setNavHidden(boolean value) { return put("NavHidden", value); }
        public Builder setNavReturnHidden(boolean value) { return put("NavReturnHidden", value); }
        public Builder setSloganHidden(boolean value) { return put("SloganHidden", value); }
        public Builder setNumberSize(int value) { return put("NumberSize", value); }
        public Builder setNumberColor(int value) { return put("NumberColor", value); }
        public Builder setLogoImgPath(String value) { return put("LogoImgPath", value); }
        public Builder setLogoWidth(int value) { return put("LogoWidth", value); }
        public Builder setLogoHeight(int value) { return put("LogoHeight", value); }
        public Builder setLogBtnText(String value) { return put("LogBtnText", value); }
        public Builder setLogBtnBackgroundPath(String value) { return put("LogBtnBackgroundPath", value); }
        public Builder setLogBtnWidth(int value) { return put("LogBtnWidth", value); }
        public Builder setLogBtnHeight(int value) { return put("LogBtnHeight", value); }
        public Builder setSwitchAccText(String value) { return put("SwitchAccText", value); }
        public Builder setSwitchAccTextSize(int value) { return put("SwitchAccTextSize", value); }
        public Builder setSwitchAccTextColor(int value) { return put("SwitchAccTextColor", value); }
        public Builder setAppPrivacyOne(String name, String url) { return put("AppPrivacyOne", Arrays.asList(name, url)); }
        public Builder setAppPrivacyTwo(String name, String url) { return put("AppPrivacyTwo", Arrays.asList(name, url)); }
        public Builder setAppPrivacyColor(int baseColor, int linkColor) { return put("AppPrivacyColor", Arrays.asList(baseColor, linkColor)); }
        public Builder setAuthPageActIn(String enterAnim, String exitAnim) { return put("AuthPageActIn", Arrays.asList(enterAnim, exitAnim)); }
        public Builder setAuthPageActOut(String enterAnim, String exitAnim) { return put("AuthPageActOut", Arrays.asList(enterAnim, exitAnim)); }

        public AuthUIConfig create() {
            return new AuthUIConfig();
        }
    }
}

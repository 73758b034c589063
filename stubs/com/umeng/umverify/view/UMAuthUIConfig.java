// Stand-in for UMVerify: the auth page's look (colours, login button, privacy line, logo, check box); transition animations, orientation and light status bar are taken and not applied.
package com.umeng.umverify.view;

import android.graphics.drawable.Drawable;

/**
 * Collects the auth page's look through a chained Builder, whose create() copies each setting into
 * a public final field. Colours that are never set stay null, so a reader can tell them apart from
 * a chosen colour. The two privacy colours start from fixed defaults, and the privacy prefix and
 * suffix start as empty strings.
 */
public class UMAuthUIConfig {
    public final String appPrivacyOneName;
    public final String appPrivacyOneUrl;
    public final int privacyBaseColor;
    public final int privacyLinkColor;
    public final boolean privacyState;
    public final boolean checkboxHidden;
    public final Integer statusBarColor;
    public final int statusBarUIFlag;
    public final Integer navColor;
    public final Integer numberColor;
    public final Integer logBtnTextColor;
    public final Drawable logBtnBackgroundDrawable;
    public final String vendorPrivacyPrefix;
    public final String vendorPrivacySuffix;
    public final String logoImgPath;

    private UMAuthUIConfig(Builder b) {
        appPrivacyOneName = b.appPrivacyOneName;
        appPrivacyOneUrl = b.appPrivacyOneUrl;
        privacyBaseColor = b.privacyBaseColor;
        privacyLinkColor = b.privacyLinkColor;
        privacyState = b.privacyState;
        checkboxHidden = b.checkboxHidden;
        statusBarColor = b.statusBarColor;
        statusBarUIFlag = b.statusBarUIFlag;
        navColor = b.navColor;
        numberColor = b.numberColor;
        logBtnTextColor = b.logBtnTextColor;
        logBtnBackgroundDrawable = b.logBtnBackgroundDrawable;
        vendorPrivacyPrefix = b.vendorPrivacyPrefix;
        vendorPrivacySuffix = b.vendorPrivacySuffix;
        logoImgPath = b.logoImgPath;
    }

    public static class Builder {
        private String appPrivacyOneName;
        private String appPrivacyOneUrl;
        private int privacyBaseColor = 0xFF999999;
        private int privacyLinkColor = 0xFF3F51B5;
        private boolean privacyState;
        private boolean checkboxHidden;
        private Integer statusBarColor;
        private int statusBarUIFlag;
        private Integer navColor;
        private Integer numberColor;
        private Integer logBtnTextColor;
        private Drawable logBtnBackgroundDrawable;
        private String vendorPrivacyPrefix = "";
        private String vendorPrivacySuffix = "";
        private String logoImgPath;

        public Builder setAppPrivacyOne(String name, String url) {
            appPrivacyOneName = name;
            appPrivacyOneUrl = url;
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            privacyBaseColor = baseColor;
            privacyLinkColor = linkColor;
            return this;
        }

        public Builder setPrivacyState(boolean checked) {
            privacyState = checked;
            return this;
        }

        public Builder setCheckboxHidden(boolean hidden) {
            checkboxHidden = hidden;
            return this;
        }

        public Builder setStatusBarColor(int color) {
            statusBarColor = color;
            return this;
        }

        public Builder setStatusBarUIFlag(int flag) {
            statusBarUIFlag = flag;
            return this;
        }

        public Builder setLightColor(boolean lightColor) {
            return this;
        }

        public Builder setNavColor(int color) {
            navColor = color;
            return this;
        }

        public Builder setNumberColor(int color) {
            numberColor = color;
            return this;
        }

        public Builder setLogBtnTextColor(int color) {
            logBtnTextColor = color;
            return this;
        }

        public Builder setLogBtnBackgroundDrawable(Drawable drawable) {
            logBtnBackgroundDrawable = drawable;
            return this;
        }

        public Builder setAuthPageActIn(String enterAnim, String exitAnim) {
            return this;
        }

        public Builder setAuthPageActOut(String enterAnim, String exitAnim) {
            return this;
        }

        public Builder setVendorPrivacyPrefix(String prefix) {
            vendorPrivacyPrefix = prefix;
            return this;
        }

        public Builder setVendorPrivacySuffix(String suffix) {
            vendorPrivacySuffix = suffix;
            return this;
        }

        public Builder setLogoImgPath(String drawableName) {
            logoImgPath = drawableName;
            return this;
        }

        public Builder setScreenOrientation(int orientation) {
            return this;
        }

        public UMAuthUIConfig create() {
            return new UMAuthUIConfig(this);
        }
    }
}

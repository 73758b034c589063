/*
 * Shared base for login helpers. It holds the activity, the activity's application context and the
 * UMVerifyHelper, and it undoes all listener and page configuration in release.
 */
package app.login.verify;

import android.app.Activity;
import android.content.Context;

import com.umeng.umverify.UMVerifyHelper;

public abstract class BaseAuthHelper implements AuthHelper {

    public Activity activity;

    public Context context;

    public UMVerifyHelper helper;

    public BaseAuthHelper(Activity activity, UMVerifyHelper helper) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.helper = helper;

    }

    /**
     * Always builds a OneKeyAuthHelper, forwarding the check box flag.
     */
    public static AuthHelper create(Activity activity, UMVerifyHelper helper, boolean isHiddenCheckBox) {
        return new OneKeyAuthHelper(activity, helper, isHiddenCheckBox);
    }

    @Override
    public void release() {
        helper.setAuthListener(null);
        helper.setUIClickListener(null);
        helper.removeAuthRegisterViewConfig();
        helper.removeAuthRegisterXmlConfig();
    }
}

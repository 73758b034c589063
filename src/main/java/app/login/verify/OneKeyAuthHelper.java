/*
 * Configures the one-key phone-number login page of UMVerifyHelper. prepare first drops any
 * earlier page configuration. It then registers a custom layout whose back control closes the page
 * and whose switch control sends the host activity to code login. Finally it applies colours,
 * privacy text, animations and orientation through a UI config.
 */
package app.login.verify;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.ui.LoginByCodeActivity;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.view.UMAbstractPnsViewDelegate;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import app.util.ClickableTextHelper;

public class OneKeyAuthHelper extends BaseAuthHelper {

    /**
     * Passed to setCheckboxHidden; true hides the privacy-agreement check box on the login page.
     */
    public boolean checkboxHidden = false;

    public OneKeyAuthHelper(Activity activity, UMVerifyHelper helper, boolean isHiddenCheckBox) {
        super(activity, helper);
        this.checkboxHidden = isHiddenCheckBox;
    }

    @Override
    public void prepare() {
        //清理控件配置
        helper.removeAuthRegisterXmlConfig();
        //清理自定义view配置
        helper.removeAuthRegisterViewConfig();
        // Only Android 8.0 (API 26) gets SCREEN_ORIENTATION_BEHIND, which follows the activity
        // beneath. Every other version is locked to sensor-driven portrait.
        int screenOrientation = Build.VERSION.SDK_INT == Build.VERSION_CODES.O ?
                ActivityInfo.SCREEN_ORIENTATION_BEHIND : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        UMAuthRegisterXmlConfig xmlConfig = new UMAuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.custom_full_port, new UMAbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        // Runs once the custom layout view exists, so these lookups resolve ids
                        // inside custom_full_port.
                        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closes the login page without logging in.
                                helper.quitLoginPage();
                            }
                        });
                        findViewById(R.id.tv_switch).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Toast.makeText(context, "切换到短信登录方式", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(activity, LoginByCodeActivity.class);
                                // Request code 1002 returns to the host activity's
                                // onActivityResult, which has to check that value to receive the
                                // code-login result. The login page is closed right after the
                                // code-login screen starts.
                                activity.startActivityForResult(intent, 1002);
                                helper.quitLoginPage();
                            }
                        });
                    }
                })
                .build();
        // prepare cleared earlier xml configs above, so repeated calls do not stack layouts.
        helper.addAuthRegisterXmlConfig(xmlConfig);

        // setPrivacyState(false) leaves the privacy agreement unaccepted when the page opens, and
        // the check box is shown or hidden according to checkboxHidden.
        UMAuthUIConfig cfg = new UMAuthUIConfig.Builder()
                //隐私条款一
                .setAppPrivacyOne("《小趣隐私协议》", ClickableTextHelper.PRIVACY_URL)
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#FFFFFF"))
                .setPrivacyState(false)
                //是否隐藏勾选框
                .setCheckboxHidden(checkboxHidden)
                //状态栏相关
                .setStatusBarColor(Color.BLACK)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                .setLightColor(false)
                //导航栏相关
                .setNavColor(Color.parseColor("#100f0e"))
                //登录按钮
                .setNumberColor(Color.parseColor("#FFFFFF"))
                .setLogBtnTextColor(Color.parseColor("#FFFFFF"))
                .setLogBtnBackgroundDrawable(context.getResources()
                        .getDrawable(R.drawable.bg_btn_primary))
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                //授权页的隐私条款前缀和后缀
                 .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setLogoImgPath("mytel_app_launcher")
                .setScreenOrientation(screenOrientation)

                .create();


        // Applied after the xml layout is registered, completing prepare.
        helper.setAuthUIConfig(cfg);

    }
}

package app.upgrade;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import app.res.XiaoquApplication;

import com.galreria.xiaoqu.upgrade.DownloadService;

/**
 * Offers the config's upgrade after sign-in. The offer is shown on the next screen that comes to
 * the front (the login screens close right after the check), and "更新" starts DownloadService
 * with the url. A forced offer cannot be dismissed.
 */
public final class UpgradeManager {
    public static final UpgradeManager INSTANCE = new UpgradeManager();

    private UpgradeManager() {
    }

    public final void checkUpgrade(UpgradeInfo info) {
        check(info);
    }

    /**
     * An empty url means no upgrade is offered.
     */
    public final void check(UpgradeInfo info) {
        if (info == null || info.getUrl() == null || info.getUrl().length() == 0) {
            return;
        }
        final Application application = XiaoquApplication.getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                application.unregisterActivityLifecycleCallbacks(this);
                show(activity, info);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

            @Override
            public void onActivityStarted(Activity activity) {}

            @Override
            public void onActivityPaused(Activity activity) {}

            @Override
            public void onActivityStopped(Activity activity) {}

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

            @Override
            public void onActivityDestroyed(Activity activity) {}
        });
    }

    public final AlertDialog show(final Activity activity, final UpgradeInfo info) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage(info.getForce() ? "请更新到最新版本后继续使用" : "是否更新到最新版本?")
                .setCancelable(!info.getForce())
                .setPositiveButton("更新", (DialogInterface dialog, int which) -> download(activity, info.getUrl()));
        if (!info.getForce()) {
            builder.setNegativeButton("以后再说", null);
        }
        AlertDialog dialog = builder.show();
        if (info.getForce()) {
            // A forced offer stays open: the button starts the download without closing it.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> download(activity, info.getUrl()));
        }
        return dialog;
    }

    public final void download(Activity activity, String url) {
        Intent intent = new Intent(activity, DownloadService.class);
        intent.putExtra("url", url);
        activity.startService(intent);
    }
}

package app.res

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import app.api.ApiService
import app.api.RxUtils
import app.cache.DaoSessionHolder
import app.cache.MaskPreferences
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKConfig
import app.util.ToastUtils
import com.galreria.xiaoqu.entity.UserEntity
import com.galreria.xiaoqu.service.MaskPushIntentService
import com.galreria.xiaoqu.service.MaskPushService
import com.igexin.sdk.PushManager
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The application: the app-wide context, a main-thread handler and the stack of open activities.
 */
class XiaoquApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // First: MaskPreferences reads the context when it is first touched.
        application = this
        registerActivityLifecycleCallbacks(ActivityStack)
        DaoSessionHolder.INSTANCE.init(this)
        V2TIMManager.getInstance().initSDK(this, 0, V2TIMSDKConfig())
        // A stored session means a signed-in user: bring back the saved profile.
        if (UserEntity.isLogin()) {
            UserEntity.instance = UserEntity.self()
            loginIm()
        }
        Timber.plant(Timber.DebugTree())
        PushManager.getInstance().initialize(this, MaskPushService::class.java)
        PushManager.getInstance().registerPushIntentService(this, MaskPushIntentService::class.java)
        // Pay, maps and analytics are set up here as their stand-ins arrive.
    }

    private object ActivityStack : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            activities.add(activity)
        }

        override fun onActivityDestroyed(activity: Activity) {
            activities.remove(activity)
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }

    companion object {
        @JvmStatic
        lateinit var application: XiaoquApplication

        /** Open activities, oldest first. */
        private val activities = CopyOnWriteArrayList<Activity>()

        @JvmStatic
        val context: Context
            get() = application

        @JvmStatic
        val handler: Handler
            get() = Handler(Looper.getMainLooper())

        @JvmStatic
        val activityStack: List<Activity>
            get() = activities

        /** The newest open activity, or null when none is open. */
        @JvmStatic
        fun getCurrentActivity(): WeakReference<Activity>? = activities.lastOrNull()?.let { WeakReference(it) }

        /** The system settings page of this app, where the user can grant the location permission. */
        @JvmStatic
        fun appSettingsIntent(): Intent =
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", application.packageName, null))

        @JvmStatic
        fun finishAllActivity() {
            finish(activities.toList())
        }

        /**
         * The session ended: closes the activities open now, on the main thread. Activities opened
         * after this call (the login screen) stay. May be called from any thread.
         */
        @JvmStatic
        fun onLogout() {
            val open = activities.toList()
            handler.post { finish(open) }
            V2TIMManager.getInstance().logout(null)
        }

        /** Login is done and the next screen started: closes the login screens. */
        @JvmStatic
        fun onLoginFinished() {
            finishAllActivity()
            ApiService.instance.syncGetuiCid(MaskPreferences.instance.getuiCid).subscribeOn(Schedulers.io()).subscribe({}, {})
            loginIm()
        }

        /** Logs the signed-in user in to IM with the sign the server gives. */
        @JvmStatic
        fun loginIm() {
            RxUtils.applySchedulers(ApiService.instance.getImSign()).subscribe({
                if (it.isOk) V2TIMManager.getInstance().login(UserEntity.instance.userId(), it.data?.sign, null)
            }, Throwable::printStackTrace)
        }

        @JvmStatic
        fun showLocationPermissionHint() {
            ToastUtils.showToast("请在系统设置中开启定位权限")
        }

        private fun finish(list: List<Activity>) {
            for (activity in list) {
                if (!activity.isFinishing) activity.finish()
            }
            activities.removeAll(list)
        }
    }
}

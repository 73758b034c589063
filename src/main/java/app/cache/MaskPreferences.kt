/*
 * Keeps the signed-in user's profile, session key, app flags and server-sent texts in one private
 * SharedPreferences store named mask. Callers reach it through a single companion instance.
 * saveUser writes the profile in one batch. The typed properties read single keys back with fixed
 * defaults, and clearUserData removes only the keys named in preferenceKeys. Every read and write
 * goes through the companion's prefs, so XiaoquApplication.application must already be set when
 * the class is first used.
 */
package app.cache

import android.content.Context
import android.content.SharedPreferences
import app.res.XiaoquApplication
import com.galreria.xiaoqu.entity.UserEntity

class MaskPreferences {
    // 退出登录时清除的key
    val preferenceKeys: Array<String>
        get() =
            arrayOf(
                "session_key",
                "avatar_url",
                "username",
                "id",
                "birthday",
                "gender",
                "job",
                "desc",
                "diamond",
                "city_name",
                "province",
                "city",
                "vip_expire_time",
                "vip_level",
                "certLevel",
                "weight",
                "height",
                "received_like_number",
                "like_number",
                "phone_number",
                "last_seen_on",
                "im_sign",
                "tags",
                "is_hidden",
                "is_protect",
                "is_sms_notify",
                "wx"
            )

    /**
     * Keys left out of preferenceKeys, such as show_moment, uuid, helper_account, getui_cid (the
     * device's push id, synced again at the next sign-in) and
     * allow_protocol, survive clearUserData.
     */
    var isShowMoment: Boolean
        get() = prefs.getBoolean("show_moment", true)
        set(value) = prefs.edit().putBoolean("show_moment", value).apply()

    var showAllMessage: Boolean
        get() = prefs.getBoolean("showAllMessage", false)
        set(value) = prefs.edit().putBoolean("showAllMessage", value).apply()

    var isShowWomanList: Boolean
        get() = prefs.getBoolean("show_woman_list", false)
        set(value) = prefs.edit().putBoolean("show_woman_list", value).apply()

    var todayDate: String
        get() = prefs.getString("today_date", "")!!
        set(value) = prefs.edit().putString("today_date", value).apply()

    var showImRead: Boolean
        get() = prefs.getBoolean("show_im_read", false)
        set(value) = prefs.edit().putBoolean("show_im_read", value).apply()

    var isShowImLocation: Boolean
        get() = prefs.getBoolean("show_im_location", false)
        set(value) = prefs.edit().putBoolean("show_im_location", value).apply()

    var showInvisibleBtn: Boolean
        get() = prefs.getBoolean("showInvisibleBtn", false)
        set(value) = prefs.edit().putBoolean("showInvisibleBtn", value).apply()

    val cityName: String
        get() = prefs.getString("city_name", "")!!

    /**
     * vip_level is also written by saveUser from the entity, so whichever write happens last wins;
     * diamond below behaves the same way.
     */
    var vipLevel: Int
        get() = prefs.getInt("vip_level", 0)
        set(value) = prefs.edit().putInt("vip_level", value).apply()

    /**
     * Stays empty until a session key is stored, and becomes empty again after clearUserData,
     * because session_key is in preferenceKeys.
     */
    var sessionKey: String
        get() = prefs.getString("session_key", "")!!
        set(value) {
            // commit() writes synchronously, so the new key is on disk before the setter returns,
            // unlike the apply() setters here; its Boolean result is ignored.
            prefs.edit().putString("session_key", value).commit()
        }

    /**
     * preferenceKeys builds a fresh array on each access, so it is read once for the loop. Every
     * removal goes through one editor and is committed together and synchronously, so readers
     * never see a half-cleared profile. Removing a key that was never stored is harmless.
     */
    fun clearUserData() {
        val edit = prefs.edit();
        for (key in preferenceKeys) {
            edit.remove(key)
        }
        edit.commit()
    }

    var uuid: String
        get() = prefs.getString("uuid", "")!!
        set(value) = prefs.edit().putString("uuid", value).apply()

    /**
     * All fields go through one editor and one apply(), so they become visible together; keys not
     * put here, such as tags, like counts or last_seen_on, keep whatever was stored before. A null
     * city is saved as the empty string, which matches the city getter's default.
     */
    fun saveUser(user: UserEntity) {
        prefs
            .edit()
            .putString("id", user.id)
            .putString("avatar_url", user.avatar_url)
            .putString("username", user.username)
            .putInt("gender", user.gender)
            .putString("birthday", user.birthday)
            .putString("city", user.city ?: "")
            .putString("city_name", user.city_name)
            .putString("province", user.province)
            .putInt("vip_level", user.vip_level)
            .putInt("certLevel", user.cert_level)
            .putString("phone_number", user.phone_number)
            .putInt("diamond", user.diamond)
            .putInt("height", user.height)
            .putInt("weight", user.weight)
            .putString("job", user.job)
            .putBoolean("is_hidden", user.is_hidden)
            .putBoolean("is_protect", user.is_protect)
            .putBoolean("is_sms_notify", user.is_sms_notify)
            .apply()
    }

    /**
     * getui_cid has a read-only property plus the separate setter below rather than a var; that
     * write uses apply(), so it reaches disk in the background.
     */
    val getuiCid: String
        get() = prefs.getString("getui_cid", "")!!

    fun setGetuiCid(cid: String) {
        prefs.edit().putString("getui_cid", cid).apply()
    }

    var helperAccount: String
        get() = prefs.getString("helper_account", "")!!
        set(value) = prefs.edit().putString("helper_account", value).apply()

    var helperTip: String
        get() = prefs.getString("helper_tip", "")!!
        set(value) = prefs.edit().putString("helper_tip", value).apply()

    /**
     * These helper texts are nullable. Storing null removes the key, after which the getter
     * returns the empty default again.
     */
    var helpQr: String?
        get() = prefs.getString("helpQr", "")
        set(value) = prefs.edit().putString("helpQr", value).apply()

    var helpQrAlertTip: String?
        get() = prefs.getString("helpQrAlertTip", "")
        set(value) = prefs.edit().putString("helpQrAlertTip", value).apply()

    var helpQrTip: String?
        get() = prefs.getString("helpQrTip", "")
        set(value) = prefs.edit().putString("helpQrTip", value).apply()

    var notifyList: String
        get() = prefs.getString("notify_list", "")!!
        set(value) = prefs.edit().putString("notify_list", value).apply()

    var privacyVipOnly: Boolean
        get() = prefs.getBoolean("privacy_vip_only", false)
        set(value) = prefs.edit().putBoolean("privacy_vip_only", value).apply()

    var invisibleVipOnly: Boolean
        get() = prefs.getBoolean("invisible_vip_only", false)
        set(value) = prefs.edit().putBoolean("invisible_vip_only", value).apply()

    var invisibleBtnTip: String
        get() = prefs.getString("invisibleBtnTip", "")!!
        set(value) = prefs.edit().putString("invisibleBtnTip", value).apply()

    var diamond: Int
        get() = prefs.getInt("diamond", 0)
        set(value) = prefs.edit().putInt("diamond", value).apply()

    var momentNearbyFirst: Boolean
        get() = prefs.getBoolean("moment_nearby_first", false)
        set(value) = prefs.edit().putBoolean("moment_nearby_first", value).apply()

    var whiteAdminList: String
        get() = prefs.getString("white_admin_list", "")!!
        set(value) = prefs.edit().putString("white_admin_list", value).apply()

    /**
     * getStringSet hands back the stored set itself, so callers must not modify it; when the key
     * is absent the result is the empty set.
     */
    val tags: Set<String>
        get() = prefs.getStringSet("tags", emptySet()) as Set<String>

    /**
     * The read-only profile getters below have no setters in this class. The keys saveUser writes
     * get their values from it, and after clearUserData every key in preferenceKeys reads back as
     * its default: empty string, 0 or false.
     */
    val id: String
        get() = prefs.getString("id", "")!!

    val avatarUrl: String
        get() = prefs.getString("avatar_url", "")!!

    val username: String
        get() = prefs.getString("username", "")!!

    val gender: Int
        get() = prefs.getInt("gender", 0)

    val certLevel: Int
        get() = prefs.getInt("certLevel", 0)

    val receivedLikeNumber: Int
        get() = prefs.getInt("received_like_number", 0)

    val likeNumber: Int
        get() = prefs.getInt("like_number", 0)

    val height: Int
        get() = prefs.getInt("height", 0)

    val weight: Int
        get() = prefs.getInt("weight", 0)

    val job: String
        get() = prefs.getString("job", "")!!

    val birthday: String
        get() = prefs.getString("birthday", "")!!

    val city: String?
        get() = prefs.getString("city", "")

    val phoneNumber: String
        get() = prefs.getString("phone_number", "")!!

    val lastSeenOn: String
        get() = prefs.getString("last_seen_on", "")!!

    val isHidden: Boolean
        get() = prefs.getBoolean("is_hidden", false)

    val isProtect: Boolean
        get() = prefs.getBoolean("is_protect", false)

    val isInvisible: Boolean
        get() = prefs.getBoolean("is_invisible", false)

    val isSmsNotify: Boolean
        get() = prefs.getBoolean("is_sms_notify", false)

    val province: String
        get() = prefs.getString("province", "")!!

    /**
     * Reading vipLevel here opens the mask store as soon as the singleton is built, so touching
     * the companion already needs XiaoquApplication.application. The value read is discarded.
     */
    init {
        vipLevel
    }

    var isAllowProtocol: Boolean
        get() = prefs.getBoolean("allow_protocol", false)
        set(value) = prefs.edit().putBoolean("allow_protocol", value).apply()

    var isAvatarRequire: Boolean
        get() = prefs.getBoolean("avatar_require", false)
        set(value) = prefs.edit().putBoolean("avatar_require", value).apply()

    var chatWarning: String
        get() = prefs.getString("chat_warning", "")!!
        set(value) = prefs.edit().putString("chat_warning", value).apply()

    var isCanMsgWithdraw: Boolean
        get() = prefs.getBoolean("can_msg_withdraw", false)
        set(value) = prefs.edit().putBoolean("can_msg_withdraw", value).apply()

    companion object {
        // Read through the current application on each access, so every application instance
        // (a test's too) reads its own store. XiaoquApplication.application must be set first.
        private val prefs: SharedPreferences
            get() = XiaoquApplication.application.getSharedPreferences("mask", Context.MODE_PRIVATE)
        // Created once, when the companion is initialised, which runs the init block above.
        private val singleton = MaskPreferences()

        val instance: MaskPreferences
            // @JvmName gives Java callers an instance() accessor alongside getInstance() below;
            // both return the same object.
            @JvmName("instance") get() = singleton

        fun getInstance(): MaskPreferences = singleton
    }

}

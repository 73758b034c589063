/*
 * UserEntity is a user profile that is filled from JSON (Gson, with the id read through
 * UserIdJsonAdapter), passed between Android components as a Parcelable, and shown in a multi-type
 * list adapter whose item type is the logged-in user's gender rather than this user's. The
 * companion object holds the logged-in user in instance; every assignment is also persisted
 * through MaskPreferences.saveUser. self() rebuilds a partial profile from the stored preferences,
 * and logout() resets instance and then clears the stored data. The Parcel constructor and
 * writeToParcel depend on the same field order. The helper methods turn zero or null values into
 * blanks or gender-based defaults.
 */
package com.galreria.xiaoqu.entity

import android.os.Parcel
import android.os.Parcelable
import app.cache.MaskPreferences
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.JsonAdapter

/**
 * Every field has a default, so UserEntity() yields an empty profile with gender GENDER_MALE, id
 * "" and zero counts; both instance and logout rely on that.
 */
data class UserEntity(
    @JsonAdapter(UserIdJsonAdapter::class)
    val id: String = "", //用户id
    var avatar_url: String = "",  //头像
    var username: String = "", //昵称
    var gender: Int = GENDER_MALE,  //性别   1 男  2女
    var gender_f: String = "",
    var birthday: String? = "",  //生日
    var birthday_f: String? = "",
    val last_seen_on: String? = "",  //最后登录时间
    val last_seen_on_f: String? = "",
    val last_timestamp: Long=0,
    val age: Int = 0,
    var height: Int = 0,   //身高 厘米
    var weight: Int = 0,  //体重
    var job: String? = "教师", //职业
    val city_name: String? = "",
    val city_f: String? = "",
    val city: String? = "",  //所在城市代码
    val province: String = "",   //所在省份
    val like_number: Int = 0, //喜欢人数
    val received_like_number: Int = 0,   //被喜欢人数
    val diamond: Int = 0, //钻石余额

    val dst: Double = 1.0,
    val dstF: String? = "",
    val distance_tag: String? = "",
    val cert_level: Int = 0,   //认证等级 2--已认证
    val vip_level: Int = 0,  //vip等级 0--非会员
    val tags: List<String> = arrayListOf(),   //标签
    val phone_number: String = "",   //手机号
    var desc: String? = "",
    val images: List<String> = emptyList(),
    val videos: List<String> = emptyList(),
    var album: List<AlbumEntity> = emptyList(),
    var my_album: List<AlbumEntity> = emptyList(),
    val hidden_wx: String? = "",
    var wx: String? = "",
    val received_estimate: EstimateEntity? = EstimateEntity(),
    val relationship: Int = 0,
    val status: Int = 0,
    val is_favorite: Boolean = false,   //-------------  是否收藏
    val vip_expire_time: String? = "",   //-------------   vip过期时间

    val is_hidden:Boolean = false,
    val is_protect:Boolean = false,
    val is_invisible:Boolean = false,
    val is_sms_notify:Boolean = false,

    val estimate_status: Int = 0,
    val has_video_album: Int = 0,
    val album_number: Int = 0,

    var notify: NotifyEntity? = null,

    ) :  Parcelable,MultiItemEntity {

    //列表类型取当前登录用户的性别
    override val itemType: Int
        get() = instance.gender

    // Reads the values positionally in exactly the order writeToParcel writes them, so adding,
    // removing or reordering a field means changing both places. A null string written by
    // writeToParcel comes back as "" here, so a round trip turns a null birthday or job into "".
    // received_estimate and notify can still come back null.
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.createStringArrayList()!!.toList(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.createStringArrayList()!!.toList(),
        parcel.createStringArrayList()!!.toList(),
        parcel.createTypedArrayList(AlbumEntity)!!.toMutableList(),
        parcel.createTypedArrayList(AlbumEntity)!!.toMutableList(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readParcelable(EstimateEntity::class.java.classLoader),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable(NotifyEntity::class.java.classLoader)
    ) {
    }

    // Turns a space-separated or ISO-style timestamp into its date part by splitting on "T":
    // "1995-06-01 08:30:00" becomes "1995-06-01T08:30:00" and then "1995-06-01". A null birthday
    // becomes "T", which splits into two empty parts, so the result is "".
    fun standardBirthday(): String {
        return (birthday ?: "T").replace(" ", "T").split("T")[0]
    }

    fun userId(): String {
        return id
    }

    // Treats 0 as unset and returns "" so an input field shows blank; a height of 175 gives "175".
    fun getNonNullHeight(): String {
        return if (height == 0) "" else height.toString()
    }

    fun getNonNullWeight(): String {
        return if (weight == 0) "" else weight.toString()
    }

    // Gives a starting value for a picker when height is unset: 160 for GENDER_FEMALE (2) and 170
    // for any other gender code. A stored non-zero height is returned unchanged.
    fun defaultHeight(): Int {
        var h = height
        if (h == 0) {
            if (GENDER_FEMALE==gender) h = 160 else h = 170
        }

        return h
    }

    // Same rule as defaultHeight: an unset weight gives 45 for GENDER_FEMALE and 60 for any other
    // gender code, so a male user with weight 0 gets 60.
    fun defaultWeight(): Int {
        var w = weight
        if (w == 0) {
            if (GENDER_FEMALE==gender) w = 45 else w = 60
        }

        return w
    }

    // Reads city_f, not city_name or the city code, so a profile built by self(), where city_f is
    // "", shows an empty city.
    fun getNonNullCity(): String {
        return city_f ?: ""
    }

    // Prefers distance_tag when it is non-empty and falls back to dstF, then to "". The contract
    // of isNullOrEmpty lets the else branch use distance_tag as a non-null String.
    val distance: String
        get() = if (distance_tag.isNullOrEmpty()) dstF ?: "" else distance_tag

    fun getNonNullJob(): String {
        return job ?: ""
    }

    fun getNonNullDesc(): String {
        return desc ?: ""
    }

    val isVip: Boolean
        get() = vip_level > 0

    // Only cert_level 2 counts as certified; level 1 or any other value does not.
    val isCert: Boolean
        get() = cert_level == 2

    // Compares against the id stored in MaskPreferences, not against instance.id, so the check
    // still works after the process restarts, before instance has been reassigned.
    fun isSelf(): Boolean {
        return id == MaskPreferences.instance.id
    }

    fun getHidden():Boolean{
        return is_hidden
    }

    // The companion is named CREATOR so the Android Parcelable mechanism finds the static CREATOR
    // field it needs.
    companion object CREATOR : Parcelable.Creator<UserEntity> {
        const val GENDER_MALE = 1
        const val GENDER_FEMALE = 2

        //当前登录的用户，赋值时同时保存到本地
        var instance: UserEntity = UserEntity()
            set(value) {
                // The field is set first and then persisted. Any assignment, including the empty
                // UserEntity that logout() assigns, triggers saveUser.
                field = value
                MaskPreferences.instance.saveUser(value)
            }

        override fun createFromParcel(parcel: Parcel): UserEntity {
            return UserEntity(parcel)
        }

        /**
         * Returns an array of nulls of the requested size, as Parcel expects for typed arrays.
         */
        override fun newArray(size: Int): Array<UserEntity?> {
            return arrayOfNulls(size)
        }

        @JvmStatic
        fun isLogin(): Boolean {
            // Login state depends only on a stored, non-empty session key, not on whether instance
            // holds a profile.
            return MaskPreferences.instance.sessionKey.isNullOrEmpty().not()
        }

        @JvmStatic
        fun self(): UserEntity {
            val pref = MaskPreferences.instance
            val avatarUrl = pref.avatarUrl
            val username = pref.username
            val gender = pref.gender
            val birthday = pref.birthday
            val lastSeenOn = pref.lastSeenOn
            val likeNumber = pref.likeNumber
            val receivedLikeNumber = pref.receivedLikeNumber
            val job = pref.job
            val city = pref.city
            val cityName = pref.cityName
            val province = pref.province
            val vipLevel = pref.vipLevel
            val certLevel = pref.certLevel
            // Copies the stored tags into a new read-only list, so the entity does not share the
            // collection returned by the preferences.
            val tags = pref.tags.toList()
            val phoneNumber = pref.phoneNumber
            val height = pref.height
            val weight = pref.weight
            val diamond = pref.diamond
            val is_hidden = pref.isHidden
            val is_protect = pref.isProtect
            val is_invisible = pref.isInvisible
            val is_sms_notify = pref.isSmsNotify

            return UserEntity(
                pref.id,
                avatar_url = avatarUrl,
                username = username,
                gender = gender,
                gender_f = "",
                birthday = birthday,
                birthday_f = "",
                last_seen_on = lastSeenOn,
                last_seen_on_f = "",
                age = 0,
                height = height,
                weight = weight,
                job = job,
                city_name = cityName,
                city_f = "",
                city = city,
                province = province,
                like_number = likeNumber,
                received_like_number = receivedLikeNumber,
                diamond = diamond,
                dst = 1.0,
                dstF = "",
                distance_tag = "",
                cert_level = certLevel,
                vip_level = vipLevel,
                tags = tags,
                phone_number = phoneNumber,
                desc = "",
                images = emptyList(),
               videos = emptyList(),
               album = emptyList(),
               my_album = emptyList(),
                hidden_wx = "",
                wx = "",
                received_estimate = EstimateEntity(),
                relationship = 0,
                status = 0,
                is_favorite = false,
                vip_expire_time = "",
                is_hidden = is_hidden,
                is_protect =is_protect ,
                is_invisible = is_invisible,
                is_sms_notify = is_sms_notify,
                estimate_status = 0,
                has_video_album =0,
                album_number = 0,
                notify = null
            )
        }

        /**
         * Assigning the empty entity first runs saveUser on it, and clearUserData then runs
         * afterwards, so the clear is the last write to the stored data.
         */
        fun logout() {
            instance = UserEntity()
            MaskPreferences.instance.clearUserData()
        }
    }

    // Writes the values in the order the Parcel constructor reads them. Nullable strings are
    // written as they are, and the reader maps null to "".
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(avatar_url)
        parcel.writeString(username)
        parcel.writeInt(gender)
        parcel.writeString(gender_f)
        parcel.writeString(birthday)
        parcel.writeString(birthday_f)
        parcel.writeString(last_seen_on)
        parcel.writeString(last_seen_on_f)
        parcel.writeLong(last_timestamp)
        parcel.writeInt(age)
        parcel.writeInt(height)
        parcel.writeInt(weight)
        parcel.writeString(job)
        parcel.writeString(city_name)
        parcel.writeString(city_f)
        parcel.writeString(city)
        parcel.writeString(province)
        parcel.writeInt(like_number)
        parcel.writeInt(received_like_number)
        parcel.writeInt(diamond)
        parcel.writeDouble(dst)
        parcel.writeString(dstF)
        parcel.writeString(distance_tag)
        parcel.writeInt(cert_level)
        parcel.writeInt(vip_level)
        parcel.writeStringList(tags)
        parcel.writeString(phone_number)
        parcel.writeString(desc)
        parcel.writeStringList(images)
        parcel.writeStringList(videos)
        parcel.writeTypedList(album)
        parcel.writeTypedList(my_album)
        // hidden_wx and wx are coerced to "" here, so they are never written as null.
        parcel.writeString(hidden_wx ?: "")
        parcel.writeString(wx ?: "")
        // A null received_estimate or notify is written as a null marker, which readParcelable
        // returns as null.
        parcel.writeParcelable(received_estimate, 0)
        parcel.writeInt(relationship)
        parcel.writeInt(status)
        // Booleans are written as single bytes (1 or 0); the reader treats any non-zero byte as
        // true.
        parcel.writeByte(if (is_favorite) 1 else 0)
        parcel.writeString(vip_expire_time)
        parcel.writeByte(if (is_hidden) 1 else 0)
        parcel.writeByte(if (is_protect) 1 else 0)
        parcel.writeByte(if (is_invisible) 1 else 0)
        parcel.writeByte(if (is_sms_notify) 1 else 0)
        parcel.writeInt(estimate_status)
        parcel.writeInt(has_video_album)
        parcel.writeInt(album_number)
        parcel.writeParcelable(notify, 0)
    }

    // Returns 0 because the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }
}

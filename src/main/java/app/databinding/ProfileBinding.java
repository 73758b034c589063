/*
 * Binds a user profile screen to one UserEntity variable. The two-argument constructor maps the
 * view tree into a 42-slot array. The three-argument constructor hands the slots to
 * UserCenterBinding, stores extra views, then calls invalidateAll to schedule the first pass.
 * setUser stores the entity, sets bit 0x1 and asks for a rebind. executeBindings then copies and
 * clears the dirty bits under the lock, derives texts and visibilities from the user's counts,
 * levels and album, and writes them to the views. The avatar load runs only on a full invalidation
 * (bit 0x2), not after setUser.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.imageloader.ImageLoader;
import app.util.TimeUtils;

import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.entity.AlbumEntity;
import com.galreria.xiaoqu.entity.UserEntity;

import java.util.List;

public class ProfileBinding extends UserCenterBinding   {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 15 to 41 come from this id table. mapBindings fills the lower slots, 0 to 14, from
        // views the layout marks for binding rather than from this table.
        sViewsWithIds.put(R.id.appbar, 15);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 16);
        sViewsWithIds.put(R.id.avatar_container, 17);
        sViewsWithIds.put(R.id.tag_layout, 18);
        sViewsWithIds.put(R.id.tool_bar, 19);
        sViewsWithIds.put(R.id.tvTitle, 20);
        sViewsWithIds.put(R.id.btn_edit, 21);
        sViewsWithIds.put(R.id.scroll_view, 22);
        sViewsWithIds.put(R.id.numLayout, 23);
        sViewsWithIds.put(R.id.btn_my_like, 24);
        sViewsWithIds.put(R.id.btn_like_me, 25);
        sViewsWithIds.put(R.id.btn_my_diamond, 26);
        sViewsWithIds.put(R.id.vipLayout, 27);
        sViewsWithIds.put(R.id.cl_album, 28);
        sViewsWithIds.put(R.id.btn_my_upload, 29);
        sViewsWithIds.put(R.id.btn_upload, 30);
        sViewsWithIds.put(R.id.share_link_layout, 31);
        sViewsWithIds.put(R.id.btn_share_link, 32);
        sViewsWithIds.put(R.id.btn_verify, 33);
        sViewsWithIds.put(R.id.btn_modify_wechat, 34);
        sViewsWithIds.put(R.id.btnMyMoment, 35);
        sViewsWithIds.put(R.id.btn_mine_score, 36);
        sViewsWithIds.put(R.id.btn_question_feedback, 37);
        sViewsWithIds.put(R.id.btn_online_service, 38);
        sViewsWithIds.put(R.id.unReadAdmin, 39);
        sViewsWithIds.put(R.id.btn_qrcode, 40);
        sViewsWithIds.put(R.id.btn_setting, 41);
    }
    // views
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final TextView diamondText;
    @NonNull
    public final TextView vipTipText;
    @NonNull
    public final ImageView videoIcon;
    @NonNull
    public final TextView likeNumberText;
    @NonNull
    public final TextView receivedLikeText;

    public ProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 42 is one more than the highest slot, 41, so adding a higher slot means raising this
        // size too.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    public ProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments reach UserCenterBinding by position, so their order follows its parameters.
        // Several slots, such as 11 and 21, are cast here and again in the field assignments
        // below.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (com.google.android.material.appbar.AppBarLayout) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.Button) bindings[21]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.Button) bindings[36]
            , (android.widget.Button) bindings[34]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.Button) bindings[35]
            , (android.widget.TextView) bindings[29]
            , (android.widget.Button) bindings[38]
            , (android.widget.Button) bindings[40]
            , (android.widget.Button) bindings[37]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[41]
            , (android.widget.Button) bindings[32]
            , (android.widget.TextView) bindings[30]
            , (android.widget.Button) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[16]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.core.widget.NestedScrollView) bindings[22]
            , (android.widget.LinearLayout) bindings[31]
            , (com.google.android.flexbox.FlexboxLayout) bindings[18]
            , (androidx.appcompat.widget.Toolbar) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (com.galreria.xiaoqu.widget.CornerTextView) bindings[39]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            );
        // These assignments put the same slot objects into named fields; for example, btnUpgrade
        // and slot 11 are one Button.
        this.btnUpgrade = (android.widget.Button) bindings[11];
        this.certIcon = (android.widget.ImageView) bindings[5];
        this.usernameText = (android.widget.TextView) bindings[3];
        this.userIdText = (android.widget.TextView) bindings[4];
        this.descText = (android.widget.TextView) bindings[7];
        this.vipTip = (android.widget.TextView) bindings[12];
        this.vipIcon = (android.widget.ImageView) bindings[2];
        this.avatar = (android.widget.ImageView) bindings[1];
        this.certify = (android.widget.Button) bindings[33];
        this.customerService = (android.widget.Button) bindings[38];
        this.editInfo = (android.widget.Button) bindings[21];
        this.estimate = (android.widget.Button) bindings[36];
        this.feedback = (android.widget.Button) bindings[37];
        this.helpQr = (android.widget.Button) bindings[40];
        this.likeMe = (android.widget.LinearLayout) bindings[25];
        this.modifyWx = (android.widget.Button) bindings[34];
        this.moment = (android.widget.Button) bindings[35];
        this.myLike = (android.widget.LinearLayout) bindings[24];
        this.photoUpload = (android.widget.TextView) bindings[29];
        this.rechargeDiamond = (android.widget.LinearLayout) bindings[26];
        this.rechargeVip = (androidx.constraintlayout.widget.ConstraintLayout) bindings[27];
        this.setting = (android.widget.Button) bindings[41];
        this.shareButton = (android.widget.Button) bindings[32];
        this.shareEntry = (android.widget.LinearLayout) bindings[31];
        this.tagLayout = (com.google.android.flexbox.FlexboxLayout) bindings[18];
        this.titleBar = (androidx.appcompat.widget.Toolbar) bindings[19];
        this.unreadDot = (com.galreria.xiaoqu.widget.CornerTextView) bindings[39];
        // Captured bound views lose their layout binding tags, and setRootTag then ties the root
        // view to this binding.
        this.recyclerView.setTag(null);
        this.avatarImage.setTag(null);
        this.btnUpgrade.setTag(null);
        this.certIcon.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.diamondText = (android.widget.TextView) bindings[10];
        this.diamondText.setTag(null);
        this.vipTipText = (android.widget.TextView) bindings[14];
        this.vipTipText.setTag(null);
        this.videoIcon = (android.widget.ImageView) bindings[6];
        this.videoIcon.setTag(null);
        this.likeNumberText = (android.widget.TextView) bindings[8];
        this.likeNumberText.setTag(null);
        this.receivedLikeText = (android.widget.TextView) bindings[9];
        this.receivedLikeText.setTag(null);
        this.userIdText.setTag(null);
        this.usernameText.setTag(null);
        this.descText.setTag(null);
        this.vipIcon.setTag(null);
        this.vipTip.setTag(null);
        setRootTag(root);
        // Called last, so the first scheduled rebind finds every view field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full refresh. executeBindings treats it like a user change
                // through the 0x3 mask and also reloads the avatar. Plain assignment rather than
                // OR absorbs any earlier 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from setUser or invalidateAll, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding was built with zero local fields, so there is nothing to observe; user
        // changes arrive only through setUser.
        return false;
    }

    @Override
    public void setUser(@Nullable UserEntity User) {
        // A null user is accepted. executeBindings then falls back to zero counts, null texts and
        // hidden icons.
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // property id of the user variable
        notifyPropertyChanged(5);
        // requestRebind does not run executeBindings on the spot; it asks the base class to
        // schedule it.
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock, so bits set by a setUser call during
        // this pass stay for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mUser is read once into a local, so every view in this pass reflects the same entity.
        UserEntity user = mUser;
        java.lang.String userUsername = null;
        java.lang.String receivedLikeString = null;
        java.lang.String idString = null;
        java.lang.String diamondString = null;
        java.lang.String likeNumberString = null;
        java.lang.String upgradeButtonText = null;
        java.lang.String userDesc = null;
        java.lang.String vipTipString = null;
        boolean userIsVip = false;
        int vipIconVisibility = 0;
        int videoIconVisibility = 0;
        int certIconVisibility = 0;
        int albumVisibility = 0;
        int albumEmptyVisibility = 0;

        // 0x3 covers both setUser (0x1) and full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            int userReceivedLikeNumber = 0;
            int userVipLevel = 0;
            int userCertLevel = 0;
            java.lang.String userId = null;
            int userDiamond = 0;
            int userHasVideoAlbum = 0;
            int userLikeNumber = 0;
            List<AlbumEntity> userAlbum = null;

                // With a null user every local keeps its default: 0 for counts, null strings,
                // false for isVip and a null album.
                if (user != null) {
                    // read user.received_like_number
                    userReceivedLikeNumber = user.getReceived_like_number();
                    // read user.username
                    userUsername = user.getUsername();
                    // read user.vip_level
                    userVipLevel = user.getVip_level();
                    // read user.cert_level
                    userCertLevel = user.getCert_level();
                    // read user.userId()
                    userId = user.userId();
                    // read user.diamond
                    userDiamond = user.getDiamond();
                    // read user.isVip()
                    userIsVip = user.isVip();
                    // read user.has_video_album
                    userHasVideoAlbum = user.getHas_video_album();
                    // read user.like_number
                    userLikeNumber = user.getLike_number();
                    // read user.album
                    userAlbum = user.getAlbum();
                    // read user.desc
                    userDesc = user.getDesc();
                }
            // Bit 0x200 records a VIP user and later triggers formatting of the VIP expiry date.
            if((dirtyFlags & 0x3L) != 0) {
                if(userIsVip) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // read String.valueOf(user.received_like_number)
                receivedLikeString = java.lang.String.valueOf(userReceivedLikeNumber);
                // read user.vip_level > 0
                boolean userVipLevelPositive = userVipLevel > 0;
                // read user.cert_level == 2
                boolean userCertified = userCertLevel == 2;
                // read ("ID：") + (user.userId())
                idString = "ID\uff1a" + userId;
                // read String.valueOf(user.diamond)
                diamondString = java.lang.String.valueOf(userDiamond);
                // read user.has_video_album == 1
                boolean userHasVideo = userHasVideoAlbum == 1;
                // read String.valueOf(user.like_number)
                likeNumberString = java.lang.String.valueOf(userLikeNumber);
            // vip_level above 0 decides the VIP icon and the button text. isVip, tested separately
            // above, decides the tip text.
            if((dirtyFlags & 0x3L) != 0) {
                if(userVipLevelPositive) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                // Only cert_level 2 counts as certified; for example, 1 or 3 leaves the
                // certificate icon GONE.
                if(userCertified) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                // has_video_album must equal exactly 1 for the video icon to show; 0 or 2 hides
                // it.
                if(userHasVideo) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }

                // read user.album.size()
                int albumSize = userAlbum != null ? userAlbum.size() : 0;
                // Picks one of two fixed strings for the upgrade button: the first when vip_level
                // is above 0, the second otherwise.
                upgradeButtonText = userVipLevelPositive ? "\u7acb\u5373\u7eed\u8d39" : "\u7acb\u5373\u5f00\u901a";
                vipIconVisibility = userVipLevelPositive ? View.VISIBLE : View.GONE;
                certIconVisibility = userCertified ? View.VISIBLE : View.GONE;
                videoIconVisibility = userHasVideo ? View.VISIBLE : View.GONE;
                // A null album counts as size 0. For example, an album of 2 entries makes the list
                // VISIBLE and vipTipText GONE, while an empty or null album does the reverse.
                boolean userHasAlbum = albumSize > 0;
            if((dirtyFlags & 0x3L) != 0) {
                if(userHasAlbum) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }
                albumVisibility = userHasAlbum ? View.VISIBLE : View.GONE;
                // These two visibilities are always opposite, so exactly one of the album list and
                // vipTipText is shown.
                albumEmptyVisibility = userHasAlbum ? View.GONE : View.VISIBLE;
        }

        // 0x200 is set above only for a VIP user, so this formats the expiry date. formatDate
        // would receive null if the user were null.
        if ((dirtyFlags & 0x200L) != 0) {
                // read TimeUtils.formatDate(user.vip_expire_time)
                vipTipString = TimeUtils.formatDate(user != null ? user.getVip_expire_time() : null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A non-VIP user gets a fixed string instead of the date. A null user also lands here,
            // because isVip stays false.
            if (!userIsVip) {
                vipTipString = "\u5c0a\u4eabVIP\u514d\u8d39\u7279\u6743";
            }
        }
        else {
            vipTipString = null;
        }
        // All text and visibility writes share the 0x3 condition, so a pass with neither bit
        // changes none of these views.
        if ((dirtyFlags & 0x3L) != 0) {
            this.recyclerView.setVisibility(albumVisibility);
            // TextViewBindingAdapter.setText skips the write when the new text equals the current
            // one.
            TextViewBindingAdapter.setText(this.btnUpgrade, upgradeButtonText);
            this.certIcon.setVisibility(certIconVisibility);
            TextViewBindingAdapter.setText(this.diamondText, diamondString);
            this.vipTipText.setVisibility(albumEmptyVisibility);
            this.videoIcon.setVisibility(videoIconVisibility);
            TextViewBindingAdapter.setText(this.likeNumberText, likeNumberString);
            TextViewBindingAdapter.setText(this.receivedLikeText, receivedLikeString);
            // With a null user, idString is the prefix followed by the text null, because Java
            // concatenation of a null reference appends "null"; the counts show 0.
            TextViewBindingAdapter.setText(this.userIdText, idString);
            TextViewBindingAdapter.setText(this.usernameText, userUsername);
            TextViewBindingAdapter.setText(this.descText, userDesc);
            this.vipIcon.setVisibility(vipIconVisibility);
            TextViewBindingAdapter.setText(this.vipTip, vipTipString);
        }
        // Only a full invalidation (0x2) reaches this, so setUser never reloads the avatar image.
        // It passes the round default avatar drawable and a null second argument to ImageLoader.
        if ((dirtyFlags & 0x2L) != 0) {
            ImageView avatar = this.avatarImage;
            ImageLoader.loadImage(avatar, null, java.lang.Boolean.TRUE,
                    AppCompatResources.getDrawable(avatar.getContext(), R.drawable.def_avatar_round), null, null, null);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only id 5, the user variable. A value that is not a UserEntity throws
        // ClassCastException, and any other id returns false to tell the caller it was not
        // handled.
        if (5 == variableId) {
            setUser((UserEntity) variable);
        }
        else {
            return false;
        }
        return true;
    }
}

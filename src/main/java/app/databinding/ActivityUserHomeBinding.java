/*
 * Binds a UserEntity to the user home screen. setUser stores the user, marks it dirty and
 * schedules a rebind, and executeBindings turns the user's fields into texts, visibilities and
 * avatar loads. Pending work is tracked as bits in mDirtyFlags2, which are read and cleared under
 * the object's lock so that changes made during a pass are kept for the next one. The included
 * bottom bar binding is invalidated, checked for pending work and executed together with this
 * binding, so both layouts refresh in the same pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.entity.AlbumEntity;
import com.galreria.xiaoqu.entity.EstimateEntity;
import com.galreria.xiaoqu.entity.UserEntity;

import app.im.conversation.ChatPermissionChecker;
import app.ui.imageloader.ImageLoader;

import java.util.List;

public class ActivityUserHomeBinding extends AbstractUserHomeBinding {

    public static final IncludedLayouts sIncludes2;
    public static final SparseIntArray sViewsWithIds2;
    static {
        sIncludes2 = new IncludedLayouts(36);
        // The layout included under slot 9 (unlockLayout) gets its binding at index 16, which the
        // constructor passes up as a BottomBarBinding.
        sIncludes2.setIncludes(9, new String[] {"layout_unlock_wechat"},
                new int[] {16}, new int[] {R.layout.layout_unlock_wechat});
        // Lists the views that are found by id rather than by binding tag, each mapped to its slot
        // in the bindings array; slots 17 to 35 are filled from this map.
        sViewsWithIds2 = new SparseIntArray();
        sViewsWithIds2.put(R.id.appbar, 17);
        sViewsWithIds2.put(R.id.collapsingToolbarLayout, 18);
        sViewsWithIds2.put(R.id.bg_avatar, 19);
        sViewsWithIds2.put(R.id.user_layout, 20);
        sViewsWithIds2.put(R.id.label_layout, 21);
        sViewsWithIds2.put(R.id.label_video, 22);
        sViewsWithIds2.put(R.id.tag_layout, 23);
        sViewsWithIds2.put(R.id.tool_bar, 24);
        sViewsWithIds2.put(R.id.btn_more, 25);
        sViewsWithIds2.put(R.id.scroll_view, 26);
        sViewsWithIds2.put(R.id.tv_unlock_wechat, 27);
        sViewsWithIds2.put(R.id.gallery, 28);
        sViewsWithIds2.put(R.id.interest_layout, 29);
        sViewsWithIds2.put(R.id.btn_estimate, 30);
        sViewsWithIds2.put(R.id.moment_layout, 31);
        sViewsWithIds2.put(R.id.btn_all_moment, 32);
        sViewsWithIds2.put(R.id.moment_list, 33);
        sViewsWithIds2.put(R.id.btn_chat, 34);
        sViewsWithIds2.put(R.id.btn_like, 35);
    }
    /**
     * Bit set of pending work: 0x1 means the bottom bar reported a change, 0x2 means the user was
     * set and 0x8 means a full invalidate. It starts at -1, with every bit set, and the
     * constructor's invalidateAll narrows it to 0x8.
     */
    public long mDirtyFlags2 = -1L;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    public final android.widget.TextView distanceText;
    public final android.widget.LinearLayout unlockLayout;

    /**
     * Lets mapBindings walk the view tree under root into a 36-slot array, then delegates to the
     * array constructor.
     */
    public ActivityUserHomeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes2, sViewsWithIds2));
    }
    /**
     * Casts each slot to its view type for the superclass; a layout whose views don't match these
     * types fails here with a ClassCastException.
     */
    public ActivityUserHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1 ,(androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.google.android.material.appbar.AppBarLayout) bindings[17]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[32]
            , (com.galreria.xiaoqu.ui.view.CenterButton) bindings[34]
            , (android.widget.TextView) bindings[30]
            , (com.galreria.xiaoqu.ui.view.CenterButton) bindings[35]
            , (android.widget.ImageButton) bindings[25]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[28]
            , (com.google.android.flexbox.FlexboxLayout) bindings[29]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[31]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[26]
            , (com.google.android.flexbox.FlexboxLayout) bindings[23]
            , (androidx.appcompat.widget.Toolbar) bindings[24]
            , (android.widget.TextView) bindings[27]
            , (BottomBarBinding) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags the layout used to mark bound views, so the views keep no leftover tag
        // once they are mapped.
        this.photoList.setTag(null);
        this.avatarImage.setTag(null);
        this.coverImage.setTag(null);
        this.estimateTitleText.setTag(null);
        this.infoText.setTag(null);
        this.certIcon.setTag(null);
        this.vipIcon.setTag(null);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.distanceText = (android.widget.TextView) bindings[13];
        this.distanceText.setTag(null);
        this.unlockLayout = (android.widget.LinearLayout) bindings[9];
        this.unlockLayout.setTag(null);
        this.albumEmptyText.setTag(null);
        this.estimateEmptyText.setTag(null);
        this.estimateList.setTag(null);
        // Makes this binding the container of the included bottom bar, so the bar's rebind
        // requests go through this binding.
        setContainedBinding(bottomBar);
        this.nameText.setTag(null);
        this.ageText.setTag(null);
        this.descText.setTag(null);
        // Tags root with this binding, then schedules the first pass; without invalidateAll
        // nothing would schedule it until a setter ran.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x8 rather than ORing it in; executeBindings treats that bit like a
     * user change. The invalidate is then forwarded to the bottom bar before a rebind is
     * scheduled.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags2 = 0x8L;
        }
        bottomBar.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any bit is set here or if the bottom bar has pending work of its
     * own; the lock covers only the read of this binding's flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags2 != 0) {
                return true;
            }
        }
        if (bottomBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x2 so the next pass recomputes every user-derived value, and announces property id
     * 5, the same id setVariable maps to the user.
     */
    @Override
    public void setUser(UserEntity User) {
        this.user = User;
        synchronized(this) {
            mDirtyFlags2 |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Only stores the reference; unlike setUser, it sets no dirty bit and requests no rebind.
     */
    @Override
    public void setViewModel(ChatPermissionChecker ViewModel) {
        this.mViewModel = ViewModel;
    }

    /**
     * Local field 0 is the bottom bar; any other local field id reports no change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onUnlockChanged((BottomBarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 from the bottom bar counts: it sets bit 0x1 and returns true, while every
     * other field id returns false and leaves the flags alone.
     */
    public final boolean onUnlockChanged(BottomBarBinding Unlock, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags2 |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes a snapshot of the flags and clears them in one locked step, so a setter running
        // during the pass sets bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags2;
            mDirtyFlags2 = 0;
        }
        UserEntity user = this.user;
        // Nonzero when the user was set (0x2) or everything was invalidated (0x8); only then are
        // the user's values recomputed and written to the views.
        long userDirtyFlags = dirtyFlags & 0xaL;
        String userUsername;
        String userDesc;
        String infoLine;
        String scoreLine;
        boolean hasEstimates;
        int estimateEmptyVisibility;
        int vipVisibility;
        int estimateListVisibility;
        int albumVisibility;
        int certVisibility;
        int albumEmptyVisibility;
        int estimateTotal;
        String avatarUrl;
        if (userDirtyFlags != 0) {
            String userLastSeenOnF;
            int userVip;
            EstimateEntity estimate;
            List<AlbumEntity> userAlbum;
            int userCertLevel;
            String userDistance;
            // A null user leaves every text null, sets the VIP and cert levels to 0, and leaves
            // the estimate and album absent.
            if (user != null) {
                userUsername = user.getUsername();
                userLastSeenOnF = user.getLast_seen_on_f();
                userVip = user.getVip_level();
                userCertLevel = user.getCert_level();
                avatarUrl = user.getAvatar_url();
                estimate = user.getReceived_estimate();
                userAlbum = user.getAlbum();
                userDistance = user.getDistance();
                userDesc = user.getDesc();
            } else {
                userDesc = null;
                userCertLevel = 0;
                userUsername = null;
                userLastSeenOnF = null;
                userDistance = null;
                userVip = 0;
                avatarUrl = null;
                estimate = null;
                userAlbum = null;
            }
            // VIP means any level above 0, while certification needs a level of exactly 2, so a
            // cert level of 1 still hides the badge.
            boolean isVip = userVip > 0;
            boolean isCertified = userCertLevel == 2;
            // Uses plain string concatenation, so a null distance or last-seen value shows up as
            // the text null; a null user yields "null · null", while "3km" and "online" give "3km
            // · online".
            String distancePrefix = userDistance + " · ";
            // These ORs record which branch each condition took, as bits 0x10 to 0x20000 of the
            // local copy only. Of these bits, only 0x200 (estimates present) is read later, to
            // decide whether to build the count text.
            if (userDirtyFlags != 0) {
                dirtyFlags |= isVip ? 0x2000L : 0x1000L;
            }
            if((dirtyFlags & 0xaL) != 0) {
                dirtyFlags |= isCertified ? 0x800L : 0x400L;
            }
            // Without a received estimate, the score is 0.0 and the total is 0, so the
            // empty-estimate text shows and the score line reads 综合评分: 0.0.
            float estimateScore;
            if (estimate != null) {
                estimateScore = estimate.getAvg_score();
                estimateTotal = estimate.getTotal();
            } else {
                estimateScore = 0.0F;
                estimateTotal = 0;
            }
            int albumSize;
            int albumCount;
            // A null album counts as empty, the same as a list of size 0.
            if (userAlbum != null) {
                albumSize = userAlbum.size();
                albumCount = userAlbum.size();
            } else {
                albumSize = 0;
                albumCount = 0;
            }
            vipVisibility = isVip ? View.VISIBLE : View.GONE;
            certVisibility = isCertified ? View.VISIBLE : View.GONE;
            infoLine = distancePrefix + userLastSeenOnF;
            // Float concatenation: an average of 4.5 gives the text 综合评分: 4.5.
            scoreLine = "综合评分: " + estimateScore;
            // hasEstimates and noEstimates are complementary only for non-negative totals; a total
            // of -1 makes both false, which hides both the estimate list and the empty text.
            hasEstimates = estimateTotal > 0;
            boolean noEstimates = estimateTotal == 0;
            boolean albumEmpty = albumSize == 0;
            boolean hasAlbum = albumCount > 0;
            if((dirtyFlags & 0xaL) != 0) {
                if(hasEstimates) {
                        dirtyFlags = dirtyFlags | 0x80L | 0x200L;
                }
                else {
                        dirtyFlags = dirtyFlags | 0x40L | 0x100L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                dirtyFlags |= noEstimates ? 0x8000L : 0x4000L;
            }
            if((dirtyFlags & 0xaL) != 0) {
                dirtyFlags |= albumEmpty ? 0x20000L : 0x10000L;
            }
            if((dirtyFlags & 0xaL) != 0) {
                dirtyFlags |= hasAlbum ? 0x20L : 0x10L;
            }
            estimateEmptyVisibility = noEstimates ? View.VISIBLE : View.GONE;
            estimateListVisibility = hasEstimates ? View.VISIBLE : View.GONE;
            albumVisibility = hasAlbum ? View.VISIBLE : View.GONE;
            albumEmptyVisibility = albumEmpty ? View.VISIBLE : View.GONE;
        } else {
            userDesc = null;
            albumEmptyVisibility = 0;
            userUsername = null;
            infoLine = null;
            scoreLine = null;
            albumVisibility = 0;
            estimateListVisibility = 0;
            estimateTotal = 0;
            certVisibility = 0;
            avatarUrl = null;
            hasEstimates = false;
            vipVisibility = 0;
            estimateEmptyVisibility = 0;
        }
        // For example, a total of 12 sets 0x200 above, giving "12+" and the title "评价12+"; a total
        // of 0 leaves the count null, and the title is just "评价".
        String estimateCount = (dirtyFlags & 0x200L) != 0 ? estimateTotal + "+" : null;
        long bindFlags = dirtyFlags & 0xaL;
        String estimateTitle = bindFlags != 0 ? "评价" + (hasEstimates ? estimateCount : "") : null;
        // Every write below happens only when the user or a full invalidate is pending, so a
        // change reported by the bottom bar alone leaves these views untouched.
        if (bindFlags != 0) {
            this.photoList.setVisibility(albumVisibility);
            ImageView avatarView = this.avatarImage;
            Boolean round = Boolean.TRUE;
            // The header avatar and the cover image both load the same avatar URL, rounded, with
            // the round default avatar as placeholder.
            ImageLoader.loadImage(avatarView, avatarUrl, round,
                    AppCompatResources.getDrawable(avatarView.getContext(), R.drawable.def_avatar_round),
                    null, null, null);
            ImageView titleAvatarView = this.coverImage;
            ImageLoader.loadImage(titleAvatarView, avatarUrl, round,
                    AppCompatResources.getDrawable(titleAvatarView.getContext(), R.drawable.def_avatar_round),
                    null, null, null);
            TextViewBindingAdapter.setText(this.estimateTitleText, estimateTitle);
            TextViewBindingAdapter.setText(this.infoText, infoLine);
            this.certIcon.setVisibility(certVisibility);
            this.vipIcon.setVisibility(vipVisibility);
            // distanceText receives the score line, while infoText receives the distance and
            // last-seen line.
            TextViewBindingAdapter.setText(this.distanceText, scoreLine);
            this.albumEmptyText.setVisibility(albumEmptyVisibility);
            this.estimateEmptyText.setVisibility(estimateEmptyVisibility);
            this.estimateList.setVisibility(estimateListVisibility);
            TextViewBindingAdapter.setText(this.nameText, userUsername);
            TextViewBindingAdapter.setText(this.ageText, userUsername);
            TextViewBindingAdapter.setText(this.descText, userDesc);
        }
        // Runs the bottom bar's pending bindings in the same pass, whichever bits were set here.
        executeBindingsOn(bottomBar);
    }

    /**
     * Id 5 routes to setUser and id 8 to setViewModel, each cast to its type; any other id returns
     * false, telling the caller the variable isn't known here.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            setUser((UserEntity) variable);
        }
        else if (8 == variableId) {
            setViewModel((ChatPermissionChecker) variable);
        }
        else {
            return false;
        }
        return true;
    }
}

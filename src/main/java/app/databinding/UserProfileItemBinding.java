/*
 * Fills a user profile row from a UserEntity and a Boolean selected flag. setUser and setSelected
 * store their value, set bit 0x1 or 0x2 and schedule a rebind, while invalidateAll sets 0x4.
 * executeBindings snapshots and clears the bits. It re-reads the user only when 0x1 or 0x4 is set
 * (mask 0x5) and recomputes the selection views only when 0x2 or 0x4 is set (mask 0x6). A user
 * change updates the texts, both avatar images and the visibility of the distance, avatar and flex
 * layouts; a selection change only switches which avatar, and whether the age text, is shown.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.entity.UserEntity;

public class UserProfileItemBinding extends UserProfileItemBindingBase  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 9 to 15 are found by ID. Slot 0 is the root layout, and slots 1 and 2 are the two
        // avatar images read in the constructor.
        sViewsWithIds.put(R.id.avatar_layout, 9);
        sViewsWithIds.put(R.id.space, 10);
        sViewsWithIds.put(R.id.flex_layout, 11);
        sViewsWithIds.put(R.id.age, 12);
        sViewsWithIds.put(R.id.height, 13);
        sViewsWithIds.put(R.id.weight, 14);
        sViewsWithIds.put(R.id.carrier, 15);
    }
    public long mDirtyFlags = -1L;
    public final androidx.constraintlayout.widget.ConstraintLayout mRootConstraint;
    public final android.widget.ImageView mAvatarRound;
    public final android.widget.ImageView mAvatarSquare;

    public UserProfileItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public UserProfileItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields: neither the UserEntity nor anything in it is registered.
        // Changes inside an already-set user show only after setUser is called again or the
        // binding is invalidated.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[12]
                , (com.galreria.xiaoqu.ui.view.WrapperRecyclerView) bindings[8]
                , (android.widget.FrameLayout) bindings[9]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[7]
                , (com.google.android.flexbox.FlexboxLayout) bindings[11]
                , (android.widget.TextView) bindings[13]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.Space) bindings[10]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[14]
                );
        this.mAgeText.setTag(null);
        this.mDistanceText.setTag(null);
        this.mAvatarLayout.setTag(null);
        this.mRootConstraint = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootConstraint.setTag(null);
        this.mAvatarRound = (android.widget.ImageView) bindings[1];
        this.mAvatarRound.setTag(null);
        this.mAvatarSquare = (android.widget.ImageView) bindings[2];
        this.mAvatarSquare.setTag(null);
        this.mLastSeenText.setTag(null);
        this.mUsernameText.setTag(null);
        this.mFlexLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void setUser(UserEntity User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 5 is the variable id setVariable routes to setUser; setSelected uses 9.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setSelected(java.lang.Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 survives, and it lies in both masks, so the next pass refreshes
                // everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userUsername = null;
        java.lang.String userDistance = null;
        java.lang.Boolean selectedValue = mSelected;
        java.lang.String userLast_seen_on_f = null;
        UserEntity user = mUser;
        java.lang.String distanceTextJavaLangStringVariable = null;
        int userVip_level = 0;
        java.lang.String userAvatar_url = null;
        boolean userCert_levelInt0 = false;
        boolean userVip_levelInt0 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxSelected = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxSelectedNot = false;
        boolean userDistanceJavaLangStringIsEmpty = false;
        int userVip_levelViewGONEViewVISIBLE = 0;
        int userCert_levelViewGONEViewVISIBLE = 0;
        int userDistanceJavaLangStringIsEmptyViewGONEViewVISIBLE = 0;
        int selectedViewVISIBLEViewGONE = 0;
        int selectedViewGONEViewVISIBLE = 0;
        int userCert_level = 0;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null user every value keeps its default: null strings and zero levels.
                // Example: no user gives vip level 0 and cert level 0, so the flex and avatar
                // layouts end up GONE.
                if (user != null) {
                    // read user.getUsername()
                    userUsername = user.getUsername();
                    // read user.getLast_seen_on_f()
                    userLast_seen_on_f = user.getLast_seen_on_f();
                    // read user.getVip_level()
                    userVip_level = user.getVip_level();
                    // read user.getCert_level()
                    userCert_level = user.getCert_level();
                    // read user.getAvatar_url()
                    userAvatar_url = user.getAvatar_url();
                    // read user.getDistance()
                    userDistance = user.getDistance();
                }


                // read user.getVip_level() == 0
                userVip_levelInt0 = (userVip_level) == (0);


                // read user.getCert_level() == 0
                userCert_levelInt0 = (userCert_level) == (0);
                // read ("距离：") + (user.getDistance())
                distanceTextJavaLangStringVariable = ("距离：") + (userDistance);
            // These tests set bits only in the local copy, recording which side of each condition
            // was taken: 0x40 for vip level 0, 0x20 otherwise, 0x10 for cert level 0, 0x8
            // otherwise, and below 0x100 or 0x80 for an empty or non-empty distance. mDirtyFlags
            // was already cleared, so none of these bits outlast the pass.
            if((dirtyFlags & 0x5L) != 0) {
                if(userVip_levelInt0) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(userCert_levelInt0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // isEmpty is called only on a non-null distance, and a null distance leaves the
                // flag false. Example: an empty string hides the distance view, while 1.2 shows
                // the prefix plus 1.2.
                if (userDistance != null) {
                    // read user.getDistance().isEmpty()
                    userDistanceJavaLangStringIsEmpty = (userDistance).isEmpty();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(userDistanceJavaLangStringIsEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // read userVip_levelInt0 ? View.GONE : View.VISIBLE
                userVip_levelViewGONEViewVISIBLE = ((userVip_levelInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read userCert_levelInt0 ? View.GONE : View.VISIBLE
                userCert_levelViewGONEViewVISIBLE = ((userCert_levelInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read userDistance.isEmpty() ? View.GONE : View.VISIBLE
                userDistanceJavaLangStringIsEmptyViewGONEViewVISIBLE = ((userDistanceJavaLangStringIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x6L) != 0) {


            // safeUnbox turns a null selected into false. The branch bits 0x1000/0x800 and
            // 0x400/0x200 again go only into the local copy.
            androidxDatabindingViewDataBindingSafeUnboxSelected = ViewDataBinding.safeUnbox(selectedValue);
            if((dirtyFlags & 0x6L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxSelected) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            androidxDatabindingViewDataBindingSafeUnboxSelectedNot = !androidxDatabindingViewDataBindingSafeUnboxSelected;
            // read selected ? View.VISIBLE : View.GONE
            selectedViewVISIBLEViewGONE = androidxDatabindingViewDataBindingSafeUnboxSelected ? View.VISIBLE : View.GONE;
            if((dirtyFlags & 0x6L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxSelectedNot) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // read !selected ? View.VISIBLE : View.GONE
            selectedViewGONEViewVISIBLE = androidxDatabindingViewDataBindingSafeUnboxSelectedNot ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Example: selected true makes the age text and square avatar VISIBLE and the round
            // avatar GONE; false or null gives the opposite.
            this.mAgeText.setVisibility(selectedViewVISIBLEViewGONE);
            this.mAvatarRound.setVisibility(selectedViewGONEViewVISIBLE);
            this.mAvatarSquare.setVisibility(selectedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The distance text and its visibility are set together, so an empty distance hides
            // the whole line instead of showing only the prefix.
            TextViewBindingAdapter.setText(this.mDistanceText, distanceTextJavaLangStringVariable);
            this.mDistanceText.setVisibility(userDistanceJavaLangStringIsEmptyViewGONEViewVISIBLE);
            // The avatar layout follows the cert level, not the vip level: cert level 0 hides it.
            this.mAvatarLayout.setVisibility(userCert_levelViewGONEViewVISIBLE);


            // Both avatar views receive the same URL on every user change, whatever the selection;
            // the selection only decides which one is visible. Each gets its own placeholder
            // drawable, resolved from its view's context.
            app.ui.imageloader.ImageLoader.loadImage(this.mAvatarRound, userAvatar_url, java.lang.Boolean.TRUE, AppCompatResources.getDrawable(mAvatarRound.getContext(), R.drawable.def_avatar_round), null, null, null);



            app.ui.imageloader.ImageLoader.loadImage(this.mAvatarSquare, userAvatar_url, null, AppCompatResources.getDrawable(mAvatarSquare.getContext(), R.drawable.ic_def_avatar_image), null, (float) 6, null);
            TextViewBindingAdapter.setText(this.mLastSeenText, userLast_seen_on_f);
            TextViewBindingAdapter.setText(this.mUsernameText, userUsername);
            // The flex layout shows only for a nonzero vip level; a negative level also counts as
            // nonzero and shows it.
            this.mFlexLayout.setVisibility(userVip_levelViewGONEViewVISIBLE);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Other ids return false. A wrongly typed value for 5 or 9 fails the cast.
        if (5 == variableId) {
            setUser((UserEntity) variable);
        }
        else if (9 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else {
            return false;
        }
        return true;
    }
}

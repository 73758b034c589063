/*
 * Binds a user's profile details to a card: labelled weight, height, job, description and city
 * lines, a wx value, and an action label that depends on whether wx is empty. setUser or
 * setVariable stores the user and sets dirty bit 0x1. executeBindings snapshots and clears the
 * flags, builds each string from the user's getters, and writes all views when bit 0x1 or 0x2 is
 * set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.entity.UserEntity;

public class UserInfoBindingImpl extends UserInfoBinding  {

    public static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Ids listed here fill slots 8 and 9; slots 1 to 7 are the bound text views.
     */
    public static final SparseIntArray viewsWithIds;
    public final CardView root;
    public long dirtyFlags;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.baseInfoTitle, 8);
        viewsWithIds.put(R.id.unlock_layout, 9);
    }

    public UserInfoBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, UserInfoBindingImpl.includes, UserInfoBindingImpl.viewsWithIds));
    }

    public UserInfoBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        super(bindingComponent, root, 0, (TextView) array[8], (TextView) array[6], (TextView) array[4], (TextView) array[5],
                (TextView) array[1], (TextView) array[7], (TextView) array[2], (ConstraintLayout) array[9], (TextView) array[3]);
        this.dirtyFlags = -1L;
        this.nameText.setTag(null);
        this.phoneText.setTag(null);
        this.genderText.setTag(null);
        this.birthdayText.setTag(null);
        this.heightText.setTag(null);
        this.weightText.setTag(null);
        this.root = (CardView)array[0];
        this.root.setTag(null);
        this.bioText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String weight = null;
        String height = null;
        String wx = null;
        String job = null;
        String desc = null;
        String city = null;
        String wxLabel = null;
        boolean wxEmpty = false;
        final UserEntity user = this.user;
        if ((dirtyFlags & 0x3L) != 0x0L) {
            String nonNullWeight = null;
            String nonNullHeight = null;
            String nonNullJob = null;
            String nonNullDesc = null;
            String nonNullCity = null;
            // Only wx is read raw; the other values come from non-null getters. With a null user,
            // all of them stay null.
            if (user != null) {
                nonNullWeight = user.getNonNullWeight();
                wx = user.getWx();
                nonNullHeight = user.getNonNullHeight();
                nonNullJob = user.getNonNullJob();
                nonNullDesc = user.getNonNullDesc();
                nonNullCity = user.getNonNullCity();
            }
            // Each line is a fixed label prefix plus the value; a weight of "60" ends up as the
            // prefix followed by "60kg".
            String weightLabel = "\u4f53\u91cd\uff1a  " + nonNullWeight;
            String heightLabel = "\u8eab\u9ad8\uff1a  " + nonNullHeight;
            job = "\u4ece\u4e8b\u804c\u4e1a\uff1a  " + nonNullJob;
            desc = "\u4e2a\u6027\u7b7e\u540d\uff1a  " + nonNullDesc;
            city = "\u5730\u533a\uff1a  " + nonNullCity;
            // A null wx counts as non-empty, so it is shown as is and the second label is chosen.
            if (wx != null) {
                wxEmpty = wx.isEmpty();
            }
            if ((dirtyFlags & 0x3L) != 0x0L) {
                // Bit 0x8 marks an empty wx and triggers the hidden-wx lookup below; 0x4 marks a
                // non-empty one.
                dirtyFlags = (wxEmpty ? (dirtyFlags | 0x8L) : (dirtyFlags | 0x4L));
                dirtyFlags |= (wxEmpty ? 32L : 16L);
            }
            weight = weightLabel + "kg";
            height = heightLabel + "cm";
            // The action label is one of two fixed strings: the first for an empty wx and the
            // second otherwise.
            wxLabel = (wxEmpty ? "\u89e3\u9501" : "\u590d\u5236");
        }
        String hiddenWx = null;
        // Reached only for an empty wx with a user present: an empty wx sets 0x8, so the hidden
        // value is read and shown in place of wx.
        if ((dirtyFlags & 0x8L) != 0x0L && user != null) {
            hiddenWx = user.getHidden_wx();
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            // an empty wx is replaced by the hidden one
            if (wxEmpty) {
                wx = hiddenWx;
            }
        }
        // Values land as follows: the action label in nameText, city in phoneText, description in
        // genderText, height in birthdayText, wx in heightText, job in weightText and weight in
        // bioText.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            TextViewBindingAdapter.setText(this.nameText, wxLabel);
            TextViewBindingAdapter.setText(this.phoneText, city);
            TextViewBindingAdapter.setText(this.genderText, desc);
            TextViewBindingAdapter.setText(this.birthdayText, height);
            TextViewBindingAdapter.setText(this.heightText, wx);
            TextViewBindingAdapter.setText(this.weightText, job);
            TextViewBindingAdapter.setText(this.bioText, weight);
        }
    }

    /**
     * setVariable calls this for id 5; it sets bit 0x1, notifies property 5 and schedules a rebind
     * rather than writing views directly.
     */
    public void setUser(UserEntity User) {
        this.user = User;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 passes every 0x3 check in executeBindings, so all lines are rebuilt from the
            // current user.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            setUser((UserEntity) variable);
        }
        else {
            return false;
        }
        return true;
    }
}

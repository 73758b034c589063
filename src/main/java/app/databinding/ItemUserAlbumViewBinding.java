/*
 * Binds a layout rooted in a FrameLayout, with four id views and one album variable, onto the
 * AlbumBinding superclass. The constructor maps five slots, hands slots 1 to 4 to the superclass,
 * assigns the same views to the inherited fields and schedules a first pass. setAlbum stores the
 * entity, sets bit 0x1 and schedules a pass, and invalidateAll resets the flags to 0x2.
 * executeBindings copies and clears the flags under the lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galreria.xiaoqu.R;

public class ItemUserAlbumViewBinding extends AlbumBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The slot numbers must match the indexes the constructor reads: avatar_image is 1,
        // vip_image 2, photo_image 3 and info_text 4.
        sViewsWithIds.put(R.id.avatar_image, 1);
        sViewsWithIds.put(R.id.vip_image, 2);
        sViewsWithIds.put(R.id.photo_image, 3);
        sViewsWithIds.put(R.id.info_text, 4);
    }
    /**
     * Every bit is set, so hasPendingBindings reports true from construction until a pass clears
     * the flags.
     */
    public long mDirtyFlags = -1L;
    public final android.widget.FrameLayout mRootView;

    public ItemUserAlbumViewBinding(DataBindingComponent bindingComponent, View root) {
        // Size 5 holds the root in slot 0 plus the highest id slot, 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemUserAlbumViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (com.galreria.xiaoqu.ui.view.SquareImageView) bindings[3]
                , (android.widget.TextView) bindings[4]
                );
        this.mRootView = (android.widget.FrameLayout) bindings[0];
        this.mRootView.setTag(null);
        this.avatarImage = (android.widget.ImageView) bindings[1];
        this.vipImage = (android.widget.ImageView) bindings[2];
        this.photoImage = (com.galreria.xiaoqu.ui.view.SquareImageView) bindings[3];
        this.infoText = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This replaces the flags rather than ORing into them, so a pending 0x1 from setAlbum
            // becomes part of the full invalidate.
            mDirtyFlags = 0x2L;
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
    public void setAlbum(com.galreria.xiaoqu.entity.AlbumEntity Album) {
        // The field is written before the flag, so a pass that sees 0x1 reads this album.
        this.album = Album;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 10 is accepted, the same id that setAlbum passes to notifyPropertyChanged. Any
        // other id returns false.
        if (10 == variableId) {
            setAlbum((com.galreria.xiaoqu.entity.AlbumEntity) variable);
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // A setAlbum that arrives during the pass sets 0x1 again and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}

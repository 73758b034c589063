/*
 * Shows a score as text in the title view of a ConstraintLayout-rooted screen. setScore, and
 * setVariable with id 7, store the value, mark it dirty, notify listeners and request a rebind.
 * executeBindings takes and clears the flags under the lock, then builds the title from a fixed
 * prefix plus the score whenever either bit is set. The close button and list come from the static
 * table and are not touched by the binding pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galreria.xiaoqu.R;

/**
 * Shows the score in the title. setScore sets bit 0x1, invalidateAll sets 0x2, and executeBindings rebinds when either is
 * set.
 */
public class ScoreDetailBinding extends ScoreBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 so the binding is pending at once; the constructor's invalidateAll narrows it
     * to 0x2.
     */
    public long mDirtyFlags = -1L;

    static {
        // The indexed views start at slot 2 because slot 1 holds the expression-bound title text,
        // which mapBindings finds by its layout tag.
        sViewsWithIds.put(R.id.btn_close,2);
        sViewsWithIds.put(R.id.title,3);
        sViewsWithIds.put(R.id.recycler_view,4);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleText;

    public ScoreDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, the tagged title and the three indexed views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ScoreDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (close button), 4 (list) and 3 (title) go in the superclass's parameter order;
        // any missing id becomes null.
        super(bindingComponent, root, 0
                , bindings[2] != null ? (ImageButton) bindings[2] : null
                , bindings[4] != null ? (RecyclerView) bindings[4] : null
                , bindings[3] != null ? (TextView) bindings[3] : null
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 1 is the score text that executeBindings writes; its tag is cleared once the view
        // has been located.
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setScore(Float score) {
        this.score = score;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 7 that setVariable accepts, so property listeners hear of the change
        // before the rebind.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked block means a setScore during this pass sets
        // a fresh bit for a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Float score = this.score;
        java.lang.String scoreText = null;

        // Example: setScore(4.5f) sets bit 0x1, so the text becomes the prefix followed by 4.5;
        // with no score set, string concatenation appends the word null after the prefix.
        if ((dirtyFlags & 0x3L) != 0) {
            scoreText = "综合评分" + score;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, scoreText);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Other ids return false to signal that no such variable exists here; a non-Float value
        // for id 7 throws at the cast.
        if (7 == variableId) {
            setScore((Float) variable);
        }
        else {
            return false;
        }
        return true;
    }
}

/*
 * Abstract data-binding base for the moment detail layout. It exposes the author, content, like,
 * comment, share and location views and the comment RecyclerView as final fields. It also holds a
 * bindable MomentEntity, which a concrete subclass pushes into those views through setMoment.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galreria.xiaoqu.entity.MomentEntity;

public abstract class MomentDetailBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView commentList;

    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final ImageButton likeButton;
    @NonNull
    public final TextView likeCountText;
    @NonNull
    public final ImageView certIcon;
    @NonNull
    public final ImageView vipIcon;
    @NonNull
    public final TextView commentCountText;
    @NonNull
    public final TextView shareCountText;
    @NonNull
    public final TextView locationText;
    /**
     * Set through setMoment(), which marks the binding dirty; Kotlin's binding.moment = x calls it.
     */
    @Bindable
    protected MomentEntity mMoment;

    /**
     * Returns the current mMoment, which is null until a moment has been assigned.
     */
    public MomentEntity getMoment() {
        return mMoment;
    }

    /**
     * Views come in already resolved from the inflated layout. The first three arguments go to
     * ViewDataBinding, and each view is then copied into its final field in declaration order.
     */
    public MomentDetailBinding(@NonNull Object _bindingComponent, @NonNull View root_, int localFieldCount, @NonNull RecyclerView commentList,
                                @NonNull ImageView avatarImage, @NonNull TextView nameText,
                                @NonNull TextView timeText, @NonNull TextView contentText,
                                @NonNull ImageButton likeButton, @NonNull TextView likeCountText,
                                @NonNull ImageView certIcon, @NonNull ImageView vipIcon,
                                @NonNull TextView commentCountText, @NonNull TextView shareCountText,
                                @NonNull TextView locationText) {
        super(_bindingComponent, root_, localFieldCount);
        this.commentList = commentList;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.timeText = timeText;
        this.contentText = contentText;
        this.likeButton = likeButton;
        this.likeCountText = likeCountText;
        this.certIcon = certIcon;
        this.vipIcon = vipIcon;

        this.commentCountText = commentCountText;
        this.shareCountText = shareCountText;
        this.locationText = locationText;

    }
    /**
     * Accepts null, so whatever the layout binds from the moment has to cope with a missing one.
     */
    public abstract void setMoment(@Nullable MomentEntity moment);

}

/*
 * Binds one moment to its list-item layout: the author's avatar, name, certification and VIP
 * badges, the moment text, time, location line, like count and album list. setMoment or
 * setVariable stores the moment, sets dirty bit 0x1 and requests a rebind. executeBindings then
 * snapshots and clears the flags under the lock, derives every display value in one pass from the
 * moment and its user, and writes all views together. A null moment or user leaves strings null
 * and numbers zero, which hides the album list and both badges and blanks the like count.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.imageloader.ImageLoader;

import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.entity.AlbumEntity;
import com.galreria.xiaoqu.entity.MomentEntity;
import com.galreria.xiaoqu.entity.UserEntity;

import java.util.List;

public class MomentItemBinding extends MomentDetailBinding  {

    public static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Ids listed here fill slots 11 and 12. Slots 1 to 10 are not listed; the constructor casts
     * them as the bound views.
     */
    public static final SparseIntArray viewsWithIds;
    public final ConstraintLayout root;
    public long dirtyFlags;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.delete, 11);
        viewsWithIds.put(R.id.btn_chat, 12);
    }

    public MomentItemBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, MomentItemBinding.includes, MomentItemBinding.viewsWithIds));
    }

    public MomentItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        // Views reach the superclass in its parameter order, not by slot; the write step in
        // executeBindings shows which value each field receives.
        super(bindingComponent, root, 0, (RecyclerView) array[8], (ImageView) array[1], (TextView) array[12], (TextView) array[7],
                (TextView) array[5], (ImageButton) array[11], (TextView) array[10], (ImageView) array[4], (ImageView) array[3], (TextView) array[9],
                (TextView) array[6], (TextView) array[2]);
        this.dirtyFlags = -1L;
        this.commentList.setTag((Object)null);
        this.avatarImage.setTag((Object)null);
        this.timeText.setTag((Object)null);
        this.contentText.setTag((Object)null);
        this.likeCountText.setTag((Object)null);
        this.certIcon.setTag((Object)null);
        this.vipIcon.setTag((Object)null);
        this.commentCountText.setTag((Object)null);
        this.root = (ConstraintLayout)array[0];
        this.root.setTag((Object)null);
        this.shareCountText.setTag((Object)null);
        this.locationText.setTag((Object)null);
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
        MomentEntity moment = this.mMoment;
        String username = null;
        String location = null;
        int textVisibility = 0;
        int albumVisibility = 0;
        int certVisibility = 0;
        String userInfo = null;
        int locationVisibility = 0;
        int vipVisibility = 0;
        String avatarUrl = null;
        String createdOn = null;
        int likeNumber = 0;
        boolean noLikes = false;
        String text = null;
        // 0x1: moment changed, 0x2: full rebind requested
        if ((dirtyFlags & 0x3L) != 0x0L) {
            String dst = null;
            List<AlbumEntity> album = null;
            UserEntity user = null;
            String locDesc = null;
            String nonNullDst = null;
            // When moment is null every getter value stays null or zero, so each later step must
            // handle those defaults.
            if (moment != null) {
                likeNumber = moment.getReceived_like_number();
                dst = moment.getDstF();
                album = moment.getAlbum();
                locDesc = moment.getNonNullLocDesc();
                text = moment.getText();
                createdOn = moment.getCreated_on_f();
                nonNullDst = moment.getNonNullDst();
                user = moment.getUser();
            }
            // A count of zero or less counts as no likes: 0 gives noLikes true and sets bit
            // 0x2000, while 3 sets bit 0x1000.
            noLikes = likeNumber <= 0;
            String locationPrefix = locDesc + " \u00b7 ";
            if ((dirtyFlags & 0x3L) != 0x0L) {
                // Bits 0x4 to 0x2000 record which side of each choice was taken; only 0x1000 is
                // read again, to decide whether likeCount is built.
                dirtyFlags = (noLikes ? (dirtyFlags | 0x2000L) : (dirtyFlags | 0x1000L));
            }
            boolean dstEmpty = false;
            // A null destination counts as non-empty, so the location line stays visible.
            if (dst != null) {
                dstEmpty = dst.isEmpty();
            }
            if ((dirtyFlags & 0x3L) != 0x0L) {
                dirtyFlags = (dstEmpty ? (dirtyFlags | 0x800L) : (dirtyFlags | 0x400L));
            }
            int albumSize = album != null ? album.size() : 0;
            boolean textEmpty = false;
            if (text != null) {
                textEmpty = text.isEmpty();
            }
            if ((dirtyFlags & 0x3L) != 0x0L) {
                dirtyFlags = (textEmpty ? (dirtyFlags | 0x80L) : (dirtyFlags | 0x40L));
            }
            int certLevel = 0;
            int vipLevel = 0;
            String gender = null;
            String birthday = null;
            String job = null;
            if (user != null) {
                certLevel = user.getCert_level();
                avatarUrl = user.getAvatar_url();
                gender = user.getGender_f();
                birthday = user.getBirthday_f();
                job = user.getJob();
                vipLevel = user.getVip_level();
                username = user.getUsername();
            }
            // The location line joins the description, a fixed separator and the non-null
            // destination, in that order.
            location = locationPrefix + nonNullDst;
            locationVisibility = (dstEmpty ? View.GONE : View.VISIBLE);
            boolean albumEmpty = albumSize == 0;
            textVisibility = (textEmpty ? View.GONE : View.VISIBLE);
            // Only a certification level of exactly 2 shows the badge; levels 1 or 3 hide it.
            boolean isUserCertified = certLevel == 2;
            // Gender, birthday and job are joined with no separator into one info string.
            final String str = gender + birthday;
            // Any positive VIP level shows the VIP icon.
            boolean isUserVip = vipLevel > 0;
            if ((dirtyFlags & 0x3L) != 0x0L) {
                dirtyFlags = (albumEmpty ? (dirtyFlags | 0x8L) : (dirtyFlags | 0x4L));
            }
            if ((dirtyFlags & 0x3L) != 0x0L) {
                dirtyFlags = (isUserCertified ? (dirtyFlags | 0x200L) : (dirtyFlags | 0x100L));
            }
            if ((dirtyFlags & 0x3L) != 0x0L) {
                dirtyFlags = (isUserVip ? (dirtyFlags | 0x20L) : (dirtyFlags | 0x10L));
            }
            albumVisibility = (albumEmpty ? View.GONE : View.VISIBLE);
            certVisibility = (isUserCertified ? View.VISIBLE : View.GONE);
            userInfo = str + job;
            vipVisibility = (isUserVip ? View.VISIBLE : View.GONE);
        }
        // Built only when bit 0x1000 was set in this pass, meaning the moment has at least one
        // like; otherwise it stays null.
        String likeCount = (dirtyFlags & 0x1000L) != 0x0L ? String.valueOf(likeNumber) : null;
        if ((dirtyFlags & 0x3L) != 0x0L) {
            // For example, 3 likes shows "3", while 0 likes shows an empty string rather than "0".
            String likeText = noLikes ? "" : likeCount;
            this.commentList.setVisibility(albumVisibility);
            // Passes the author's avatar URL together with the round default avatar drawable taken
            // from the view's context; the URL is null when there is no user.
            ImageLoader.loadImage(this.avatarImage, avatarUrl, Boolean.TRUE, AppCompatResources.getDrawable(this.avatarImage.getContext(), R.drawable.def_avatar_round), null, null, null);
            // Values go to these superclass fields: the moment text to timeText, the creation time
            // to contentText, the location line to likeCountText, the like text to
            // commentCountText, the user info to shareCountText and the username to locationText.
            TextViewBindingAdapter.setText(this.timeText, text);
            this.timeText.setVisibility(textVisibility);
            TextViewBindingAdapter.setText(this.contentText, createdOn);
            TextViewBindingAdapter.setText(this.likeCountText, location);
            this.likeCountText.setVisibility(locationVisibility);
            this.certIcon.setVisibility(certVisibility);
            this.vipIcon.setVisibility(vipVisibility);
            TextViewBindingAdapter.setText(this.commentCountText, likeText);
            TextViewBindingAdapter.setText(this.shareCountText, userInfo);
            TextViewBindingAdapter.setText(this.locationText, username);
        }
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
            // Setting only bit 0x2 is enough, because executeBindings tests 0x3 and recomputes
            // everything from the current moment.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are registered, so changes inside a moment need another setMoment
        // or invalidateAll.
        return false;
    }

    @Override
    public void setMoment(final MomentEntity moment) {
        this.mMoment = moment;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 5 routes to setMoment and returns true; other ids return false.
        if (5 == variableId) {
            setMoment((MomentEntity) variable);
        }
        else {
            return false;
        }
        return true;
    }
}

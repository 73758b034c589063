/*
 * Holds editable profile fields as data-binding ObservableFields. The constructor seeds them from
 * the UserEntity instance reached through UserEntity.CREATOR.getInstance(). The getters return the
 * same field objects, so a value set through them reaches any views bound to that field.
 */
package app.im.conversation;

import com.galreria.xiaoqu.entity.UserEntity;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

public final class UserProfileViewModel extends BaseObservable {
    public ObservableField<String> desc;
    public ObservableField<Integer> height;
    public ObservableField<String> job;
    public ObservableField<Integer> weight;
    public ObservableField<String> wx;

    public final ObservableField<String> getDesc() {
        return this.desc;
    }

    public final ObservableField<Integer> getHeight() {
        return this.height;
    }

    public final ObservableField<String> getJob() {
        return this.job;
    }

    public final ObservableField<Integer> getWeight() {
        return this.weight;
    }

    public final ObservableField<String> getWx() {
        return this.wx;
    }

    /**
     * Values are copied once at construction; later changes to the user entity are not reflected.
     * Height and weight come from defaultHeight and defaultWeight and are boxed to Integer.
     */
    public UserProfileViewModel() {
        UserEntity.CREATOR creator = UserEntity.CREATOR;
        this.height = new ObservableField<>(Integer.valueOf(creator.getInstance().defaultHeight()));
        this.weight = new ObservableField<>(Integer.valueOf(creator.getInstance().defaultWeight()));
        this.job = new ObservableField<>(creator.getInstance().getJob());
        this.wx = new ObservableField<>(creator.getInstance().getWx());
        this.desc = new ObservableField<>(creator.getInstance().getDesc());
    }
}

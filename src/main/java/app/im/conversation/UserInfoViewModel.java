/*
 * Exposes the logged-in user's profile as bindable fields for data binding. Each value is copied
 * once from the UserEntity singleton when the object is built, so later changes to the singleton
 * do not show until a field is set again. Writes through these fields do not update the singleton.
 */
package app.im.conversation;

import com.galreria.xiaoqu.entity.UserEntity;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

public final class UserInfoViewModel extends BaseObservable {
    public ObservableField<String> avatarUrl;
    public ObservableField<String> birthday;
    public ObservableField<String> desc;
    public ObservableField<Integer> height;
    public ObservableField<String> job;
    public ObservableField<String> username;
    public ObservableField<Integer> weight;

    public UserInfoViewModel() {
        UserEntity.CREATOR creator = UserEntity.CREATOR;
        this.avatarUrl = new ObservableField<>(creator.getInstance().getAvatar_url());
        this.username = new ObservableField<>(creator.getInstance().getUsername());
        // Takes the formatted value from standardBirthday, not a raw date field.
        this.birthday = new ObservableField<>(creator.getInstance().standardBirthday());
        // Height and weight are boxed into Integer, as ObservableField needs an object type.
        this.height = new ObservableField<>(Integer.valueOf(creator.getInstance().getHeight()));
        this.weight = new ObservableField<>(Integer.valueOf(creator.getInstance().getWeight()));
        this.job = new ObservableField<>(creator.getInstance().getJob());
        this.desc = new ObservableField<>(creator.getInstance().getDesc());
    }

    /**
     * These getters return the field objects themselves, so bound views observe the same instances
     * the constructor created.
     */
    public final ObservableField<String> getAvatarUrl() {
        return this.avatarUrl;
    }

    public final ObservableField<String> getBirthday() {
        return this.birthday;
    }

    public final ObservableField<String> getDesc() {
        return this.desc;
    }

    public final ObservableField<Integer> getHeight() {
        return this.height;
    }

    public final ObservableField<String> getJob() {
        return this.job;
    }

    public final ObservableField<String> getUsername() {
        return this.username;
    }

    public final ObservableField<Integer> getWeight() {
        return this.weight;
    }
}

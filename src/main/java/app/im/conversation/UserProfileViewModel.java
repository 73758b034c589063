package app.im.conversation;

import com.galreria.xiaoqu.entity.UserEntity;

import e.m.a_2;
import e.m.i_2;

/**
 * Holds the editable profile fields, each seeded once from the shared UserEntity instance.
 */
public final class UserProfileViewModel extends a_2 {
    public i_2<String> desc;
    public i_2<Integer> height;
    public i_2<String> job;
    public i_2<Integer> weight;
    public i_2<String> wx;

    public final i_2<String> getDesc() {
        return this.desc;
    }

    public final i_2<Integer> getHeight() {
        return this.height;
    }

    public final i_2<String> getJob() {
        return this.job;
    }

    public final i_2<Integer> getWeight() {
        return this.weight;
    }

    public final i_2<String> getWx() {
        return this.wx;
    }

    /**
     * Starting values are read from UserEntity.CREATOR.getInstance() at construction. Height and
     * weight come from defaultHeight() and defaultWeight(), not from plain getters.
     */
    public UserProfileViewModel() {
        UserEntity.CREATOR creator = UserEntity.CREATOR;
        this.height = new i_2<>(Integer.valueOf(creator.getInstance().defaultHeight()));
        this.weight = new i_2<>(Integer.valueOf(creator.getInstance().defaultWeight()));
        this.job = new i_2<>(creator.getInstance().getJob());
        this.wx = new i_2<>(creator.getInstance().getWx());
        this.desc = new i_2<>(creator.getInstance().getDesc());
    }
}

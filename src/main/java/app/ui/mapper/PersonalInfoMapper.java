package app.ui.mapper;

import com.galreria.xiaoqu.api.ApiResult;
import com.galreria.xiaoqu.ui.PersonalInfoInputActivity;

import app.error.CodedException;

import io.reactivex.rxjava3.functions.Function;

import m.h_2;

/**
 * Rx map step that runs the upload check for this user on the result, then emits the result
 * unchanged.
 */
public final class PersonalInfoMapper implements Function {
    public final h_2 user;

    public PersonalInfoMapper(h_2 user) {
        this.user = user;
    }

    @Override
    public final Object apply(Object o) throws CodedException {
        h_2 user = this.user;
        ApiResult result = (ApiResult) o;
        PersonalInfoInputActivity.passUploadCheck(user, result);
        return result;
    }
}

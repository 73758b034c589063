/*
 * RxJava Function that passes each ApiResult and the captured user pair to
 * PersonalInfoInputActivity's upload check, then returns it unchanged; an ErrorCodeException there
 * becomes a stream error.
 */
package app.ui.mapper;

import com.galreria.xiaoqu.api.ApiResult;
import com.galreria.xiaoqu.ui.PersonalInfoInputActivity;

import app.error.ErrorCodeException;

import io.reactivex.rxjava3.functions.Function;

import kotlin.Pair;

public final class PersonalInfoMapper implements Function {
    public final Pair user;

    public PersonalInfoMapper(Pair user) {
        this.user = user;
    }

    @Override
    public final Object apply(Object o) throws ErrorCodeException {
        ApiResult result = (ApiResult) o;
        PersonalInfoInputActivity.passUploadCheck(user, result);
        return result;
    }
}

/*
 * RxJava Function that hands each ApiResult, with the captured user pair, to
 * PerfectFeManStepTwoActivity's add check and returns it unchanged; an ErrorCodeException from the
 * check becomes a stream error.
 */
package app.ui.mapper;

import com.galreria.xiaoqu.api.ApiResult;
import com.galreria.xiaoqu.ui.PerfectFeManStepTwoActivity;

import app.error.ErrorCodeException;

import io.reactivex.rxjava3.functions.Function;

import kotlin.Pair;

public final class PerfectFeManMapper implements Function {
    public final Pair user;

    public PerfectFeManMapper(Pair user) {
        this.user = user;
    }

    @Override
    public final Object apply(Object o) throws ErrorCodeException {
        ApiResult result = (ApiResult) o;
        PerfectFeManStepTwoActivity.checkAddResultUnwrapped(user, result);
        return result;
    }
}

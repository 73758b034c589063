/*
 * Asks the server whether the current user may chat with a given user, and drives the dialogs that
 * follow from the answer. checkCanTalk fetches the reply, hands every reply to onCanTalkResult for
 * any dialog, and only then filters with isTalkAllowed. So subscribers receive a result only when
 * chatting is allowed. A refused or failed reply completes the stream with no item.
 */
package app.im.conversation;

import com.galreria.xiaoqu.api.ApiResult;
import com.galreria.xiaoqu.entity.CanTalk;
import com.galreria.xiaoqu.entity.UserEntity;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;

import app.api.ApiService;
import app.ui.dialog.CharmGirlVerifyDialog;
import app.ui.dialog.UnlockChatDialog;

import io.reactivex.rxjava3.core.Observable;

public final class ChatPermissionChecker extends ViewModel {

    public final Observable<ApiResult<CanTalk>> checkChat(FragmentActivity activity, UserEntity model) { return checkCanTalk(activity, model); }

    public final Observable<ApiResult<CanTalk>> checkCanTalk(FragmentActivity activity, UserEntity model) {
        // doOnNext sits before filter, so the certification or unlock dialog appears even for
        // replies that the filter then drops.
        Observable<ApiResult<CanTalk>> filter = ApiService.Companion.getInstance().canTalk(model.userId()).doOnNext(result -> {
            onCanTalkResult(activity, model, result);
        }).filter(ChatPermissionChecker::isTalkAllowed);
        return filter;
    }

    public static final void onCanTalkResult(FragmentActivity activity, UserEntity model, ApiResult apiResult) {
        if(apiResult.isOk()){
            // gender 2: 女性用户，未认证时先弹认证框
            if(UserEntity.CREATOR.getInstance().getGender() == 2 && !UserEntity.CREATOR.getInstance().isCert()){
                CharmGirlVerifyDialog.Companion.newInstance().show(activity.getSupportFragmentManager(), "cert-dialog");
            } else {
                if(!((CanTalk) apiResult.getData()).getCanTalk()){
                    // Shown only when the certification check does not apply; the dialog receives
                    // the partner and the permission value from the same reply.
                    UnlockChatDialog.Companion.newInstanceWithDefaults(UnlockChatDialog.Companion, model, false, ((CanTalk) apiResult.getData()).getPermission(), 2, null)
                        .show(activity.getSupportFragmentManager(), "unlock-chat");
                }
            }
        }
    }

    public static final boolean isTalkAllowed(ApiResult apiResult) {
        // A not-ok reply is rejected before its data is cast, so its data is never read.
        return apiResult.isOk() && ((CanTalk) apiResult.getData()).getCanTalk();
    }

    public final Observable<ApiResult<Object>> toggleFavorite(String userId) {
        return ApiService.Companion.getInstance().likeUser(userId);
    }
}

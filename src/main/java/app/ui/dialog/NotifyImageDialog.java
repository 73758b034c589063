/*
 * Shows a notification's image in a bottom sheet, opens the notification's URL on tap, and reports
 * the notification as seen when the fragment is destroyed. The notification arrives as a
 * Parcelable argument under "notify" and is read lazily through getNotify. onCreateDialog builds
 * the sheet and stores imageView, and onStart then loads the image into it, so that order must
 * hold. onDestroy sends a confirm request and appends "userId-notifyId" to a comma-joined list
 * kept in preferences.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;

import app.api.ApiService;
import app.api.RxUtils;
import app.cache.MaskPreferences;

import autodispose2.AutoDispose;
import autodispose2.ObservableSubscribeProxy;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.api.ApiResult;
import com.galreria.xiaoqu.entity.NotifyEntity;
import com.galreria.xiaoqu.entity.UserEntity;
import com.galreria.xiaoqu.ui.WebActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.json.JSONObject;

public final class NotifyImageDialog extends BottomSheetDialogFragment {
    public static final Companion Companion = new Companion();

    public static final NotifyImageDialog newInstance(NotifyEntity notify) { return Companion.newInstance(notify); }
    public ImageView imageView;
    /**
     * Reads the argument only on the first getNotify call, so newInstance must have set it by
     * then; a missing value throws from requireNonNull.
     */
    public final Lazy<NotifyEntity> notifyLazy;

    public NotifyImageDialog() {
        notifyLazy = LazyKt.lazy(() -> {
            Parcelable parcelable = requireArguments().getParcelable("notify");
            return (NotifyEntity) Objects.requireNonNull(parcelable);
        });
    }

    public final NotifyEntity getNotify() {
        return notifyLazy.getValue();
    }

    public static final class Companion {
        public Companion() {}

        /**
         * The notification goes into the arguments bundle, which Android restores when the
         * fragment is recreated, rather than into a field.
         */
        public final NotifyImageDialog newInstance(NotifyEntity notify) {
            Bundle b = new Bundle();
            b.putParcelable("notify", notify);

            NotifyImageDialog instance = new NotifyImageDialog();
            instance.setArguments(b);
            return instance;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(requireContext(), getTheme());
        bottomSheetDialog.setContentView(R.layout.dialog_tip_image);
        // Opening expanded and skipping the collapsed state makes the sheet show in full and hide
        // without stopping half way.
        bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetDialog.getBehavior().setSkipCollapsed(true);
        // Throws at creation if the layout has no image view, so onStart can use imageView without
        // a null check.
        imageView = Objects.requireNonNull(bottomSheetDialog.findViewById(R.id.image));

        return bottomSheetDialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxUtils rxUtils = RxUtils.INSTANCE;
        ApiService apiService = ApiService.Companion.getInstance();
        // A notification without an id throws here, before any request is sent or the list is
        // updated.
        String id = Objects.requireNonNull(getNotify().getId());
        // The request is bound to the host activity's ON_DESTROY, not to this fragment, so it can
        // finish after the sheet is gone.
        Observable observable = rxUtils.applySchedulers(apiService.confirmNotify(id));
        Lifecycle.Event untilEvent = Lifecycle.Event.ON_DESTROY;
        ObservableSubscribeProxy<ApiResult> proxy;
        if (untilEvent == null) {
            proxy = (ObservableSubscribeProxy<ApiResult>) observable.to(
                    AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(requireActivity())));
        } else {
            proxy = (ObservableSubscribeProxy<ApiResult>) observable.to(
                    AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(requireActivity(), untilEvent)));
        }
        // A failed confirm ends quietly, as its result is ignored.
        proxy.subscribe((Consumer<ApiResult>) result -> {
        }, (Consumer<Throwable>) error -> {
        });

        String notifyList = MaskPreferences.Companion.getInstance().getNotifyList();
        // With a stored list "a" and user 7 reading notification 42, the result is "a,7-42"; every
        // destroy appends again, even for an id already listed.
        notifyList = notifyList + "," + UserEntity.CREATOR.getInstance().getId() + "-" + getNotify().getId();

        MaskPreferences.Companion.getInstance().setNotifyList(notifyList);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // Making the sheet's container transparent lets the image's own edges show instead of the
        // sheet background.
        window.findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);

        try {
            String content = getNotify().getContent();
            // Null content is parsed as an empty object, so optString gives "" and nothing useful
            // is loaded; a parse error skips both the image and the click listener through the
            // catch below.
            JSONObject json = new JSONObject(content == null ? "{}" : content);
            com.bumptech.glide.Glide.with(requireActivity()).load(json.optString("image")).into(imageView);

            imageView.setOnClickListener(view -> {
                getDialog().dismiss();

                String url = getNotify().getUrl();
                // A null or empty URL ends the tap after the dismiss, with no page opened.
                if (url == null || url.length() == 0) return;

                String launchUrl = getNotify().getUrl();
                WebActivity.launcher.launch(requireContext(), launchUrl == null ? "" : launchUrl, "...");
            });
        } catch (Exception ignore) {
        }
    }
}

/*
 * Starts an activity for a result through the host activity's ActivityResultRegistry and returns
 * the result as an Observable. A Request holds the activity and an intent. startForResult points
 * the intent at the target class and returns a cold Observable. Each subscription registers a
 * launcher under a fresh random key and launches it. When the result arrives, the launcher is
 * unregistered, one ActivityResult is emitted and the stream completes. Disposing earlier
 * unregisters the launcher as well.
 */
package app.picker;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.UUID;

import io.reactivex.rxjava3.core.Observable;

/**
 * Starts an activity for its result and emits that result once, through the activity's result
 * registry, so no onActivityResult override is needed.
 */
public final class ActivityLauncher {
    /**
     * Companion and factory are the same instance, and the static from methods delegate to it.
     */
    public static final Factory Companion = new Factory();
    public static final Factory factory = Companion;

    private ActivityLauncher() {
    }

    public static Request from(Fragment fragment) {
        return Companion.from(fragment);
    }

    public static Request from(FragmentActivity activity) {
        return Companion.from(activity);
    }

    public static final class Factory {
        public Request from(Fragment fragment) {
            // This registers with the host activity's registry, not the fragment's.
            // requireActivity throws if the fragment is not attached.
            return new Request(fragment.requireActivity());
        }

        public Request from(FragmentActivity activity) {
            return new Request(activity);
        }
    }

    public static final class Request {
        private final FragmentActivity activity;
        /**
         * The default is an empty intent, which setIntent can replace.
         */
        private Intent intent = new Intent();

        Request(FragmentActivity activity) {
            this.activity = activity;
        }

        /** The intent to start; its component is set by startForResult. */
        public Request setIntent(Intent intent) {
            this.intent = intent;
            return this;
        }

        public Observable<ActivityResult> startForResult(Class<? extends Activity> target) {
            // The class is set when startForResult is called, not at subscription, and it changes
            // the very intent passed to setIntent.
            intent.setClass(activity, target);
            // Keyed registry registration is not tied to a lifecycle, which is why every path
            // below unregisters by hand.
            ActivityResultRegistry registry = activity.getActivityResultRegistry();
            return Observable.create(emitter -> {
                // A one-element array lets the callback reach the launcher, which is only assigned
                // after register returns.
                ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
                // A random key per subscription keeps two concurrent subscriptions from sharing
                // one registry entry.
                launcher[0] = registry.register("app.picker.ActivityLauncher#" + UUID.randomUUID(),
                        new ActivityResultContracts.StartActivityForResult(), result -> {
                            launcher[0].unregister();
                            emitter.onNext(new ActivityResult(result.getResultCode(), result.getData()));
                            emitter.onComplete();
                        });
                // Disposing before a result arrives unregisters the launcher, so that result is
                // never delivered.
                emitter.setCancellable(() -> launcher[0].unregister());
                launcher[0].launch(intent);
            });
        }
    }

    public static final class ActivityResult {
        public final int resultCode;
        public final Intent data;

        public ActivityResult(int resultCode, Intent data) {
            this.resultCode = resultCode;
            this.data = data;
        }

        public int getResultCode() {
            return resultCode;
        }

        public Intent getData() {
            return data;
        }

        public boolean isOk() {
            return resultCode == Activity.RESULT_OK;
        }

        /**
         * Same answer as isOk.
         */
        public boolean isResultOk() {
            return isOk();
        }
    }
}

package app.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public final class IntentNavigator {

    /**
     * args goes into the intent as its extras (none when null), where the target activity reads it.
     */
    public static final void startActivity(Activity activity, Class<? extends Activity> target, Bundle args) {

        Intent intent = new Intent(activity, target).replaceExtras(args);
        activity.startActivity(intent);
    }

    public static final void startActivityFromFragment(Fragment fragment, Class<? extends Activity> target, Bundle args) {
        Intent intent = new Intent(fragment.requireContext(), target).replaceExtras(args);
        fragment.startActivity(intent);
    }
}

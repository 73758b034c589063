package com.galreria.xiaoqu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import app.api.ApiService;
import app.cache.MaskPreferences;
import backend.BackendServer;
import com.galreria.xiaoqu.entity.UserEntity;
import com.galreria.xiaoqu.ui.CodeVerifyActivity;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Job tests run the app against the backend stand-in, which each test finds in its seeded state. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class JobTestBase {
    protected BackendServer backend;
    /** Rx errors no subscriber handled since the test began: on a device, each would crash the app. */
    protected final java.util.List<Throwable> uncaught = new java.util.ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.shared();
        backend.reset();
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setErrorHandler(uncaught::add);
        // Robolectric keeps statics between tests, where a new process would start blank
        java.lang.reflect.Field instance = UserEntity.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, new UserEntity());
    }

    /** Calls a test leaves under way answer before the next test starts; no session is left behind. */
    @After
    public void finishCalls() {
        for (int seen = -1; seen != backend.calls().size(); ) {
            seen = backend.calls().size();
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            ShadowLooper.idleMainLooper();
        }
        MaskPreferences.Companion.getInstance().setSessionKey("");
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setErrorHandler(null);
    }

    /** A stored session for the phone's user, saved as the login screens save it. */
    protected UserEntity signIn(String phone) {
        MaskPreferences.Companion.getInstance().setSessionKey(backend.signIn(phone));
        UserEntity.CREATOR.setInstance(ApiService.Companion.getInstance().getMe().blockingFirst().getData().getMe());
        return UserEntity.CREATOR.getInstance();
    }

    /** Signs in on the SMS code screen: opens it for the phone and types the code sent, until it starts the next screen. */
    protected void signInByCode(String phone) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        CodeVerifyActivity screen = Robolectric.buildActivity(CodeVerifyActivity.class,
                new Intent(app, CodeVerifyActivity.class).putExtra("phoneNum", phone)).setup().get();
        org.junit.Assert.assertTrue(settle(() -> backend.lastCode(phone) != null));
        screen.getBinding().codeInput.setText(backend.lastCode(phone));
        org.junit.Assert.assertTrue(settle(() -> shadowOf(app).peekNextStartedActivity() != null));
    }

    /** Runs the main looper while background calls answer, until the condition holds (10 s at most). */
    protected static boolean settle(BooleanSupplier until) {
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper();
            if (until.getAsBoolean()) return true;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }

    /** Lets pending calls answer for a while. */
    protected static void settle() {
        settle(() -> false);
    }

    /** The next screen the app started, started as Android would start it. */
    protected static <T extends Activity> T next(Class<T> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        org.junit.Assert.assertNotNull("no screen started", intent);
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Whether the list, as its screen lays it out, holds a row for each of its items. */
    protected static boolean rowsLaidOut(RecyclerView list) {
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) if (list.findViewHolderForAdapterPosition(i) == null) return false;
        return count > 0;
    }
}

/*
 * Checks the upgrade offer shown after signing in. The config's upgrade entry supplies a URL and a
 * force flag, and the home screen shows an AlertDialog whose Update button starts DownloadService
 * with that URL. An optional offer can be dismissed with no download. A forced offer hides its
 * negative button, ignores back and stays open after Update. With an empty URL, no dialog appears.
 */
package app.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import com.galreria.xiaoqu.JobTestBase;
import com.galreria.xiaoqu.ui.HomeActivity;
import com.galreria.xiaoqu.upgrade.DownloadService;
import java.util.Map;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

public class UpgradeManagerTest extends JobTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Signs in by SMS code with the config's upgrade set, and answers the offer the home screen shows. */
    private AlertDialog offerAfterSignIn(String url, boolean force) {
        // Set before signing in, so the entry is in place when the home screen appears.
        backend.setConfig("upgrade", Map.of("url", url, "force", force));
        signInByCode("13800002001");
        next(HomeActivity.class);
        // Null when no alert dialog was shown, which noUpgradeUrlNoOffer relies on.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private void assertDownloadStarted(String url) {
        // Runs posted main-thread work first, so the service start caused by the click is
        // recorded.
        ShadowLooper.idleMainLooper();
        // getNextStartedService removes the intent it returns from the queue; null means no
        // service was started.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        assertEquals(url, service.getStringExtra("url"));
    }

    @Test
    public void configUpgradeUrlIsOfferedAfterSignInAndUpdateDownloadsIt() {
        String url = backend.url() + "files/v2.apk";
        AlertDialog offer = offerAfterSignIn(url, false);
        assertTrue(offer.isShowing());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertDownloadStarted(url);
        assertFalse(offer.isShowing());
    }

    @Test
    public void optionalOfferCanBeDismissed() {
        AlertDialog offer = offerAfterSignIn(backend.url() + "files/v2.apk", false);
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(offer.isShowing());
        assertEquals(null, shadowOf(app).getNextStartedService());
    }

    @Test
    public void forcedOfferCannotBeDismissed() {
        String url = backend.url() + "files/v2.apk";
        AlertDialog offer = offerAfterSignIn(url, true);
        assertEquals(View.GONE, offer.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        offer.onBackPressed();
        // Back is ignored for a forced offer, so the dialog stays showing.
        assertTrue(offer.isShowing());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertDownloadStarted(url);
        // A forced offer stays open even after the download has started.
        assertTrue(offer.isShowing());
    }

    @Test
    public void noUpgradeUrlNoOffer() {
        assertEquals(null, offerAfterSignIn("", false));
    }
}

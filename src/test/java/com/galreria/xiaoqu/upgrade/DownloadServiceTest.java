/*
 * Starts the download service with a URL on the test backend and waits for the install intent it
 * starts. That intent must view the APK MIME type with read permission granted and point, through
 * the app's FileProvider authority, at upgrade.apk in the cache directory. That file must hold
 * exactly the bytes the backend served.
 */
package com.galreria.xiaoqu.upgrade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.galreria.xiaoqu.JobTestBase;
import androidx.core.content.FileProvider;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class DownloadServiceTest extends JobTestBase {

    @Test
    public void downloadedFileLandsWhereTheInstallIntentPoints() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, DownloadService.class).putExtra("url", backend.url() + "files/pink.png");
        // startCommand(0, 1) passes no flags and start id 1; the service reads the URL from the
        // intent's extra.
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
        assertTrue(settle(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        File apk = new File(app.getCacheDir(), "upgrade.apk");
        // Comparing with getUriForFile pins both the provider authority and the file path it maps.
        assertEquals(FileProvider.getUriForFile(app, "com.galreria.xiaoqu.fileprovider", apk), install.getData());
        assertArrayEquals(backend.file("pink.png"), Files.readAllBytes(apk.toPath()));
    }
}

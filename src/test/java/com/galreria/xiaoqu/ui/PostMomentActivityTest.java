/*
 * Tests the moment composer. hereIs fakes the device's location and its geocoded address,
 * pickPhoto walks the add cell, the picker dialog and the gallery callback, and texts reads the
 * moment list MomentActivity shows. The first test starts the composer from MomentActivity, posts,
 * and hands the composer's result back by hand so the list reloads with the new moment on top; it
 * then checks the backend record's text, place and stored file. The second checks that a gate
 * dialog stops the post for two kinds of user. The third turns every location provider off, picks
 * a large clip and a small photo, and makes the first post fail to check that the retry keeps the
 * pick order.
 */
package com.galreria.xiaoqu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.album.preview.MomentFragmentTest;
import app.album.preview.MomentListFragment;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.galreria.xiaoqu.JobTestBase;
import com.galreria.xiaoqu.R;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

public class PostMomentActivityTest extends JobTestBase {

    @Test
    public void aMomentTypedWithAPhotoAppearsInMineAndInTheBackend() throws Exception {
        signIn("13800002001"); // a VIP man
        // The label later shows only the city, while the posted loc_desc joins city and district
        // into one string.
        hereIs("上海市", "徐汇区", 31.2070, 121.4380);
        MomentActivity mine = Robolectric.buildActivity(MomentActivity.class).setup().get();
        assertTrue(settle(() -> texts(mine).contains("加班到很晚，楼下的面馆还开着")));

        mine.findViewById(R.id.btn_action).performClick(); // 发布
        Intent asked = shadowOf(mine).getNextStartedActivity();
        assertEquals(PostMomentActivity.class.getName(), asked.getComponent().getClassName());
        PostMomentActivity post = Robolectric.buildActivity(PostMomentActivity.class, asked).setup().get();
        // Waits for the location lookup to fill the label with the city.
        assertTrue(settle(() -> "上海市".contentEquals(((TextView) post.findViewById(R.id.tv_location)).getText())));
        ((EditText) post.findViewById(R.id.edittext)).setText("雨后的公园很安静");
        // One picture is added through the picker flow, so the post carries exactly one album
        // entry.
        pickPhoto(post);
        post.findViewById(R.id.btn_action).performClick();
        assertTrue(settle(post::isFinishing));

        // Hands the composer's result to MomentActivity, which must reload so the new moment comes
        // first.
        shadowOf(mine).receiveResult(asked, shadowOf(post).getResultCode(), shadowOf(post).getResultIntent());
        assertTrue(settle(() -> texts(mine).contains("雨后的公园很安静")));
        assertEquals("雨后的公园很安静", texts(mine).get(0));
        JsonObject posted = backend.moments("2001").get(0);
        assertEquals("雨后的公园很安静", posted.get("text").getAsString());
        assertEquals("上海市徐汇区", posted.get("loc_desc").getAsString());
        assertEquals(1, posted.getAsJsonArray("album").size());
        String url = posted.getAsJsonArray("album").get(0).getAsJsonObject().get("url").getAsString();
        // The url's last path segment names the stored upload, so a non-null file shows it reached
        // the backend.
        assertNotNull(backend.file(url.substring(url.lastIndexOf('/') + 1)));
    }

    @Test
    public void aManWithoutVipGetsTheRechargeDialogAndAnUncertifiedWomanTheCertification() {
        // Each row holds a phone, the user id and the tag of the dialog that must block that
        // user's post.
        for (String[] who : new String[][] {{"13800002003", "2003", "recharge-dialog"}, {"13800001003", "1003", "cert-dialog"}}) {
            signIn(who[0]);
            PostMomentActivity post = Robolectric.buildActivity(PostMomentActivity.class).setup().get();
            ((EditText) post.findViewById(R.id.edittext)).setText("你好");
            post.findViewById(R.id.btn_action).performClick();
            // Runs the click's posted work so the dialog fragment is committed before it is looked
            // up by tag.
            ShadowLooper.idleMainLooper();
            assertTrue(((DialogFragment) post.getSupportFragmentManager().findFragmentByTag(who[2])).getShowsDialog());
            assertFalse(post.isFinishing());
            // Nothing may be posted to the backend for a blocked user.
            assertTrue(backend.moments(who[1]).isEmpty());
        }
    }

    @Test
    public void withoutAPlaceTheLabelComesBackAndAFailedPostKeepsThePhotosInOrder() throws Exception {
        signIn("13800002001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        // With every provider disabled there is no fix, yet the label must still show and the
        // location spinner must be hidden.
        for (String provider : lm.getAllProviders()) shadowOf(lm).setProviderEnabled(provider, false);
        PostMomentActivity post = Robolectric.buildActivity(PostMomentActivity.class).setup().get();
        assertTrue(settle(() -> post.findViewById(R.id.tv_location).getVisibility() == android.view.View.VISIBLE || !uncaught.isEmpty()));
        assertEquals(android.view.View.GONE, post.findViewById(R.id.progress_location).getVisibility());

        File clip = File.createTempFile("clip", ".mp4"), photo = File.createTempFile("photo", ".png");
        // 16 MiB against 8 bytes makes the clip's upload finish last, so the order check fails if
        // entries follow upload completion rather than pick order.
        Files.write(clip.toPath(), new byte[16 << 20]); // the first takes longer to upload
        Files.write(photo.toPath(), new byte[8]);
        app.message.adapter.AlbumAdapter picked = (app.message.adapter.AlbumAdapter) ((RecyclerView) post.findViewById(R.id.recycler_view)).getAdapter();
        picked.onPicked(Collections.singletonList(clip.getAbsolutePath())); // as the picker hands them on
        picked.onPicked(Collections.singletonList(photo.getAbsolutePath()));
        // Only the moment add call fails, and the retry needs no new picks.
        backend.failNext("/api/v1/moment/add");
        post.findViewById(R.id.btn_action).performClick();
        // Waits for two toasts or an uncaught error; the form must then still be open.
        assertTrue(settle(() -> org.robolectric.shadows.ShadowToast.shownToastCount() == 2 || !uncaught.isEmpty()));
        assertEquals(new ArrayList<Throwable>(), uncaught);
        assertFalse(post.isFinishing());

        post.findViewById(R.id.btn_action).performClick();
        assertTrue(settle(post::isFinishing));
        com.google.gson.JsonObject first = backend.moments("2001").get(0).getAsJsonArray("album").get(0).getAsJsonObject();
        // A full 16 MiB stored file confirms the first entry is the clip and not the photo.
        assertEquals(3, first.get("url_type").getAsInt()); // the clip, as a video
        String url = first.get("url").getAsString();
        assertEquals(16 << 20, backend.file(url.substring(url.lastIndexOf('/') + 1)).length);
    }

    /** The device's place (LocationManager) and its address (Geocoder), with the location permission granted. */
    static void hereIs(String city, String district, double lat, double lon) {
        // Granted first so the composer's location request is allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setLocality(city);
        address.setSubLocality(district);
        // The geocoder behind GeocodeSearch returns this one address for the lookup.
        shadowOf(GeocodeSearch.geocoder(RuntimeEnvironment.getApplication())).setFromLocation(Collections.singletonList(address));
    }

    /** Taps the add cell, then 相册, and picks a PNG in the gallery. */
    static void pickPhoto(PostMomentActivity post) throws Exception {
        RecyclerView photos = post.findViewById(R.id.recycler_view);
        // Lets pending layout run for 50 ms so the list's last child is the add cell.
        ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment picker = (DialogFragment) post.getSupportFragmentManager().findFragmentByTag("picker-dialog");
        // Opening the gallery sets up the result listener that is called directly below.
        picker.getDialog().findViewById(R.id.btn_open_gallery).performClick();
        ShadowLooper.idleMainLooper();
        File png = File.createTempFile("photo", ".png");
        Files.write(png.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        LocalMedia media = new LocalMedia();
        media.setPath(png.getAbsolutePath());
        media.setRealPath(png.getAbsolutePath());
        // Calls the picker's static result listener with the file, as the gallery would after a
        // pick.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        ShadowLooper.idleMainLooper();
    }

    /** The moment texts the screen's list shows, top first. */
    static List<String> texts(MomentActivity screen) {
        // Runs the main looper briefly so pending list updates show before reading.
        ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        MomentListFragment list = (MomentListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.content);
        // A null list is passed on when the fragment is not there yet, leaving that case to
        // MomentFragmentTest.texts.
        return MomentFragmentTest.texts(list == null ? null : list.getRecyclerView());
    }
}

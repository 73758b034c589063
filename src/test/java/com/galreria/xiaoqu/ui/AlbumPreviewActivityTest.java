/*
 * Opens a user's album preview from their profile as a signed-in viewer and drives its pages. A
 * long press reveals a burn-after-reading photo behind a countdown, and a tap on a video item's
 * play button opens the player. Each read is kept in the local AlbumState table, keyed by viewer
 * and item. Helpers wait for the resumed page and sample its status text. The failure test makes
 * the viewMedia call fail and checks that the item stays covered and that no Rx error went
 * unhandled.
 */
package com.galreria.xiaoqu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.WindowManager;
import android.widget.VideoView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.album.preview.AlbumPreviewFragment;
import app.api.ApiService;
import app.cache.DaoSessionHolder;
import com.galreria.xiaoqu.JobTestBase;
import com.galreria.xiaoqu.entity.AlbumEntity;
import com.galreria.xiaoqu.entity.AlbumState;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AlbumPreviewActivityTest extends JobTestBase {

    /** The preview the profile of userId opens on a tap of its album photo at position. */
    private AlbumPreviewActivity previewFromProfile(String userId, int position) {
        // A bare FragmentActivity serves only as the context for start(); next() then builds the
        // intent that start() issued.
        UserHomeActivity.Companion.start(Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get(), userId);
        UserHomeActivity home = next(UserHomeActivity.class);
        RecyclerView photos = home.getBinding().photoList;
        // The photo rows exist only once the profile's data has loaded, so this waits until the
        // row at position is bound before clicking it.
        assertTrue(settle(() -> photos.getAdapter() != null && photos.findViewHolderForAdapterPosition(position) != null));
        photos.findViewHolderForAdapterPosition(position).itemView.performClick();
        return next(AlbumPreviewActivity.class);
    }

    private static AlbumPreviewFragment page(AlbumPreviewActivity preview) {
        // The result of settle is ignored: if no page resumes within 10 s this returns null, and
        // the caller fails on first use.
        settle(() -> current(preview) != null);
        return current(preview);
    }

    private static AlbumPreviewFragment current(AlbumPreviewActivity preview) {
        // Only a resumed AlbumPreviewFragment counts as the page on screen; any others held by the
        // fragment manager are passed over.
        for (Fragment f : preview.getSupportFragmentManager().getFragments()) {
            if (f instanceof AlbumPreviewFragment && f.isResumed()) return (AlbumPreviewFragment) f;
        }
        return null;
    }

    private static AlbumState state(String viewerId, AlbumEntity album) {
        // Rows are keyed viewerId_albumId, for example 2003_ followed by the album id; load
        // returns null for an item that viewer has not read.
        return DaoSessionHolder.getSession().getAlbumStateDao().load(viewerId + "_" + album.getId());
    }

    /** Long-presses the page and collects what its status line shows until the photo is burned. */
    private static Set<String> revealUntilBurned(AlbumPreviewFragment page) {
        page.getView().performLongClick();
        Set<String> seen = new LinkedHashSet<>();
        // seen.add(...) && false is always false, so every poll records the current text and the
        // || then checks for the burned text. The set thus samples the countdown about every 25
        // ms, keeping first-seen order and dropping repeats.
        assertTrue(settle(() -> seen.add(page.getBinding().statusText.getText().toString()) && false
                || page.getBinding().statusText.getText().toString().equals("图片已焚毁")));
        return seen;
    }

    @Test
    public void aBurnAfterReadingPhotoIsRevealedOnALongPressForThreeSecondsThenBurned() {
        signIn("13800002003");
        AlbumPreviewActivity preview = previewFromProfile("1001", 2);
        // Position 2 is the third row, so the indicator shows it as the last of three.
        assertEquals("3/3", preview.getBinding().indicatorText.getText().toString());
        AlbumPreviewFragment page = page(preview);
        assertEquals(2, page.getModel().getUrl_type());
        assertEquals("长按显示", page.getBinding().statusText.getText().toString());
        assertNull(state("2003", page.getModel()));

        Set<String> seen = revealUntilBurned(page);
        // Passing the set as the message prints every collected text if the countdown differs.
        assertTrue(seen.toString(), seen.contains("3秒后焚毁") && !seen.contains("4秒后焚毁"));
        assertEquals(1, state("2003", page.getModel()).getIsRead());

        // opened again, the photo stays burned and a long press shows nothing
        AlbumPreviewActivity again = previewFromProfile("1001", 2);
        AlbumPreviewFragment burned = page(again);
        assertEquals("图片已焚毁", burned.getBinding().statusText.getText().toString());
        burned.getView().performLongClick();
        settle();
        assertEquals("图片已焚毁", burned.getBinding().statusText.getText().toString());
    }

    @Test
    public void aVipSeesTheBurnAfterReadingPhotoForSixSeconds() {
        signIn("13800002001");
        Set<String> seen = revealUntilBurned(page(previewFromProfile("1001", 2)));
        assertTrue(seen.toString(), seen.contains("6秒后焚毁"));
    }

    @Test
    public void aBurnAfterReadingVideoOpensThePlayer() {
        signIn("13800001001");
        // Signed in as the owner, the test adds a video item with url_type 5 and blocks until the
        // call answers. The item then sits at position 3, after the three shown before, when
        // viewer 2003 opens the profile.
        ApiService.Companion.getInstance().addAlbum(backend.url() + "files/clip.mp4", 5).blockingFirst();
        signIn("13800002003");
        AlbumPreviewFragment page = page(previewFromProfile("1001", 3));
        assertEquals(5, page.getModel().getUrl_type());
        page.getBinding().playButton.performClick();
        // This is checked with no settle, so the read state must already be stored when the click
        // returns.
        assertEquals(1, state("2003", page.getModel()).getIsRead());

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(VideoPlayerActivity.class.getName(), started.getComponent().getClassName());
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, started).setup().get();
        // FLAG_SECURE keeps the player's window out of screenshots and screen recordings.
        assertTrue((player.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        VideoView video = (VideoView) ((android.view.ViewGroup) player.findViewById(com.galreria.xiaoqu.R.id.content)).getChildAt(0);
        assertEquals(page.getModel().getUrl(), shadowOf(video).getVideoPath());
    }

    @Test
    public void aFailedViewMediaCallLeavesThePhotoCoveredAndCrashesNothing() {
        signIn("13800001001");
        ApiService.Companion.getInstance().addAlbum(backend.url() + "files/clip.mp4", 5).blockingFirst();
        signIn("13800002003");
        AlbumPreviewFragment photo = page(previewFromProfile("1001", 2));
        // failNext is armed again before each press that should fail.
        backend.failNext("/api/v1/friend/viewMedia");
        photo.getView().performLongClick();
        assertTrue(settle(() -> "长按显示".equals(photo.getBinding().statusText.getText().toString())));
        assertNull(state("2003", photo.getModel()));

        AlbumPreviewFragment video = page(previewFromProfile("1001", 3));
        backend.failNext("/api/v1/friend/viewMedia");
        video.getBinding().playButton.performClick();
        settle();
        // Comparing against an empty list makes a failure print any Rx errors that went unhandled.
        assertEquals(new ArrayList<Throwable>(), uncaught);
    }
}

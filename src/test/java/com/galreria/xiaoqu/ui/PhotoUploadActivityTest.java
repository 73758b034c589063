/*
 * Exercises the album editor opened from the Me tab against the fake backend. child, addPhoto and
 * answer remove a cell, add a picked file and reply to the dialog that follows an add; pressing
 * btn_next then sends the changes, and the editor finishes only when every call has succeeded.
 * After going back home, the Me tab's grid must reload to the backend's album. The last test fills
 * the album to nine through the API and checks that no add cell remains.
 */
package com.galreria.xiaoqu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.album.preview.PersonalFragment;
import app.api.ApiService;
import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.entity.AlbumEntity;
import com.google.gson.JsonArray;
import java.util.ArrayList;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PhotoUploadActivityTest extends MeTabTestBase {

    @Test
    public void removedAndAddedPhotosReachTheBackendAndTheMeTab() throws Exception {
        PersonalFragment me = meTab(logIn("13800001001"));
        me.getBinding().photoUpload.performClick();
        PhotoUploadActivity upload = next(PhotoUploadActivity.class);
        RecyclerView list = upload.findViewById(R.id.recycler_view);
        // The first photo's id is read before removing it, for the absence check after the save.
        String removed = backend.user("1001").getAsJsonArray("album").get(0).getAsJsonObject().get("id").getAsString();

        child(list, 0, R.id.btn_remove).performClick();
        child(list, 0, R.id.image);
        addPhoto(upload, list, picture("new.png"));
        answer(DialogInterface.BUTTON_NEGATIVE); // "是": burn after reading
        // User 1001 starts with three photos (six more make nine in the last test); one removed
        // and one added leaves 3 of 9.
        assertEquals("3/9", ((TextView) upload.findViewById(R.id.count_text)).getText().toString());
        upload.findViewById(R.id.btn_next).performClick();

        assertTrue(settle(upload::isFinishing));
        JsonArray album = backend.user("1001").getAsJsonArray("album");
        assertEquals(3, album.size());
        // Checks that the removed id is gone whether the JSON holds it as a number or as a string.
        assertTrue(!album.toString().contains("\"id\":" + removed + ",") && !album.toString().contains("\"id\":\"" + removed + "\""));
        String added = album.get(2).getAsJsonObject().get("url").getAsString();
        // The new entry's url points at the fake backend, so the file was uploaded, and its
        // url_type is 2 after the negative answer.
        assertTrue(added, added.startsWith(backend.url()));
        assertEquals(2, album.get(2).getAsJsonObject().get("url_type").getAsInt());

        backHome();
        // The Me tab must reload on return; its third entry has to be the uploaded url.
        assertTrue(settle(() -> me.getBinding().recyclerView.getAdapter().getItemCount() == 3
                && added.equals(((AlbumEntity) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) me.getBinding().recyclerView.getAdapter()).getItem(2)).getUrl())));
    }

    @Test
    public void aFailedAddShowsTheRetryMessageAndARetrySavesIt() throws Exception {
        PersonalFragment me = meTab(logIn("13800001001"));
        me.getBinding().photoUpload.performClick();
        PhotoUploadActivity upload = next(PhotoUploadActivity.class);
        RecyclerView list = upload.findViewById(R.id.recycler_view);
        child(list, 0, R.id.image);
        addPhoto(upload, list, picture("new.png"));
        answer(DialogInterface.BUTTON_POSITIVE);
        // Only the next addAlbum call fails, so the retry can succeed with the same pick.
        backend.failNext("/api/v1/user/addAlbum");
        upload.findViewById(R.id.btn_next).performClick();
        assertTrue(settle(() -> "上传失败，请重试".equals(ShadowToast.getTextOfLatestToast()) || !uncaught.isEmpty()));
        assertEquals(new ArrayList<Throwable>(), uncaught);
        assertFalse(upload.isFinishing());

        upload.findViewById(R.id.btn_next).performClick();
        assertTrue(settle(upload::isFinishing));
        // Four photos means the three seeded ones plus the retried add, saved once and not twice.
        assertEquals(4, backend.user("1001").getAsJsonArray("album").size());
    }

    @Test
    public void nineInAllLeaveNoAddCell() {
        signIn("13800001001");
        for (int i = 0; i < 6; i++) {
            // Six adds on top of the three seeded photos give nine; blockingFirst waits for each
            // call before the next.
            ApiService.Companion.getInstance().addAlbum(backend.url() + "blue.png", 0).blockingFirst();
        }
        PersonalFragment me = meTab(logIn("13800001001"));
        me.getBinding().photoUpload.performClick();
        PhotoUploadActivity upload = next(PhotoUploadActivity.class);
        assertEquals(9, upload.adapter.getItemCount());
        // Item 8 carries a real id, so the ninth cell is a photo and not an add cell.
        assertTrue(upload.adapter.getItem(8).getId() != 0L);
        assertEquals("9/9", ((TextView) upload.findViewById(R.id.count_text)).getText().toString());
    }
}

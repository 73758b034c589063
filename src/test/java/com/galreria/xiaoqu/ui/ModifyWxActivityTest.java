/*
 * Submits the WeChat form from the me tab. open logs in as account 2003, taps the entry and
 * returns the screen it starts. The form takes an id typed in and a QR picture added through the
 * album picker. A good submit finishes the screen and stores both values on the backend. A failed
 * submit shows a toast, leaves the screen open and can be sent again. A bad id or a missing
 * picture is refused with a toast.
 */
package com.galreria.xiaoqu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import app.album.preview.PersonalFragment;
import com.galreria.xiaoqu.R;
import java.util.ArrayList;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ModifyWxActivityTest extends MeTabTestBase {

    private ModifyWxActivity open() {
        // Each call logs in again and opens a new screen, so one test can use two screens.
        PersonalFragment me = meTab(logIn("13800002003"));
        me.getBinding().modifyWx.performClick();
        return next(ModifyWxActivity.class);
    }

    @Test
    public void weChatIdAndQrImageAreSubmitted() throws Exception {
        ModifyWxActivity wx = open();
        ((EditText) wx.findViewById(R.id.edittext)).setText("xiaolin_gz");
        addPhoto(wx, (RecyclerView) wx.findViewById(R.id.image_list), picture("qr.png"));
        wx.findViewById(R.id.onNext).performClick();

        // Finishing the screen is the sign that the submit succeeded.
        assertTrue(settle(wx::isFinishing));
        assertEquals("xiaolin_gz", backend.user("2003").get("wx").getAsString());
        String qr = backend.user("2003").get("_wx_img").getAsString();
        // The stored picture is a URL under the backend's own address, so the picture was uploaded
        // before the form was sent.
        assertTrue(qr, qr.startsWith(backend.url()));
    }

    @Test
    public void aFailedSubmitIsShownAndCanBeSentAgain() throws Exception {
        ModifyWxActivity wx = open();
        ((EditText) wx.findViewById(R.id.edittext)).setText("xiaolin_gz");
        addPhoto(wx, (RecyclerView) wx.findViewById(R.id.image_list), picture("qr.png"));
        // Only the next request to this path fails; the second tap below goes through.
        backend.failNext("/api/v1/misc/fixWechat");
        wx.findViewById(R.id.onNext).performClick();
        // Waits for either the toast or an uncaught error, then requires that no error occurred.
        assertTrue(settle(() -> ShadowToast.shownToastCount() == 1 || !uncaught.isEmpty()));
        assertEquals(new ArrayList<Throwable>(), uncaught);
        assertFalse(wx.isFinishing());

        // Sends the same id and picture again, with no re-entry.
        wx.findViewById(R.id.onNext).performClick();
        assertTrue(settle(wx::isFinishing));
        assertEquals("xiaolin_gz", backend.user("2003").get("wx").getAsString());
    }

    @Test
    public void aMalformedIdOrNoQrIsRefused() throws Exception {
        ModifyWxActivity wx = open();
        ((EditText) wx.findViewById(R.id.edittext)).setText("abc");
        addPhoto(wx, (RecyclerView) wx.findViewById(R.id.image_list), picture("qr.png"));
        wx.findViewById(R.id.onNext).performClick();
        // A three-letter id is refused even with a picture attached.
        assertEquals("请填写正确的微信号", ShadowToast.getTextOfLatestToast());

        ModifyWxActivity noQr = open();
        ((EditText) noQr.findViewById(R.id.edittext)).setText("xiaolin_gz");
        noQr.findViewById(R.id.onNext).performClick();
        assertEquals("请上传微信二维码", ShadowToast.getTextOfLatestToast());
        settle();
        // The backend's wx field is still empty, so neither refused attempt reached it.
        assertEquals("", backend.user("2003").get("wx").getAsString());
    }
}

package com.galreria.xiaoqu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcel;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.api.ApiService;
import com.galreria.xiaoqu.JobTestBase;
import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.entity.AlbumEntity;
import com.galreria.xiaoqu.entity.UserEntity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class UserHomeActivityTest extends JobTestBase {

    private UserHomeActivity open(String userId) {
        // a list row's tap, from a screen of the app
        UserHomeActivity.Companion.start2(Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get(), userId);
        return next(UserHomeActivity.class);
    }

    private static boolean loaded(UserHomeActivity home) {
        return home.getBinding().getModel() != null && !home.getBinding().getModel().getUsername().isEmpty();
    }

    private static List<String> tags(UserHomeActivity home) {
        List<String> tags = new ArrayList<>();
        ViewGroup layout = home.getBinding().tagsLayout;
        for (int i = 0; i < layout.getChildCount(); i++) tags.add(((TextView) layout.getChildAt(i)).getText().toString());
        return tags;
    }

    private static DialogFragment dialog(UserHomeActivity home, String tag) {
        settle(() -> home.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void profileShowsTheUserAndALikeReachesTheBackend() {
        signIn("13800002003");
        UserHomeActivity home = open("1001");
        assertTrue(settle(() -> loaded(home)));
        assertEquals("小雨", home.getBinding().nameText.getText().toString());
        List<String> tags = tags(home);
        assertTrue(tags.toString(), tags.get(0).startsWith("女·") && tags.get(0).endsWith("岁"));
        assertTrue(tags.contains("学生"));
        assertEquals(3, home.getBinding().photoList.getAdapter().getItemCount());
        assertTrue(settle(() -> home.getBinding().recyclerView2.getAdapter().getItemCount() == 1));

        // a payment reloads the profile: the tags stay once each
        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("com.xq.app.wepay"));
        settle();
        assertEquals(tags, tags(home));

        home.findViewById(R.id.btn_like).performClick();
        assertTrue(settle(() -> backend.likes("2003").contains("1001")));
        assertTrue(settle(() -> home.findViewById(R.id.btn_like).isSelected()));
    }

    @Test
    public void aUserHandedOverAsParcelableShowsAsSent() {
        signIn("13800002003");
        // the user as a list shows it, albums included
        UserEntity sent = ApiService.Companion.getInstance().viewUser("1001").blockingFirst().getData().getUser();
        assertEquals(3, sent.getAlbum().size());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserHomeActivity.class).putExtra("user", sent);
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        UserHomeActivity home = Robolectric.buildActivity(UserHomeActivity.class, received).setup().get();
        assertEquals(sent, home.getIntent().getParcelableExtra("user"));
        assertTrue(settle(() -> loaded(home)));
        assertEquals("小雨", home.getBinding().nameText.getText().toString());
        assertEquals(sent.getAlbum(), ((app.message.adapter.AlbumAdapter2) home.getBinding().photoList.getAdapter()).getData());
    }
}

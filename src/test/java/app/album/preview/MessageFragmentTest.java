/*
 * Drives the home screen's messages tab end to end. It signs a user in, waits for the chat SDK
 * login and delivers one incoming text. It then checks the tab badge and the conversation row's
 * name, last message and unread count. Clicking the row must open the chat with that sender and,
 * once the chat is open, hide both the badge and the row's unread mark. rows and find locate the
 * fragment's list by walking its view tree.
 */
package app.album.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding.AbstractConversationBinding;
import app.res.XiaoquApplication;
import com.galreria.xiaoqu.JobTestBase;
import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.ui.ConversationActivity;
import com.galreria.xiaoqu.ui.HomeActivity;
import com.tencent.imsdk.v2.V2TIMManager;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MessageFragmentTest extends JobTestBase {

    @Test
    public void aMessageInListsWithItsUnreadCountAndOpensTheChat() {
        signIn("13800002001");
        XiaoquApplication.onLoginFinished();
        // The chat SDK login completes asynchronously, so settle polls until the logged-in user is
        // 2001; the message is handed in only after that.
        assertTrue(settle(() -> "2001".equals(V2TIMManager.getInstance().getLoginUser())));
        // Delivers a text "在吗" from user 1001, named 小雨, to the signed-in user.
        V2TIMManager.handIn("1001", "小雨", "", V2TIMManager.getMessageManager().createTextMessage("在吗"));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewGroup) home.findViewById(R.id.footer_layout)).getChildAt(2).performClick();
        TextView badge = home.findViewById(R.id.label);
        // Waits for the badge and for at least two rows, because the asserts below read the
        // conversation from row index 1, not row 0.
        assertTrue(settle(() -> badge.getVisibility() == View.VISIBLE && rows(home) != null && rows(home).getChildCount() > 1));
        assertEquals("1", badge.getText().toString());
        View row = rows(home).getChildAt(1);
        AbstractConversationBinding item = DataBindingUtil.getBinding(row);
        assertEquals("小雨", item.nameText.getText().toString());
        assertEquals("在吗", item.lastMessageText.getText().toString());
        assertEquals("1", item.unRead.getText().toString());

        row.performClick();
        ConversationActivity chat = next(ConversationActivity.class);
        assertEquals("1001", chat.getChatUserId());
        // Opening the chat must clear both marks; the row binding is fetched again on each poll
        // instead of reusing item.
        assertTrue(settle(() -> badge.getVisibility() == View.GONE && rows(home).getChildCount() > 1
                && DataBindingUtil.<AbstractConversationBinding>getBinding(rows(home).getChildAt(1)).unRead.getVisibility() == View.GONE));
    }

    /**
     * Returns null until a MessageFragment has a view, so callers check for null, as the settle
     * condition above does.
     */
    private static RecyclerView rows(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment && f.getView() != null) {
                return find(f.getView());
            }
        }
        return null;
    }

    /**
     * Walks depth-first, children in order, and returns the first RecyclerView reached, or null if
     * the tree holds none.
     */
    private static RecyclerView find(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = find(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }
}

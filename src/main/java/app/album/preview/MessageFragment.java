/*
 * Shows the IM conversation list below a notification prompt and keeps that list current. initView
 * builds the adapter and a RecyclerView that it adds to the binding root, registers
 * conversationListener, and loads once. Each new or changed conversation calls loadConversations
 * again, and its success callback passes the list to onConversations. onConversations replaces the
 * whole adapter list and broadcasts the helper account's unread count. onResume shows or hides the
 * prompt based on the current notification setting, and onDestroyView removes the listener that
 * initView registered.
 */
package app.album.preview;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.entity.ConversationEntity;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

import app.cache.MaskPreferences;
import app.databinding.NotifyBinding;
import app.im.conversation.ConversationListViewModel;
import app.message.adapter.ConversationAdapter;
import app.ui.base.BaseBindingFragment;

/**
 * The messages tab: the IM conversations (ConversationAdapter, with conversation_header above
 * them), and a prompt to turn notifications on while they are off. The helper account's unread
 * count drives the me tab's ADMIN_UNREAD dot and the footer's corner tag.
 */
public final class MessageFragment extends BaseBindingFragment<NotifyBinding> {
    public ConversationAdapter adapter;

    /**
     * Both callbacks ignore the list they receive and fetch again, so the adapter always gets a
     * full list rather than only the changed entries.
     */
    public final V2TIMConversationListener conversationListener = new V2TIMConversationListener() {
        @Override
        public void onNewConversation(List<V2TIMConversation> conversationList) {
            loadConversations();
        }

        @Override
        public void onConversationChanged(List<V2TIMConversation> conversationList) {
            loadConversations();
        }
    };

    public MessageFragment() {
        super(R.layout.fragment_message);
    }

    @Override
    public void initView() {
        ConversationListViewModel viewModel = new ViewModelProvider(this).get(ConversationListViewModel.class);
        adapter = new ConversationAdapter(viewModel);
        // The header is inflated without a parent, so layout params set on its root in XML are not
        // applied.
        adapter.addHeaderView(LayoutInflater.from(requireContext()).inflate(R.layout.conversation_header, null));
        // The layout has no list of its own: it goes below the notification prompt.
        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The list is added with height 0 and weight 1, so it takes the height the prompt leaves;
        // weights only take effect when the root is a LinearLayout.
        recyclerView.setAdapter(adapter);
        ((ViewGroup) getBinding().getRoot()).addView(recyclerView,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        // Tapping the title opens the system app-details settings for this package, where
        // notifications can be turned on; no result is awaited.
        getBinding().titleText.setOnClickListener(v -> startActivity(
                new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", requireContext().getPackageName(), null))));
        // Closing the prompt only hides it until the next onResume, which shows it again if
        // notifications are still off.
        getBinding().imageView.setOnClickListener(v -> getBinding().relativeLayout.setVisibility(View.GONE));

        // The listener is registered here and removed in onDestroyView, so it lasts as long as the
        // view; the direct load fills the list without waiting for a change.
        V2TIMManager.getConversationManager().addConversationListener(conversationListener);
        loadConversations();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check runs on every resume, so coming back from settings with notifications enabled
        // hides the prompt.
        getBinding().relativeLayout.setVisibility(
                NotificationManagerCompat.from(requireContext()).areNotificationsEnabled() ? View.GONE : View.VISIBLE);
    }

    public final void loadConversations() {
        // Requests up to 100 conversations starting from sequence 0; no later page is requested,
        // so conversations past that count are not shown.
        V2TIMManager.getConversationManager().getConversationList(0, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                onConversations(result.getConversationList());
            }

            // Errors are dropped, and the adapter keeps the last list it had.
            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    public final void onConversations(List<V2TIMConversation> conversations) {
        // The callback can arrive before initView has set the adapter, or after the fragment has
        // left its activity, where requireContext below would throw.
        if (adapter == null || !isAdded()) {
            return;
        }
        // An empty helper account matches no conversation, so the count stays 0; if several
        // conversations match, the last one's count is kept.
        String helperAccount = MaskPreferences.Companion.getInstance().getHelperAccount();
        int helperUnread = 0;
        List<ConversationEntity> list = new ArrayList<>();
        for (V2TIMConversation c : conversations) {
            list.add(new ConversationEntity(c.getConversationID(), c.getUserID(), c.getShowName(), c.getFaceUrl(),
                    c.getUnreadCount(), c.getLastMessage()));
            if (helperAccount.length() > 0 && helperAccount.equals(c.getUserID())) {
                helperUnread = c.getUnreadCount();
            }
        }
        adapter.setList(list);
        // Example: a helper conversation with 3 unread sends showUnread true and unread 3; with no
        // match it sends false and 0. The broadcast goes out on every load.
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(
                new Intent("com.galreria.xiaoqu.ADMIN_UNREAD").putExtra("showUnread", helperUnread > 0).putExtra("unread", helperUnread));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in initView; without it, callbacks would keep reloading after
        // the view is gone.
        V2TIMManager.getConversationManager().removeConversationListener(conversationListener);
    }
}

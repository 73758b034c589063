/*
 * Runs one direct chat around a single MessageAdapter that every change to the list goes through.
 * History arrives from loadHistory, newest page first, and older pages are added on top by
 * up-fetch; live messages, read receipts and revokes come in through messageListener. Every
 * outgoing message, whether text, gallery or camera image, or place, passes through checkAndSend.
 * That method either calls send at once or parks the message in pending until the chat gate lets
 * it through. The gate needs user, which is loaded once in initViews. The IM listener and the
 * local broadcast receiver are registered in initViews and removed in onDestroy.
 */
package com.galreria.xiaoqu.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.services.core.PoiItem;
import com.bumptech.glide.Glide;
import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.entity.UserEntity;
import com.galreria.xiaoqu.entity.V2TIMMessageWrapper;
import com.luck.picture.lib.config.PictureMimeType;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.album.preview.InputPanelFragment;
import app.api.ApiService;
import app.api.RxUtils;
import app.cache.MaskPreferences;
import app.databinding.ChatInputBinding;
import app.im.conversation.ChatPermissionChecker;
import app.im.conversation.ConversationListViewModel;
import app.message.adapter.MessageAdapter;
import app.picker.ActivityLauncher;
import app.picker.PictureHelper;
import app.ui.base.BaseBindingActivity;
import app.util.ToastUtils;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.rxjava3.core.Observable;

import kotlin.Unit;

/**
 * The chat with one user (extras userId, name, avatar, hiddenWx, isHelper): the history and new
 * messages in MessageAdapter, text from the input, and photo, camera and place from the input
 * panel. Messages to an ordinary user pass the chat gate first; when the gate's unlock succeeds
 * while this screen is open, the SEND_MESSAGE broadcast sends the held message.
 */
public final class ConversationActivity extends BaseBindingActivity<ChatInputBinding> {
    /**
     * Shared instance that the static launch and other screens use to open this chat.
     */
    public static final Launcher launcher = new Launcher();
    /**
     * Only forwards the default-argument launch to Launcher.
     */
    public static final Companion Companion = new Companion();

    /**
     * Scoped to this activity, bound to the layout and handed to MessageAdapter.
     */
    public ConversationListViewModel viewModel;
    /**
     * Rows run oldest at index 0 to newest at the end, so scrolling to getItemCount() - 1 shows
     * the latest message.
     */
    public MessageAdapter adapter;
    /** The other user, loaded with viewBasicUser; the chat gate needs it. */
    public UserEntity user;
    /** The message waiting for the gate. */
    public V2TIMMessage pending;

    /**
     * The SDK reports events for every conversation, so each callback here checks for this chat's
     * user where it can. It is registered only after adapter exists, so callbacks never see a null
     * adapter.
     */
    public final V2TIMAdvancedMsgListener messageListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            // Messages from any other user are ignored on this screen.
            if (getChatUserId().equals(msg.getUserID())) {
                adapter.addData(new V2TIMMessageWrapper(msg));
                getBinding().messageList.scrollToPosition(adapter.getItemCount() - 1);
                // The user is looking at this chat, so the whole conversation is marked read; the
                // null callback drops the result.
                V2TIMManager.getMessageManager().markC2CMessageAsRead(getChatUserId(), null);
            }
        }

        @Override
        public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
            // A matching receipt repaints every row with the "receipt" payload instead of finding
            // the message that was read. Two matching receipts in one list repaint twice.
            for (V2TIMMessageReceipt receipt : receiptList) {
                if (getChatUserId().equals(receipt.getUserID())) {
                    adapter.notifyItemRangeChanged(0, adapter.getItemCount(), "receipt");
                }
            }
        }

        @Override
        public void onRecvMessageRevoked(String msgID) {
            // There is no user check here: every revoked id is passed on to the adapter as it is.
            adapter.markMessageRevoked(msgID);
        }
    };

    /**
     * Fired through LocalBroadcastManager with SEND_MESSAGE. send clears pending, so a repeated
     * broadcast finds null and sends nothing.
     */
    public final BroadcastReceiver sendReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (pending != null) {
                send(pending);
            }
        }
    };

    public ConversationActivity() {
        super(R.layout.activity_conversation, null);
    }

    public static final void launch(Context context, String userId, String name, String avatar) {
        launcher.launch(context, userId, name, avatar);
    }

    /**
     * Gives an empty string when the extra is missing, so the equals and startsWith calls in this
     * class never run on null.
     */
    public final String getChatUserId() {
        String userId = getIntent().getStringExtra("userId");
        return userId == null ? "" : userId;
    }

    /**
     * Either test is enough: an id such as "admin_7" counts as a helper chat even when the extra
     * is false.
     */
    public final boolean isHelper() {
        return getIntent().getBooleanExtra("isHelper", false) || getChatUserId().startsWith("admin");
    }

    @Override
    public void initViews() {
        viewModel = new ViewModelProvider(this).get(ConversationListViewModel.class);
        getBinding().setLifecycleOwner(this);
        getBinding().setViewModel(viewModel);
        ((TextView) findViewById(R.id.userName)).setText(getIntent().getStringExtra("name"));
        Glide.with(this).load(getIntent().getStringExtra("avatar")).placeholder(R.drawable.def_avatar_round)
                .into((ImageView) findViewById(R.id.userAvatar));
        getBinding().backButton.setOnClickListener(v -> finish());
        String warning = MaskPreferences.Companion.getInstance().getChatWarning();
        getBinding().timeText.setText(warning);
        // The warning banner needs a non-empty preference text and a chat that is not a helper
        // chat.
        getBinding().timeText.setVisibility(warning.length() == 0 || isHelper() ? View.GONE : View.VISIBLE);
        // The hidden WeChat id is unlocked on the user's profile; VIP through the recharge screen.
        String hiddenWx = getIntent().getStringExtra("hiddenWx");
        // The four-argument launch passes "" for hiddenWx, so chats opened that way never show
        // this bar.
        boolean showWx = hiddenWx != null && hiddenWx.length() > 0 && !isHelper();
        getBinding().constraintLayout.setVisibility(showWx ? View.VISIBLE : View.GONE);
        getBinding().countText.setText(hiddenWx);
        // Tapping the name opens the other user's profile.
        getBinding().nameText.setOnClickListener(v -> UserHomeActivity.launcher.start(this, getChatUserId()));
        findViewById(R.id.tvBecome).setOnClickListener(v -> startActivity(new Intent(this, RechargeVipActivity.class)));

        // The read-display flag is read from preferences once, when the adapter is built.
        adapter = new MessageAdapter(viewModel, MaskPreferences.Companion.getInstance().getShowImRead());
        getBinding().messageList.setLayoutManager(new LinearLayoutManager(this));
        getBinding().messageList.setAdapter(adapter);
        // When the list is empty the anchor is null, and loadHistory then takes its first-page
        // path: it replaces the list and scrolls to the bottom.
        adapter.getUpFetchModule().setUpFetchEnable(true);
        adapter.getUpFetchModule().setOnUpFetchListener(() -> {
            adapter.getUpFetchModule().setUpFetching(true);
            loadHistory(adapter.getData().isEmpty() ? null : adapter.getData().get(0).getValue());
        });

        findViewById(R.id.btn_send).setOnClickListener(v -> onSendClick());
        // btn_add shows or hides the input panel container.
        findViewById(R.id.btn_add).setOnClickListener(v -> getBinding().relativeLayout.setVisibility(
                getBinding().relativeLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        InputPanelFragment panel = InputPanelFragment.Companion.newInstance();
        // The listener is a Kotlin function type, so the Java lambda has to return Unit.INSTANCE.
        panel.setListener(type -> {
            onPanelClick(type);
            return Unit.INSTANCE;
        });
        // The panel is placed in more_groups; its container starts hidden until btn_add toggles
        // it.
        getSupportFragmentManager().beginTransaction().replace(R.id.more_groups, panel).commit();
        getBinding().relativeLayout.setVisibility(View.GONE);

        // adapter already exists by this point, which the listener's callbacks depend on.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(messageListener);
        LocalBroadcastManager.getInstance(this).registerReceiver(sendReceiver, new IntentFilter("com.galreria.xiaoqu.SEND_MESSAGE"));
        // Loads the first page with a null anchor, then marks the chat read on opening.
        loadHistory(null);
        V2TIMManager.getMessageManager().markC2CMessageAsRead(getChatUserId(), null);
        // Only the gate in checkAndSend needs user, and helper chats skip it. Until this answer
        // arrives, or if it fails and is only logged, user stays null and checkAndSend shows the
        // loading toast.
        if (!isHelper()) {
            RxUtils.INSTANCE.applySchedulers(ApiService.Companion.getInstance().viewBasicUser(getChatUserId()))
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(result -> {
                        if (result.isOk()) {
                            user = result.getData().getUser();
                        }
                    }, Throwable::printStackTrace);
        }
    }

    /** Loads up to 20 messages older than before (the newest when null), oldest first. */
    public final void loadHistory(V2TIMMessage before) {
        // The loop below reverses the SDK's list so the oldest message goes to index 0, matching
        // the adapter's top-to-bottom order.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(getChatUserId(), 20, before, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                List<V2TIMMessageWrapper> list = new ArrayList<>();
                for (int i = messages.size() - 1; i >= 0; i--) {
                    list.add(new V2TIMMessageWrapper(messages.get(i)));
                }
                // The first page replaces the rows and jumps to the newest. Older pages are
                // inserted at position 0 without scrolling.
                if (before == null) {
                    adapter.setList(list);
                    getBinding().messageList.scrollToPosition(adapter.getItemCount() - 1);
                } else {
                    adapter.addData(0, list);
                }
                // Only a full page of 20 keeps up-fetch on. For example, 13 messages returned turn
                // it off. A history of exactly 40 costs one more fetch, which returns 0 messages
                // and then turns it off.
                adapter.getUpFetchModule().setUpFetchEnable(messages.size() == 20);
                adapter.getUpFetchModule().setUpFetching(false);
            }

            @Override
            public void onError(int code, String desc) {
                // Up-fetch stays enabled, so reaching the top again retries the load.
                adapter.getUpFetchModule().setUpFetching(false);
            }
        });
    }

    /**
     * Blank or whitespace-only input is ignored. Otherwise the untrimmed text is sent and the
     * field is cleared first.
     */
    public final void onSendClick() {
        CharSequence text = getBinding().inputEdit.getText();
        if (text == null || text.toString().trim().length() == 0) {
            return;
        }
        getBinding().inputEdit.setText("");
        checkAndSend(V2TIMManager.getMessageManager().createTextMessage(text.toString()));
    }

    /** 1 photo, 2 camera, 3 place. */
    public final void onPanelClick(int type) {
        // Type 3 opens the place picker and returns early. A cancelled pick or a missing poiItem
        // sends nothing.
        if (type == 3) {
            ActivityLauncher.factory.from(this).startForResult(SendLocationActivity.class)
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(result -> {
                        if (result.isOk() && result.getData() != null) {
                            PoiItem poiItem = result.getData().getParcelableExtra("poiItem");
                            if (poiItem != null) {
                                // "title&address": MessageAdapter shows the two parts on two lines.
                                checkAndSend(V2TIMManager.getMessageManager().createLocationMessage(poiItem.getTitle() + "&" + poiItem.getSnippet(),
                                        poiItem.getLatLonPoint().getLongitude(), poiItem.getLatLonPoint().getLatitude()));
                            }
                        }
                    });
            return;
        }
        // Type 1 picks from the gallery; any other value that is not 3 opens the camera.
        Observable<File> picked = type == 1 ? PictureHelper.instance.pickImage(this, PictureMimeType.ofImage())
                : PictureHelper.instance.captureImage(this, PictureMimeType.ofImage());
        // Errors from picking or capturing are only logged.
        picked.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(file -> checkAndSend(V2TIMManager.getMessageManager().createImageMessage(file.getAbsolutePath())),
                        Throwable::printStackTrace);
    }

    /**
     * Helper and admin chats send at once. Otherwise the message waits for the chat gate: it goes
     * out when the gate lets it through, or after an unlock (SEND_MESSAGE).
     */
    public final void checkAndSend(V2TIMMessage message) {
        // Helper chats never touch pending or user.
        if (isHelper()) {
            send(message);
            return;
        }
        // The message is held before the user check, so a SEND_MESSAGE broadcast can still send it
        // while user is loading. Each call replaces pending, so only the latest held message is
        // kept.
        pending = message;
        if (user == null) {
            ToastUtils.showToast("正在加载对方资料，请稍后再试");
            return;
        }
        // Each value checkCanTalk emits calls send, whatever that value is. An error is only
        // logged, which leaves the message in pending for SEND_MESSAGE.
        RxUtils.INSTANCE.withLoading(RxUtils.INSTANCE.applySchedulers(
                new ViewModelProvider(this).get(ChatPermissionChecker.class).checkCanTalk(this, user)), this)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(result -> send(message), Throwable::printStackTrace);
    }

    /**
     * pending is cleared first, so the receiver cannot send the same message a second time.
     */
    public final void send(V2TIMMessage message) {
        pending = null;
        V2TIMMessageWrapper wrapper = new V2TIMMessageWrapper(message);
        // Arguments in SDK order: receiver user id, no group, default priority, not limited to
        // online users, no offline push info.
        V2TIMManager.getMessageManager().sendMessage(message, getChatUserId(), null, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null,
                new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage sent) {
                        // The row is looked up again by position at callback time, so it is still
                        // found after history pages were inserted above it. The "status" payload
                        // repaints only that row.
                        adapter.notifyItemChanged(adapter.getItemPosition(wrapper), "status");
                    }

                    @Override
                    public void onError(int code, String desc) {
                        adapter.notifyItemChanged(adapter.getItemPosition(wrapper), "status");
                        // A failed send repaints the row in the same way and also shows a toast.
                        ToastUtils.showToast("发送失败");
                    }
                });
        // The new row goes at the bottom and the list scrolls to it.
        adapter.addData(wrapper);
        getBinding().messageList.scrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    protected void onDestroy() {
        // Undoes both registrations from initViews; the AutoDispose subscriptions end here through
        // their ON_DESTROY scope.
        super.onDestroy();
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(messageListener);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(sendReceiver);
    }

    /**
     * Puts all five extras that this activity reads into the intent.
     */
    public static final class Launcher {
        public final void launch(Context context, String userId, String name, String avatar) {
            // The short form uses no hidden WeChat id and a non-helper chat, so messages pass the
            // gate.
            launch(context, userId, name, avatar, "", false);
        }

        public final void launch(Context context, String userId, String name, String avatar, String hiddenWx, boolean isHelper) {
            Intent intent = new Intent(context, ConversationActivity.class);
            intent.putExtra("userId", userId);
            intent.putExtra("name", name);
            intent.putExtra("avatar", avatar);
            intent.putExtra("hiddenWx", hiddenWx);
            intent.putExtra("isHelper", isHelper);
            context.startActivity(intent);
        }

        /**
         * Same as the six-argument launch.
         */
        public final void start(Context context, String userId, String name, String avatar, String hiddenWx, boolean isHelper) {
            launch(context, userId, name, avatar, hiddenWx, isHelper);
        }

        /**
         * Default-argument form: mask bit 8 leaves out avatar, 16 hiddenWx, 32 isHelper.
         */
        public static final void launchWithDefaults(Launcher launcher, Context context, String userId, String name,
                                                            String avatar, String hiddenWx, boolean isHelper, int mask, Object marker) {
            // For example, mask 48 gives hiddenWx "" and isHelper false whatever was passed;
            // avatar becomes "" only when bit 8 is set.
            launcher.launch(context, userId, name, (mask & 8) != 0 ? "" : avatar, (mask & 16) != 0 ? "" : hiddenWx,
                    (mask & 32) == 0 && isHelper);
        }
    }

    /**
     * Forwards to Launcher.launchWithDefaults with the same arguments.
     */
    public static final class Companion {
        public final void launchWithDefaults(Launcher launcher, Context context, String userId, String name, String avatar,
                                             String hiddenWx, boolean isHelper, int mask, Object marker) {
            Launcher.launchWithDefaults(launcher, context, userId, name, avatar, hiddenWx, isHelper, mask, marker);
        }
    }
}

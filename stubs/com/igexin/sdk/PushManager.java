// Stand-in for Getui push: initialise gives this install a client id and hands it to the registered GTIntentService; a test hands in messages with handInMessage.
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private Context appContext;
    private boolean initialized;
    private Class<? extends GTIntentService> intentServiceClass;
    private GTIntentService intentService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** The push service class is only declared; nothing runs in it here. */
    public <T extends PushService> void initialize(Context context, Class<T> userServiceClass) {
        appContext = context.getApplicationContext();
        initialized = true;
        deliverClientIdLater();
    }

    public <T extends GTIntentService> void registerPushIntentService(Context context, Class<T> intentServiceClass) {
        appContext = context.getApplicationContext();
        if (this.intentServiceClass != intentServiceClass) {
            this.intentServiceClass = intentServiceClass;
            intentService = null;
        }
        deliverClientIdLater();
    }

    /** Made once per install and kept in this stand-in's own preferences. */
    public String getClientid(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("getui_stand_in", Context.MODE_PRIVATE);
        String clientId = prefs.getString("cid", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("cid", clientId).apply();
        }
        return clientId;
    }

    /** Test entry: a pass-through message with this payload reaches the registered intent service's onReceiveMessageData, at once. */
    public static void handInMessage(Context context, byte[] payload) {
        GTIntentService service = INSTANCE.service(context);
        if (service == null) {
            throw new IllegalStateException("no GTIntentService registered with PushManager");
        }
        service.onReceiveMessageData(context.getApplicationContext(), new GTTransmitMessage(payload));
    }

    private void deliverClientIdLater() {
        if (!initialized || intentServiceClass == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            GTIntentService service = service(appContext);
            if (service != null) {
                service.onReceiveClientId(appContext, getClientid(appContext));
            }
        });
    }

    private synchronized GTIntentService service(Context context) {
        // A new application (as each Robolectric test makes) gets a new instance bound to it.
        if (intentService != null && intentService.getBaseContext() != context.getApplicationContext()) {
            intentService = null;
        }
        if (intentService == null && intentServiceClass != null) {
            try {
                intentService = intentServiceClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            intentService.attach(context);
            intentService.onCreate();
        }
        return intentService;
    }
}

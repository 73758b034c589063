/*
 * Builds the OkHttp client as a Kotlin Function0, so RetrofitClient can pass it to LazyKt.lazy.
 * Each invoke makes a new client whose only interceptor is SignInterceptor.
 */
package app.api;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;

public final class ClientBuilder extends Lambda<OkHttpClient> implements Function0<OkHttpClient> {
        public static final ClientBuilder INSTANCE = new ClientBuilder();

        public ClientBuilder() {
            // Arity 0 matches Function0, which takes no arguments.
            super(0);
        }

        @Override
        public final OkHttpClient invoke() {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.addInterceptor(new SignInterceptor());
            return builder.build();
        }
    }

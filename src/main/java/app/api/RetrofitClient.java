/*
 * Holds the single Retrofit instance that turns interfaces such as ApiService into working
 * clients. Its static block wraps ClientBuilder in a lazy value, then reads it at once through
 * getClient, so the OkHttp client is built while this class loads. Retrofit is given that client,
 * the app's Gson converter and an RxJava 3 call adapter, which lets interface methods return
 * Observable. createService asks this shared Retrofit for each implementation.
 */
package app.api;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

public final class RetrofitClient {
	
	public static final RetrofitClient INSTANCE = new RetrofitClient();

    public static final Lazy clientLazy;
    public static final Retrofit retrofit;

    public final OkHttpClient getClient() {
        Object value = clientLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-client>(...)");
        return (OkHttpClient) value;
    }

    public final <T> T createService(Class<T> clz) {
        Intrinsics.checkNotNullParameter(clz, "clz");
        return retrofit.create(clz);
    }

	static {
		clientLazy = LazyKt.lazy(ClientBuilder.INSTANCE);
		
		Retrofit.Builder builder = new Retrofit.Builder();
		// Endpoint paths start with "/", so they replace any path on this base url. The system
		// property xiaoqu.api.url, when set, replaces the default.
		builder.baseUrl(System.getProperty("xiaoqu.api.url", "https://service.demo.example"));
		// INSTANCE is already assigned here because static initializers run in source order;
		// calling getClient forces the lazy value.
		builder.client(INSTANCE.getClient());
		builder.addConverterFactory(GsonConverterFactory.Companion.create());
		// Without this adapter, Retrofit could not create methods that return Observable.
		builder.addCallAdapterFactory(RxJava3CallAdapterFactory.create());
		Retrofit build = builder.build();
		// The message is used only if build returned null.
		Intrinsics.checkNotNullExpressionValue(build, "Builder()\n        .baseUrl(\"https://service.demo.example\")\n//        .baseUrl(\"https://service-test.demo.example\")\n        .client(client)\n        .addConverterFactory(CustomGsonConverterFactory.create())\n        .addCallAdapterFactory(RxJava3CallAdapterFactory.create()) // 支持RxJava\n        .build()");
		retrofit = build;
	}
}

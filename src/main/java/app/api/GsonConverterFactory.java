/*
 * Plugs Gson into Retrofit. Request objects are written as UTF-8 JSON bodies, and response bodies
 * are read back with the Gson adapter for the declared type. One Gson instance, set at
 * construction, is shared by every converter the factory hands out. After a response parses, an
 * ApiResult is checked for a lost login: meta code 401, or a failed result carrying the
 * login-prompt message, clears the stored user, notifies the application and opens the login
 * screen. Any other failed ApiResult with a non-empty message is shown as a toast posted through
 * the application handler.
 */
package app.api;

import android.content.Intent;

import com.galreria.xiaoqu.api.ApiResult;
import com.galreria.xiaoqu.entity.UserEntity;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.res.XiaoquApplication;
import app.util.ToastUtils;
import com.google.gson.JsonIOException;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson库转换器
 * 1、处理token过期问题
 */
public final class GsonConverterFactory extends Converter.Factory {
    /**
     * Gives Java callers static-style create() entry points in the shape of a Kotlin companion
     * object.
     */
    public static final Companion Companion = new Companion();
    /**
     * Shared by both converter kinds. Adapters are fetched from it for each requested type, so its
     * configuration governs every request and response body.
     */
    public Gson gson;

    public GsonConverterFactory(@NotNull Gson gson) {
        super();
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] typeAnnotations, Annotation[] methodAnnotations,
                                          Retrofit retrofit) {
        // The raw TypeAdapter is resolved once per declared body type, when Retrofit asks for the
        // converter, not once per request.
        TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
        return new RequestBodyConverter<>(gson, adapter);

    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(@NotNull Type type,
                                           @NotNull Annotation[] annotations,
                                           @NotNull Retrofit retrofit) {
        // Resolved from the declared return type, such as an ApiResult subtype, which is what
        // later lets convert recognise the result.
        TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));

        return new ResponseBodyConverter<>(gson, adapter);
    }

    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final GsonConverterFactory create() {
            // Falls back to a Gson with default settings.
            return create(new Gson());
        }

        @NotNull
        public final GsonConverterFactory create(@NotNull Gson gson) {
            return new GsonConverterFactory(gson);
        }
    }

    public static final class RequestBodyConverter<T> implements Converter<T, RequestBody> {
        public static final MediaType MEDIA_TYPE = MediaType.get( "application/json; charset=UTF-8");
        public static final Charset UTF_8 = Charset.forName("UTF-8");
        public final Gson gson;
        public final TypeAdapter<T> adapter;

        public RequestBodyConverter(@NotNull Gson gson, @NotNull TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }


        @NotNull
        @Override
        public RequestBody convert(final T value)
                throws IOException {
            // Writes into an in-memory okio buffer first, so the finished body has a known byte
            // length.
            Buffer buffer = new Buffer();
            Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            adapter.write(jsonWriter, value);
            // Closing flushes the JsonWriter and the OutputStreamWriter into the buffer. Reading
            // the buffer before this could miss output still held in the writers.
            jsonWriter.close();
            return RequestBody.create(
                    MEDIA_TYPE,
                    buffer.readByteString()
            );
        }
    }

    public static final class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        public Gson gson;
        public TypeAdapter<T> adapter;

        public ResponseBodyConverter(@NotNull Gson gson, @NotNull TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Nullable
        @Override
        public T convert(@NotNull ResponseBody value) throws IOException {
            // charStream decodes with the charset named in the response's Content-Type, or UTF-8
            // when none is given.
            JsonReader jsonReader = gson.newJsonReader(value.charStream());
            T res = null;
            // the response body is closed once the document has been read
            try (ResponseBody body = value) {
                res = adapter.read(jsonReader);
                // Rejects trailing content. A body such as {} {} parses its first object, then
                // peek sees another token instead of the end, and the call fails with
                // JsonIOException.
                if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                    throw new JsonIOException("JSON document was not fully consumed.");
                } else {
                    T res1 = res;
                    // Only ApiResult values get session handling. Any other type falls through and
                    // is returned as parsed.
                    if (res1 instanceof ApiResult) {
                        // Either test alone triggers logout. One is meta code 401, whatever isOk
                        // says. The other is isOk false with an error message exactly equal to the
                        // login prompt string, for example code 500 with that message.
                        if (((ApiResult)res1).getMeta().getCode() == 401 || (!((ApiResult)res1).isOk() && Intrinsics.areEqual(((ApiResult)res1).getMeta().getError_message(), "请登录") )) {
                            System.out.println("登录失效");
                            // The stored user is replaced by an empty entity before logout runs.
                            UserEntity.CREATOR.setInstance(new UserEntity());
                            UserEntity.CREATOR.logout();

                            // Any exception from the logout hook or from starting the login screen
                            // is caught and dropped, so the parsed result is still returned to the
                            // caller.
                            try {
                                XiaoquApplication.Companion.onLogout();
                                // Named by class name: the login screen itself calls the API, so a class
                                // reference here would tie the two into one compile cycle.
                                Intent intent = new Intent().setClassName(XiaoquApplication.Companion.getContext(), "com.galreria.xiaoqu.ui.UVerifyLoginActivity");
                                // NEW_TASK lets startActivity work from a non-Activity context.
                                // CLEAR_TOP removes activities stacked above an existing login
                                // screen in its task.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                XiaoquApplication.Companion.getContext().startActivity(intent);
                            } catch (Exception e) {

                            }

                        } else if (!((ApiResult)res1).isOk() && ((ApiResult)res1).getMeta().getError_message().length() > 0) {
                            // Reached only when the result failed without triggering logout and
                            // its message is non-empty. The toast is posted to the application
                            // handler instead of being shown on the thread running this
                            // conversion.
                            XiaoquApplication.Companion.getHandler().post(() ->
                                showErrorToast(res1)
                            );
                        }
                        // The result is returned in every ApiResult case, including after a
                        // logout, so callers still see the failure.
                        return res1;
                    }
                }
            }
            return res;
        }


        /**
         * Casts without checking, so it must only receive ApiResult values, as the lambda above
         * ensures.
         */
        public static final void showErrorToast(Object t) {
            ToastUtils.INSTANCE.showToast(((ApiResult)t).getMeta().getError_message());
        }
    }

}

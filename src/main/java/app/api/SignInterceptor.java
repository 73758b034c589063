/*
 * OkHttp interceptor that rewrites each request before it is sent. It reads the body text and
 * turns it into a JSON object, by parsing it when it contains braces or by decoding it as form
 * fields, and adds the stored session_key. For POST requests the body is replaced with that JSON.
 * It also adds fixed device and app headers, adds a device identifier only when MaskPreferences
 * allows it, and swaps in the url from a non-empty next header after checking that it has the same
 * scheme, host and port.
 */
package app.api;

import android.net.Uri;
import android.os.Build;

import app.res.XiaoquApplication;
import app.cache.MaskPreferences;
import app.util.DeviceInfo;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONObject;

import timber.log.Timber;

public final class SignInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        try {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.request();
        Buffer buffer = new Buffer();
        RequestBody body = request.body();
        if (body != null) {
            body.writeTo(buffer);
        }
        // A request with no body leaves the buffer empty, so the text is "" and the JSON ends up
        // holding only session_key.
        String bodyText = buffer.readUtf8();
        Intrinsics.checkNotNullExpressionValue(bodyText, "body");
        JSONObject jsonBody = new JSONObject();
        // The pattern needs at least one character between the braces, so a non-empty JSON object
        // matches and is parsed as a whole.
        Regex regex = new Regex("\\{.*.\\}");
        if (regex.containsMatchIn(bodyText)) {
            jsonBody = new JSONObject(bodyText);
        } else {
            // Form text such as a=1&b=x%20y becomes {"a":"1","b":"x y"}: values are decoded and
            // kept as strings, and for a repeated key only its first value is kept.
            Uri form = new Uri.Builder()
				.encodedQuery(bodyText)
				.build();
            for (String key : form.getQueryParameterNames()) {
                Intrinsics.checkNotNullExpressionValue(key, "it");
                if (key.length() > 0) {
                    jsonBody.put(key, form.getQueryParameter(key));
                }
            }
        }

        // put replaces any session_key already in the body.
        jsonBody.put("session_key", MaskPreferences.Companion.getInstance().getSessionKey());
        RequestBody jsonRequestBody = RequestBody.create(
			MediaType.parse("application/json; charset=utf-8"),
			jsonBody.toString()
		);
        Request.Builder newBuilder = request.newBuilder();
        // addHeader appends, so a header of the same name set earlier is kept alongside this one.
        newBuilder.addHeader("Device-Model", Build.MODEL);
        newBuilder.addHeader("Device-Platform", "android");
        newBuilder.addHeader("Device-System", Build.VERSION.RELEASE);
        newBuilder.addHeader("Dist-Channel", "quvivo");
        newBuilder.addHeader("App-Identifier", "com.galreria.xiaoqu");
        newBuilder.addHeader("App-Version", "2.3.8");
        newBuilder.addHeader("Client-Version", "1.1");
        // The device id is added only once isAllowProtocol is true.
        if (MaskPreferences.Companion.getInstance().isAllowProtocol()) {
            newBuilder.addHeader("Device-Identifier", DeviceInfo.INSTANCE.getDeviceId(XiaoquApplication.Companion.getContext()));
        }

        // A non-empty "next" header carries the url of the page to load,
        // which has to point at the same server as the request itself
        String header = request.header("next");
        if (header != null && header.length() > 0) {
            HttpUrl current = request.url();
            // A relative next, such as "/api/v1/friend/visitList?page=2", resolves against the
            // current url. An absolute url on another host, scheme or port fails the check below,
            // and the request is never sent.
            HttpUrl nextUrl = current.resolve(header);
            if (nextUrl == null
                    || !nextUrl.scheme().equals(current.scheme())
                    || !nextUrl.host().equalsIgnoreCase(current.host())
                    || nextUrl.port() != current.port()) {
                throw new IOException("Unexpected next url: " + header);
            }
            newBuilder.url(nextUrl);
        }

        // Only POST requests get the JSON body; other methods keep their original body.
        if (Intrinsics.areEqual(request.method(), "POST")) {
            // The new body's media type is application/json, even when the original was
            // form-encoded.
            newBuilder.method(request.method(), jsonRequestBody);
        }
        Timber.d(newBuilder.toString());
        Response proceed = chain.proceed(newBuilder.build());
        Intrinsics.checkNotNullExpressionValue(proceed, "chain.proceed(requestBuilder.build())");
        return proceed;
        } catch (Throwable thrown) {
            // rethrow never returns; writing throw here ends the method under Java's flow rules.
            throw rethrow(thrown);
        }
    }

    // Passes checked exceptions such as JSONException on unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

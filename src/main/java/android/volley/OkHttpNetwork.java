/*
 * Performs each Volley request with one shared OkHttp client: it copies the URL, headers and body,
 * picks the HTTP method, runs the call synchronously on Volley's network thread and converts the
 * reply into a NetworkResponse. Statuses outside 2xx and I/O failures are turned into VolleyError
 * subclasses, which Volley passes to the request's error listener.
 */
package android.volley;

import com.android.volley.ClientError;
import com.android.volley.Header;
import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Volley 的网络层，用 OkHttp 执行请求；2xx 以外的返回按 Volley 的约定抛出 ClientError / ServerError
 */
class OkHttpNetwork implements Network {

    /**
     * One client for all requests: at most 15 seconds to connect and 30 seconds between reads.
     */
    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        // Start time for the network time recorded in the NetworkResponse.
        long start = System.currentTimeMillis();
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            // header() replaces any earlier value with the same name, so each Volley header is
            // sent once.
            builder.header(header.getKey(), header.getValue());
        }
        byte[] body = request.getBody();
        // The media type comes from getBodyContentType, so a form or multipart type is only
        // attached when there is a body.
        RequestBody requestBody = body == null ? null : RequestBody.create(MediaType.parse(request.getBodyContentType()), body);
        switch (request.getMethod()) {
            case Request.Method.POST:
                // OkHttp requires a body for POST and PUT, so an empty body is substituted when
                // the request has none.
                builder.post(requestBody != null ? requestBody : RequestBody.create(null, new byte[0]));
                break;
            case Request.Method.PUT:
                builder.put(requestBody != null ? requestBody : RequestBody.create(null, new byte[0]));
                break;
            case Request.Method.DELETE:
                builder.delete(requestBody);
                break;
            // Any other method code, GET included, is sent as GET.
            default:
                builder.get();
        }
        // try-with-resources closes the OkHttp response, releasing the connection, whether the
        // status is accepted or an error is thrown.
        try (Response response = mClient.newCall(builder.build()).execute()) {
            List<Header> headers = new ArrayList<>();
            for (int i = 0; i < response.headers().size(); i++) {
                headers.add(new Header(response.headers().name(i), response.headers().value(i)));
            }
            // The whole body is read into memory; a missing body becomes an empty array.
            byte[] data = response.body() == null ? new byte[0] : response.body().bytes();
            NetworkResponse networkResponse = new NetworkResponse(response.code(), data, false,
                    System.currentTimeMillis() - start, headers);
            // Example: 503 throws ServerError, 404 or 302 throws ClientError, and 200 to 299
            // return normally. These errors are not IOExceptions, so the catches below let them
            // through with the response attached.
            if (response.code() >= 500) {
                throw new ServerError(networkResponse);
            } else if (response.code() < 200 || response.code() > 299) {
                throw new ClientError(networkResponse);
            }
            return networkResponse;
        } catch (SocketTimeoutException e) {
            throw new TimeoutError();
        } catch (IOException e) {
            throw new NoConnectionError(e);
        }
    }
}

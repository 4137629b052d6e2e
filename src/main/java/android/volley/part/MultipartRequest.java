/*
 * Sends a multipart/form-data POST whose body and Content-Type come from a MultipartEntity.
 * Parsing and delivery reuse GsonHttpConnection's static parse, deliver and deliverError, so
 * results and failures reach the OnResultListener the same way as for form requests. The caller
 * queues the request itself, for example through GsonHttpConnection.addRequest.
 */
package android.volley.part;

import android.volley.GsonHttpConnection;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.io.IOException;

/**
 * 以 multipart/form-data 上传（POST），结果与 GsonHttpConnection 的请求一样解析和回调
 */
public class MultipartRequest<T> extends Request<T> {

    private final GsonHttpConnection.OnResultListener<T> mListener;
    private final MultipartEntity mEntity;
    private final Gson mGson;
    private final Class<T> mClass;

    public MultipartRequest(String url, final GsonHttpConnection.OnResultListener<T> listener, MultipartEntity entity, Gson gson, Class<T> clazz) {
        super(Method.POST, url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                GsonHttpConnection.deliverError(error, listener);
            }
        });
        mListener = listener;
        mEntity = entity;
        mGson = gson;
        mClass = clazz;
    }

    @Override
    public String getBodyContentType() {
        // Carries the entity's boundary, which matches the one getBytes writes into the body.
        return mEntity.getContentType();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        try {
            // Builds the body again on each call by writing every part; this signature does not
            // allow IOException, so it is rethrown as AuthFailureError.
            return mEntity.getBytes();
        } catch (IOException e) {
            throw new AuthFailureError("multipart body: " + e.getMessage());
        }
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        // The Class is passed as the type, so String.class gets the raw text and other classes go
        // through the supplied Gson.
        return GsonHttpConnection.parse(mGson, response, mClass);
    }

    @Override
    protected void deliverResponse(T response) {
        GsonHttpConnection.deliver(response, mListener);
    }
}

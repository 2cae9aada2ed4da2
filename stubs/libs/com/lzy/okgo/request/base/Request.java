// Stand-in for the OkGo library's request builder (com.lzy.okgo.request.base.Request): runs the call on OkHttp.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

public abstract class Request<T, R extends Request> {

    protected final String url;
    protected Object tag;
    /**
     * Stored but never read in this stub, so nothing is cached or read from a cache, unlike OkGo,
     * where the cache mode decides how the cache is used.
     */
    protected CacheMode cacheMode;
    protected final Map<String, String> params = new LinkedHashMap<>();

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    /** The OkHttp request for this url, params and tag. */
    protected abstract okhttp3.Request generateRequest();

    /**
     * onStart on the calling thread, then the call on OkHttp's threads, then onSuccess or onError
     * (network failure or HTTP error code) and onFinish on the main thread.
     */
    public void execute(final Callback<T> callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        callback.onStart(this);
        OkGo.getInstance().getOkHttpClient().newCall(generateRequest()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(mainHandler, callback, null, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                T body = null;
                Throwable error = null;
                try {
                    if (response.isSuccessful()) {
                        body = callback.convertResponse(response);
                    } else {
                        error = new IOException("HTTP " + response.code());
                    }
                } catch (Throwable t) {
                    error = t;
                } finally {
                    response.close();
                }
                deliver(mainHandler, callback, body, error);
            }
        });
    }

    private void deliver(Handler mainHandler, final Callback<T> callback, final T body, final Throwable error) {
        if (error != null) {
            Log.w("OkGo", url + " failed", error);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.onSuccess(new Response<>(body));
                } else {
                    // Here the error only goes to the log, and onError receives a response that
                    // holds nothing, whereas OkGo's error response carries the exception.
                    callback.onError(new Response<T>(null));
                }
                callback.onFinish();
            }
        });
    }
}

/*
 * Stand-in for xUtils' HttpUtils (com.lidroid.xutils, not served by any registry): send() hands the
 * request on to Apache httpclient's DefaultHttpClient (as xUtils does) on a background thread and
 * reports the body as text (a 2xx answer) or the failure (any other status, or an I/O error) to
 * the callback on the main thread. (HttpClients.createDefault() is not used: under Robolectric the
 * platform jar's older org.apache.http.conn.ssl classes break its SSL factory.)
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class HttpUtils {

    public <T> void send(HttpRequest.HttpMethod method, final String url, final RequestCallBack<T> callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                int status = 0;
                String body = null;
                String reason = null;
                Exception failure = null;
                DefaultHttpClient client = new DefaultHttpClient();
                try {
                    HttpResponse response = client.execute(new HttpGet(url));
                    status = response.getStatusLine().getStatusCode();
                    reason = response.getStatusLine().getReasonPhrase();
                    body = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), "UTF-8");
                } catch (Exception e) {
                    failure = e;
                } finally {
                    client.getConnectionManager().shutdown();
                }
                final int code = status;
                final String text = body;
                final String why = reason;
                final Exception error = failure;
                main.post(new Runnable() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void run() {
                        if (error != null) {
                            callBack.onFailure(new HttpException(error), String.valueOf(error.getMessage()));
                        } else if (code < 200 || code >= 300) {
                            callBack.onFailure(new HttpException(code + " " + why), why);
                        } else {
                            callBack.onSuccess(new ResponseInfo<T>((T) text));
                        }
                    }
                });
            }
        }.start();
    }
}

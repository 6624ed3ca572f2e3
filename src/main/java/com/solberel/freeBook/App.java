/*
 * Holds process-wide state: the Application instance, one lazily built Volley queue and a list of
 * open activities. getHttpQueue sends every request through serverUrl, and get wraps that queue
 * for the server's JSON replies, passing on only those whose code is 0. instance is set in
 * onCreate, so the static helpers work only after the Application exists.
 */
package com.solberel.freeBook;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.solberel.freeBook.util.LogUtils;
import com.solberel.freeBook.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class App extends Application {
    private static App instance;
    private RequestQueue queue;
    /**
     * The screens shown here append themselves in their onCreate.
     */
    private List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * The shared Volley queue. When the system property freebook.server is set, the leading
     * http:// or https://host of every URL is replaced by it.
     */
    public static synchronized RequestQueue getHttpQueue() {
        if (instance.queue == null) {
            // HurlStack calls serverUrl on each request's URL before connecting, so the override
            // reaches requests from every caller of this queue.
            instance.queue = Volley.newRequestQueue(instance, new HurlStack(App::serverUrl));
        }
        return instance.queue;
    }

    /** Sends url; hands a code 0 answer to done, else toasts its msg. */
    public static void get(final Context context, String url, final Response.Listener<JSONObject> done) {
        getHttpQueue().add(new StringRequest(url, s -> {
            try {
                // A body that is not JSON ends in the catch below, where nothing is handed on and
                // no toast is shown.
                JSONObject json = new JSONObject(s);
                LogUtils.i("dataJson1---------", s);
                if (json.optInt("code") == 0) {
                    done.onResponse(json);
                } else {
                    ToastUtils.showShortToast(context, json.optString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> LogUtils.i(error.getMessage(), error.toString())));
    }

    /** The url with its leading http:// or https://host replaced by freebook.server when that is set. */
    public static String serverUrl(String url) {
        String server = System.getProperty("freebook.server");
        return server == null || server.isEmpty() ? url : url.replaceFirst("^https?://[^/]+", server);
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }
}

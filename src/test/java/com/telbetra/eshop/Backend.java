package com.telbetra.eshop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.EditText;

import com.telbetra.eshop.activity.LoginActivity_;
import com.telbetra.eshop.manage.UsrCacheManager;

import com.telbetra.stub.ShopServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Test support: the backend stand-in on a free port, with the app pointed at it, and waiting on the main looper. */
public final class Backend {
    private Backend() {
    }

    /** The stand-in the last start() made. */
    public static ShopServer server;

    /** A fresh stand-in (fresh seed data); call from @BeforeClass, before the app starts. */
    public static ShopServer start() throws Exception {
        server = ShopServer.start(0);
        System.setProperty("eshop.server", server.getUrl());
        return server;
    }

    /** Puts the device on Wi-Fi (Robolectric's default network is a slow mobile one, which the app refuses). */
    public static void onWifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Logs in through the real login screen (SMS code from the stand-in); the seeded user
     * 13800138000 has a balance, vouchers and an address. Returns the cached user id.
     */
    public static String login(String mobile) throws Exception {
        final Activity login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        ((EditText) login.findViewById(R.id.userMobile)).setText(mobile);
        idle(600);
        login.findViewById(R.id.btnGetCode).performClick();
        final String mobileNo = mobile;
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.lastSmsCode(mobileNo) != null;
            }
        });
        ((EditText) login.findViewById(R.id.iptCode)).setText(server.lastSmsCode(mobile));
        idle(600);
        login.findViewById(R.id.btnLogin).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !UsrCacheManager.getUserId(login).equals("");
            }
        });
        return UsrCacheManager.getUserId(login);
    }

    /** Runs the main looper's clock forward (delayed posts, the screens' 500 ms input polls). */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds (requests run on background threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until every request sent before it (they run one after another) has been answered on the main thread. */
    public static void settle() throws Exception {
        final boolean[] done = {false};
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... nothing) {
                return null;
            }

            @Override
            protected void onPostExecute(Void nothing) {
                done[0] = true;
            }
        }.execute();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done[0];
            }
        });
    }
}

package com.telbetra.eshop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telbetra.eshop.activity.AddressActivity;
import com.telbetra.eshop.activity.HomeActivity;
import com.telbetra.eshop.activity.LaunchActivity;
import com.telbetra.eshop.activity.LoginActivity_;
import com.telbetra.stub.ShopServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.time.Duration;

/**
 * The program's start (README): the backend stand-in, then the app under Robolectric from its
 * launcher activity. Each screen it reaches is written to target/run as a PNG and the texts on it.
 * Run with: mvn test -Dtest=ProgramRun -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProgramRun {
    private static ShopServer server;
    private final File out = new File("target/run");
    private int shots;

    /** Before the app starts, so that it takes the stand-in's address. */
    @BeforeClass
    public static void startBackend() throws Exception {
        server = Backend.start();
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        try {
            Backend.onWifi();
            out.mkdirs();
            Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
            shot(launch, "launch");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
            Intent next = shadowOf(launch).getNextStartedActivity();
            Activity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
            settle();
            shot(home, "home");
            for (String tab : new String[]{"classify", "cart", "zc", "my"}) {
                home.findViewById(home.getResources().getIdentifier("nav" + Character.toUpperCase(tab.charAt(0)) + tab.substring(1), "id", home.getPackageName())).performClick();
                settle();
                shot(home, tab);
            }
            // The my tab's profile row asks a guest to log in; logging in with no number shows an alert.
            home.findViewById(R.id.relativePersonal).performClick();
            Activity login = Robolectric.buildActivity(LoginActivity_.class, shadowOf(home).getNextStartedActivity()).setup().get();
            settle();
            shot(login, "login");
            login.findViewById(R.id.btnLogin).performClick();
            shot(login, ShadowDialog.getLatestDialog(), "login-alert");
            // The address list shows its progress dialog while it loads.
            Activity addresses = Robolectric.buildActivity(AddressActivity.class).setup().get();
            shot(addresses, ShadowDialog.getLatestDialog(), "address-progress");
        } finally {
            server.stop();
        }
    }

    /** Lets the requests the screen started come back. */
    private void settle() throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    private static final int W = 720, H = 1280;

    private void shot(Activity activity, String name) throws Exception {
        shot(activity, null, name);
    }

    /** The screen, and over it the dialog it shows (if any), as a PNG and the texts on them. */
    private void shot(Activity activity, Dialog dialog, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        lay(root, View.MeasureSpec.EXACTLY);
        root.draw(canvas);
        String base = String.format("%02d-%s", ++shots, name);
        PrintWriter texts = new PrintWriter(new File(out, base + ".txt"), "UTF-8");
        texts(root, texts);
        if (dialog != null) {
            View top = dialog.getWindow().getDecorView();
            lay(top, View.MeasureSpec.AT_MOST);
            canvas.drawColor(0x80000000);
            canvas.translate((W - top.getWidth()) / 2, (H - top.getHeight()) / 2);
            top.draw(canvas);
            texts(top, texts);
        }
        texts.close();
        FileOutputStream png = new FileOutputStream(new File(out, base + ".png"));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        png.close();
        System.out.println("screen " + base + ": " + activity.getClass().getSimpleName());
    }

    /** Measures and lays out a window's view at the screen's size (twice: lists settle after the first pass). */
    private void lay(View root, int mode) {
        for (int pass = 0; pass < 2; pass++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(W - (mode == View.MeasureSpec.EXACTLY ? 0 : 80), mode), View.MeasureSpec.makeMeasureSpec(H, mode));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void texts(View v, PrintWriter texts) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) texts.println(((TextView) v).getText());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), texts);
        }
    }
}

package com.telbetra.eshop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telbetra.eshop.activity.HomeActivity;
import com.telbetra.eshop.activity.LaunchActivity;
import com.telbetra.stub.ShopServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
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
            for (String tab : new String[]{"classify", "cart", "my"}) {
                home.findViewById(home.getResources().getIdentifier("nav" + Character.toUpperCase(tab.charAt(0)) + tab.substring(1), "id", home.getPackageName())).performClick();
                settle();
                shot(home, tab);
            }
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

    private void shot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        int w = 720, h = 1280;
        for (int pass = 0; pass < 2; pass++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String base = String.format("%02d-%s", ++shots, name);
        FileOutputStream png = new FileOutputStream(new File(out, base + ".png"));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        png.close();
        PrintWriter texts = new PrintWriter(new File(out, base + ".txt"), "UTF-8");
        texts(root, texts);
        texts.close();
        System.out.println("screen " + base + ": " + activity.getClass().getSimpleName());
    }

    private void texts(View v, PrintWriter texts) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) texts.println(((TextView) v).getText());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), texts);
        }
    }
}

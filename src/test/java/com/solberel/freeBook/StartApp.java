/*
 * Drives the home screen end to end and reports what it shows. After waiting for its requests, the
 * window is laid out as a 1080 by 1920 screen, its visible texts are gathered depth first and
 * printed, and the same layout is drawn into a bitmap. NATIVE graphics mode makes Robolectric draw
 * real pixels, so the saved image shows the actual screen.
 */
package com.solberel.freeBook;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solberel.freeBook.readNative.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start, as Android would run it: `mvn -q test -Dtest=StartApp`. Launches HomeActivity
 * against the backend stand-in, prints the texts on screen and writes target/screens/home.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        // A fixed wait of 50 rounds of 20 ms, about a second, with no condition; answers that
        // arrive later are simply missing from the output.
        for (int i = 0; i < 50; i++) {
            idle();
            Thread.sleep(20);
        }
        View root = activity.getWindow().getDecorView();
        // Exact specs give the decor view a full phone size, so the positions read in collect and
        // the drawing match a real screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("Home screen:" + texts);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, StringBuilder texts) {
        int[] xy = new int[2];
        view.getLocationOnScreen(xy);
        // Skips hidden views and any view lying wholly left or right of the 1080-wide screen,
        // together with all its children; for example, a pager page laid out at x 1080 is left
        // out.
        if (view.getVisibility() != View.VISIBLE || xy[0] >= 1080 || xy[0] + view.getWidth() <= 0) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

/*
 * Runs as a Robolectric test with native graphics, so drawing into a Bitmap gives real pixels.
 * After the launch, it keeps starting each Intent the app fires until none arrives within the
 * wait. It stops early at an Intent that resolves to no Activity, printing that Intent's action.
 */
package net.lornefen.qingse;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The README's start command, not a test: starts the server stand-in, has Robolectric create App
 * from the manifest and launch the launcher Activity, runs the main looper (following each
 * Activity the app starts), prints the Activity shown and saves target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
    }

    @Test
    public void start() throws Exception {
        Activity shown = AppRunner.launch();
        // The wait for each step comes from the qingse.run system property, 5000 ms when unset.
        for (Intent next; (next = AppRunner.nextIntent(Long.getLong("qingse.run", 5000))) != null; ) {
            if (next.resolveActivity(shown.getPackageManager()) == null) {
                System.out.println("The system is asked for: " + next.getAction());
                break;
            }
            shown = AppRunner.start(next);
        }
        // A last half second of looper time lets the final screen finish loading before it is
        // drawn.
        AppRunner.run(500);
        System.out.println("Showing: " + shown.getClass().getName());
        View root = shown.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, since FileOutputStream does not create it.
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }
}

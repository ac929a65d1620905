/*
 * Follows the app's own start chain from the launcher intent, building each activity an intent
 * names, until an activity starts nothing more. It then names the last activity and saves a PNG of
 * its window.
 */
package valvario.fadakiyeh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Not a test: the host's part of starting the app under Robolectric. It starts the launcher
 * activity, lets the splash delay pass, starts what the app asked for, prints the screen now
 * shown and writes its picture to target/screen.png. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        // Each pass builds the activity the previous one asked for, so the loop ends on the first
        // activity that starts nothing within its two seconds.
        while (intent != null) {
            // The class is loaded from the intent's component name; asSubclass throws
            // ClassCastException if that class is not an Activity.
            activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            // Two seconds cover the splash's delayed start; an activity that starts its successor
            // later than that ends the loop and is the one shown.
            ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
            intent = shadowOf(activity).getNextStartedActivity();
        }
        System.out.println("On screen: " + activity.getClass().getSimpleName());

        View screen = activity.getWindow().getDecorView();
        // Under the native graphics mode set on the class, draw renders real pixels; createBitmap
        // throws IllegalArgumentException if the decor view was laid out with zero width or
        // height.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, and FileOutputStream throws
        // FileNotFoundException if the target folder does not exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

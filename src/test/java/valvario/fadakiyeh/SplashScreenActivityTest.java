/*
 * Resolves the launcher intent and checks that it names SplashScreenActivity. The splash image
 * must be the first child of the content frame. Nothing may start at once; once the main looper's
 * clock has moved two seconds, the dashboard must have been started and the splash must be
 * finishing.
 */
package valvario.fadakiyeh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Test
    public void launcherStartsSplashThenDashboardAfterTwoSeconds() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("valvario.fadakiyeh");
        assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());

        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        // Assumes that the splash image is the root of the content view and not nested deeper.
        ImageView splashImage = (ImageView) content.getChildAt(0);
        assertEquals(R.drawable.splash, shadowOf(splashImage.getDrawable()).getCreatedFromResId());
        // With the clock not yet advanced, no start shows that the dashboard launch is delayed and
        // not immediate.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        // Moves the paused main looper's clock ahead 2000 ms and runs every task due by then, so a
        // start posted with a delay of up to two seconds fires.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ValvarioActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}

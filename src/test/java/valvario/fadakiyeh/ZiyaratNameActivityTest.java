/*
 * Declares the two audio assets to Robolectric's media player with fixed lengths before each test.
 * Dashboard rows 1 and 2 must each show their text and size the seek bar to their own track. The
 * last screen's popup controls are then driven through the whole cycle. Play shows pause and moves
 * progress with the clock, a seek moves the track, and a second play pauses it. Play resumes the
 * track, and pausing the activity stops it.
 */
package valvario.fadakiyeh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ZiyaratNameActivityTest {

    /** The host's part: Robolectric plays nothing, so each track's length is declared here. */
    @Before
    public void declareTracks() throws IOException {
        // Media info is looked up by data source key; keying a descriptor by its offset alone
        // gives every openFd of the same asset one key, and two assets at different offsets get
        // different keys.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset at " + offset);
        declare("ZiyaratName.wav", 3000);
        declare("HadiseKesa.wav", 4000);
    }

    /**
     * The MediaInfo arguments are duration and preparation delay; a delay of 0 lets prepare finish
     * at once, so getDuration reports durationMs.
     */
    static void declare(String asset, int durationMs) throws IOException {
        AssetFileDescriptor track = RuntimeEnvironment.getApplication().getAssets().openFd(asset);
        // toDataSource builds the key from the descriptor, offset and length, so it matches a
        // player given the same asset through setDataSource with those three values.
        ShadowMediaPlayer.addMediaInfo(
                DataSource.toDataSource(track.getFileDescriptor(), track.getStartOffset(), track.getLength()),
                new ShadowMediaPlayer.MediaInfo(durationMs, 0));
    }

    @Test
    public void eachRowListsItsTextAndLoadsItsOwnTrackThenPlaysPausesAndSeeks() {
        int[] rows = {1, 2};
        int[] files = {R.raw.ziyaratname, R.raw.hadisekesa};
        int[] durations = {3000, 4000};
        ActivityController<ZiyaratNameActivity> controller = null;
        for (int i = 0; i < rows.length; i++) {
            Intent intent = ValvarioActivityTest.tapRowOfNewDashboard(rows[i]);
            assertEquals(ZiyaratNameActivity.class.getName(), intent.getComponent().getClassName());
            // The controller keeps only the last screen built, the hadisekesa one, and the rest of
            // the test drives that screen.
            controller = Robolectric.buildActivity(ZiyaratNameActivity.class, intent).setup();
            ListView list = controller.get().findViewById(R.id.show_text_list);
            assertEquals(ValvarioActivityTest.rawLines(files[i]), ValvarioActivityTest.items(list.getAdapter()));
            SeekBar seekBar = controller.get().popupView.findViewById(R.id.songProgressBar_jameeye_kabireh);
            // A maximum equal to the declared length (3000, then 4000) shows that each screen
            // loaded its own track.
            assertEquals(durations[i], seekBar.getMax());
        }

        ZiyaratNameActivity screen = controller.get();
        // Tapping a text row shows the popup window whose content is the screen's player controls.
        shadowOf((ListView) screen.findViewById(R.id.show_text_list)).performItemClick(0);
        PopupWindow popup = shadowOf(screen.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals(screen.popupView, popup.getContentView());

        ImageButton play = screen.popupView.findViewById(R.id.btnPlay_jameeye_kabireh);
        SeekBar seekBar = screen.popupView.findViewById(R.id.songProgressBar_jameeye_kabireh);
        play.performClick();
        assertEquals(screen.getString(R.string.start), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.btn_pause, shadowOf(play.getDrawable()).getCreatedFromResId());
        // The shadow player derives its position from the advancing clock, so 2000 ms of play from
        // 0 must show as progress 2000.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertEquals(2000, seekBar.getProgress());

        // The touch is what makes the screen act on the bar; after an idle run the track must sit
        // at the 500 set here.
        seekBar.setProgress(500);
        long now = SystemClock.uptimeMillis();
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Without a duration, the idle run only executes tasks that are already due, so the clock
        // does not move.
        ShadowLooper.idleMainLooper();
        assertEquals(500, screen.track.getCurrentPosition());

        play.performClick();
        assertFalse(screen.track.isPlaying());
        assertEquals(R.drawable.btn_play, shadowOf(play.getDrawable()).getCreatedFromResId());

        play.performClick();
        assertTrue(screen.track.isPlaying());
        // Running onPause must leave the track not playing, so the screen pauses its track when it
        // leaves the foreground.
        controller.pause();
        assertFalse(screen.track.isPlaying());
    }
}

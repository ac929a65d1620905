/*
 * Opens the gallery from dashboard row 3 and checks that it holds 16 images. After position 2 is
 * selected, the large view and the selected thumbnail must both show that image, and only the
 * selected thumbnail may carry the selected border. A long press on the large image must then set
 * it as the wallpaper and toast the change_background text.
 */
package valvario.fadakiyeh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.os.Looper;
import android.widget.Gallery;
import android.widget.ImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    @Test
    public void selectedImageShowsLargeWithItsBorderAndLongPressSetsTheWallpaper() {
        GalleryActivity screen = ValvarioActivityTest.start(GalleryActivity.class,
                ValvarioActivityTest.tapRowOfNewDashboard(3));
        Gallery gallery = screen.findViewById(R.id.gallery);
        assertEquals(16, gallery.getCount());

        gallery.setSelection(2);
        // Runs the main-thread work queued by setSelection, so layout and the selection listener
        // have acted before any view is read.
        shadowOf(Looper.getMainLooper()).idle();
        ImageView large = screen.findViewById(R.id.selected_imageview);
        assertEquals(R.drawable.hazrate_fatemeye_zahra_s_3, shadowOf(large.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.hazrate_fatemeye_zahra_s_3,
                shadowOf(((ImageView) gallery.getSelectedView()).getDrawable()).getCreatedFromResId());
        // At least two children are needed so that the loop checks both the selected border and
        // the plain border.
        assertTrue(gallery.getChildCount() > 1);
        for (int i = 0; i < gallery.getChildCount(); i++) {
            ImageView image = (ImageView) gallery.getChildAt(i);
            int border = image == gallery.getSelectedView() ? R.drawable.selected_image_border : R.drawable.image_border;
            assertEquals(border, shadowOf(image.getBackground()).getCreatedFromResId());
        }

        large.performLongClick();
        // Checks that the wallpaper was set from the same resource id as the selected image.
        assertTrue(WallpaperManager.getInstance(screen).hasResourceWallpaper(R.drawable.hazrate_fatemeye_zahra_s_3));
        assertEquals(screen.getString(R.string.change_background), ShadowToast.getTextOfLatestToast());
    }
}

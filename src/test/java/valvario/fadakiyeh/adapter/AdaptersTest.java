/*
 * Builds adapter rows directly, with no list view and no parent, and reads their text, background
 * and font through Robolectric shadows. AhadisAdapter must repeat a three-step style cycle. The
 * first two steps use BZarBd on the arabic and farsi selectors, and the third uses BNazanin on the
 * title selector. ShowTextAdapter must centre text on a transparent row only when built with its
 * extra true argument; otherwise the text is right-aligned on the zendeginame selector.
 */
package valvario.fadakiyeh.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import valvario.fadakiyeh.R;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    /**
     * The application context is used, so inflation here never depends on an activity theme.
     */
    Context context = RuntimeEnvironment.getApplication();

    /**
     * The shadow records a typeface's asset path as its family name, so callers compare only its
     * ending.
     */
    static String font(TextView text) {
        return shadowOf(text.getTypeface()).getFontDescription().getFamilyName();
    }

    @Test
    public void ahadisAdapterStylesRowsInACycleOfThree() {
        // Four items make the cycle visible: position 3 is 3 mod 3 = 0, so it must look like
        // position 0.
        AhadisAdapter adapter = new AhadisAdapter(context, new String[] {"یک", "دو", "سه", "چهار"});
        int[] backgrounds = {R.drawable.khotbeh_arabic_selector, R.drawable.khotbeh_farsi_slector,
                R.drawable.title_hadis_selector, R.drawable.khotbeh_arabic_selector};
        String[] fonts = {"BZarBd.ttf", "BZarBd.ttf", "BNazanin.ttf", "BZarBd.ttf"};
        for (int i = 0; i < 4; i++) {
            // Passing null as convertView forces fresh inflation, and a null parent means the row
            // cannot depend on one; each row is itself a TextView.
            TextView row = (TextView) adapter.getView(i, null, null);
            assertEquals(adapter.getItem(i), row.getText().toString());
            assertEquals(backgrounds[i], shadowOf(row.getBackground()).getCreatedFromResId());
            assertTrue(font(row).endsWith(fonts[i]));
        }
    }

    @Test
    public void showTextAdapterCentresTextOnATransparentRowOnlyInItsThreeArgumentForm() {
        String[] lines = {"یک"};
        // The three-argument form with true gives a row whose background is a ColorDrawable, which
        // this line casts to.
        View centred = new ShowTextAdapter(context, lines, true).getView(0, null, null);
        TextView centredText = centred.findViewById(R.id.item_text);
        assertEquals(Gravity.CENTER, centredText.getGravity());
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) centred.getBackground()).getColor());
        assertTrue(font(centredText).endsWith("BNazanin.ttf"));

        View plain = new ShowTextAdapter(context, lines).getView(0, null, null);
        TextView plainText = plain.findViewById(R.id.item_text);
        // The mask keeps only the horizontal bits, since the row's gravity may also hold a
        // vertical part.
        assertEquals(Gravity.RIGHT, plainText.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals(R.drawable.zendeginame_selector, shadowOf(plain.getBackground()).getCreatedFromResId());
    }
}

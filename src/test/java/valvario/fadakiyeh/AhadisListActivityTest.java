/*
 * Starts the list screen from a caller intent carrying three parallel arrays (row labels, typeShow
 * values, raw text ids) plus a title. It checks that the title and rows come from those extras.
 * Clicking each of the first two rows must start ZendegiNameActivity with the matching typeShow,
 * and clicking the third row must start nothing.
 */
package valvario.fadakiyeh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AhadisListActivityTest {

    @Test
    public void listsTheCallersSetsAndOpensTheFirstTwo() {
        String[] sets = {"احادیث", "پیامک ها", "اشعار"};
        Intent caller = new Intent(RuntimeEnvironment.getApplication(), AhadisListActivity.class)
                .putExtra("listItem", sets)
                .putExtra("typeShow", new String[] {"ahadis", "payamak", "ashar"})
                .putExtra("textFile", new int[] {R.raw.ahadise, R.raw.payamak, R.raw.ashar})
                .putExtra("title", "مجموعه ها");
        AhadisListActivity screen = Robolectric.buildActivity(AhadisListActivity.class, caller).setup().get();
        assertEquals("مجموعه ها", ValvarioActivityTest.pageTitle(screen));
        ListView list = screen.findViewById(R.id.show_text_list);
        assertEquals(java.util.Arrays.asList(sets), ValvarioActivityTest.items(list.getAdapter()));

        // Only rows 0 and 1 are expected to open a screen, each with the typeShow at its own
        // index: row 1 gives "payamak".
        String[] opened = {"ahadis", "payamak"};
        for (int row = 0; row < 2; row++) {
            shadowOf(list).performItemClick(row);
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent from its own click.
            ZendegiNameActivity texts = ValvarioActivityTest.start(ZendegiNameActivity.class,
                    shadowOf(screen).getNextStartedActivity());
            assertEquals(opened[row], texts.typeShow);
        }
        shadowOf(list).performItemClick(2);
        // The earlier intents were already taken, so null here means the click on row 2 started no
        // activity.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}

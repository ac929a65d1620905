/*
 * Exercises the dashboard, which is rebuilt before every test. Each row and menu item is tapped,
 * and the test checks the intent that is sent and the screen that intent opens. The static helpers
 * are shared with the other screen tests. They tap rows and menu items and return the resulting
 * intent. They check an intent's target class before building that activity. They also turn raw
 * files and adapters into lists of strings, so that expected and shown text compare as whole
 * lists.
 */
package valvario.fadakiyeh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.Window;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import valvario.fadakiyeh.adapter.ShowTextAdapter;
import valvario.fadakiyeh.adapter.ZiyaratNameAdapter;

/** The dashboard and the screens that its rows and menu open. */
@RunWith(RobolectricTestRunner.class)
public class ValvarioActivityTest {

    /**
     * Rebuilt by openDashboard for each test, so intents queued by one test never reach another;
     * tapRow(int) and pickMenuItem act on it.
     */
    ValvarioActivity dashboard;

    @Before
    public void openDashboard() {
        dashboard = Robolectric.buildActivity(ValvarioActivity.class).setup().get();
    }

    Intent tapRow(int position) {
        return tapRow(dashboard, position);
    }

    /** Taps a dashboard row as a finger does and returns the intent that the app sent. */
    static Intent tapRow(ValvarioActivity dashboard, int position) {
        // The shadow click calls the list's item click listener for that position, and
        // getNextStartedActivity takes the intent out of the queue, so the result belongs to this
        // tap alone, or is null if the tap started nothing.
        shadowOf((ListView) dashboard.findViewById(R.id.list_dashboard)).performItemClick(position);
        return shadowOf(dashboard).getNextStartedActivity();
    }

    /**
     * Builds a separate dashboard for callers in other test classes, which have no dashboard
     * field.
     */
    static Intent tapRowOfNewDashboard(int position) {
        return tapRow(Robolectric.buildActivity(ValvarioActivity.class).setup().get(), position);
    }

    /**
     * The assertion fails unless the item's handler reports it as consumed; the return value is
     * the intent that the handler started, or null.
     */
    Intent pickMenuItem(int id) {
        // The window builds the options menu through onCreateOptionsMenu, then picks the item.
        assertTrue(dashboard.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, id, 0));
        return shadowOf(dashboard).getNextStartedActivity();
    }

    /**
     * The class check runs before building, so a row that opens the wrong screen fails with both
     * class names and not with a later cast error.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Decodes with the JVM's default charset and splits on any line terminator, dropping it, so a
     * final newline adds no empty last entry.
     */
    static List<String> rawLines(int raw) {
        return new BufferedReader(new InputStreamReader(
                RuntimeEnvironment.getApplication().getResources().openRawResource(raw))).lines()
                .collect(Collectors.toList());
    }

    /**
     * Collects items in position order, casting each to String; an adapter that holds other types
     * throws ClassCastException here.
     */
    static List<String> items(Adapter adapter) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add((String) adapter.getItem(i));
        }
        return items;
    }

    static List<String> shownRows(ZendegiNameActivity screen) {
        return items(((ListView) screen.findViewById(R.id.show_text_list)).getAdapter());
    }

    /**
     * Needs a TextView with id page_title on the screen; without one, findViewById gives null and
     * getText throws NullPointerException.
     */
    static String pageTitle(Activity screen) {
        return ((TextView) screen.findViewById(R.id.page_title)).getText().toString();
    }

    @Test
    public void dashboardShowsNineButtonsAndEachRowOpensItsScreen() {
        ListView list = dashboard.findViewById(R.id.list_dashboard);
        int[] buttons = {R.drawable.btn_zendeginame, R.drawable.btn_ziyaratname, R.drawable.btn_kesa,
                R.drawable.btn_image, R.drawable.btn_ahadith, R.drawable.btn_revayat, R.drawable.btn_asnad,
                R.drawable.btn_ashar, R.drawable.btn_sms};
        // A ListView has children only for rows that are laid out, so a count of nine means that
        // all rows fit on the test screen.
        assertEquals(9, list.getChildCount());
        for (int i = 0; i < 9; i++) {
            assertEquals(buttons[i], shadowOf(list.getChildAt(i).getBackground()).getCreatedFromResId());
        }

        // Columns: target activity's simple name, extra key, expected extra value and expected
        // title; the gallery row expects null because getStringExtra gives null for an absent
        // extra.
        String[][] opened = {
                {"ZendegiNameActivity", "typeShow", "zendeginame", "زندگی نامه"},
                {"ZiyaratNameActivity", "typeZiyarat", "ziyaratname", "زیارت نامه"},
                {"ZiyaratNameActivity", "typeZiyarat", "hadisekesa", "حدیث شریف کساء"},
                {"GalleryActivity", "typeShow", null, "تصاویر"},
                {"ZendegiNameActivity", "typeShow", "ahadis", "احادیث"},
                {"ZendegiNameActivity", "typeShow", "revayat", "کرامات"},
                {"ZendegiNameActivity", "typeShow", "asnad", "ره یافتگان"},
                {"ZendegiNameActivity", "typeShow", "ashar", "دل نوشته ها و اشعار"},
                {"ZendegiNameActivity", "typeShow", "payamak", "پیامک ها"}};
        for (int i = 0; i < 9; i++) {
            Intent intent = tapRow(i);
            assertEquals("valvario.fadakiyeh." + opened[i][0], intent.getComponent().getClassName());
            // For row 1 this reads the "typeZiyarat" extra and expects "ziyaratname"; the key
            // differs by target screen.
            assertEquals(opened[i][2], intent.getStringExtra(opened[i][1]));
            assertEquals(opened[i][3], intent.getStringExtra("title"));
        }
    }

    @Test
    public void lineTextsShowOneRowPerLineOfTheirFile() {
        // Dashboard positions of the line-per-row texts; row 5 is sent typeShow "revayat" but its
        // expected rows come from the keramat file.
        int[] rows = {0, 5, 6};
        int[] files = {R.raw.zendeginame, R.raw.keramat, R.raw.asnad};
        String[] titles = {"زندگی نامه", "کرامات", "ره یافتگان"};
        for (int i = 0; i < rows.length; i++) {
            ZendegiNameActivity screen = start(ZendegiNameActivity.class, tapRow(rows[i]));
            assertEquals(titles[i], pageTitle(screen));
            assertTrue(((ListView) screen.findViewById(R.id.show_text_list)).getAdapter() instanceof ShowTextAdapter);
            // Comparing whole lists shows that no line was dropped, merged or reordered between
            // the raw file and the adapter.
            assertEquals(rawLines(files[i]), shownRows(screen));
        }
    }

    @Test
    public void groupedTextsShowOneRowPerEntryEndingWithAmpersand() {
        // Dashboard positions of the texts grouped by '&'; their files are ahadise, ashar and
        // payamak in the same order.
        int[] rows = {4, 7, 8};
        int[] files = {R.raw.ahadise, R.raw.ashar, R.raw.payamak};
        for (int i = 0; i < rows.length; i++) {
            ZendegiNameActivity screen = start(ZendegiNameActivity.class, tapRow(rows[i]));
            ListView list = screen.findViewById(R.id.show_text_list);
            assertTrue(list.getAdapter() instanceof ZiyaratNameAdapter);

            // Joining with "\n" rebuilds the file text. For lines "a", "b&" and "c&", the file has
            // two '&', so two entries are expected, "a\nb" and "c", which join back to "a\nb\nc".
            String file = String.join("\n", rawLines(files[i]));
            List<String> entries = shownRows(screen);
            assertEquals(file.chars().filter(c -> c == '&').count(), entries.size());
            assertEquals(file.replace("&", ""), String.join("\n", entries));
            // At least one entry spans several lines, so the grouping is actually exercised and
            // not just one line per entry.
            assertTrue(entries.stream().anyMatch(entry -> entry.contains("\n")));
            // The first two rows must use different selectors, arabic first and farsi second.
            assertEquals(R.drawable.khotbeh_arabic_selector,
                    shadowOf(list.getChildAt(0).getBackground()).getCreatedFromResId());
            assertEquals(R.drawable.khotbeh_farsi_slector,
                    shadowOf(list.getChildAt(1).getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void longPressSharesPayamakAndAhadisBySmsAndWarnsWithoutAnSmsApp() {
        // Row 7 (ashar) must share nothing on a long press, so no intent follows.
        ZendegiNameActivity ashar = start(ZendegiNameActivity.class, tapRow(7));
        longPress(ashar, 0);
        assertNull(shadowOf(ashar).getNextStartedActivity());

        // Rows 8 (payamak) and 4 (ahadis) must send the long-pressed row's own text, here position
        // 1, as the SMS body.
        for (int row : new int[] {8, 4}) {
            ZendegiNameActivity screen = start(ZendegiNameActivity.class, tapRow(row));
            longPress(screen, 1);
            Intent sms = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, sms.getAction());
            assertEquals("vnd.android-dir/mms-sms", sms.getType());
            assertEquals(shownRows(screen).get(1), sms.getStringExtra("sms_body"));
        }

        // With activity checking on, startActivity throws ActivityNotFoundException when nothing
        // resolves the intent, and no SMS app is registered here, so the screen's warning path
        // runs.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ZendegiNameActivity payamak = start(ZendegiNameActivity.class, tapRow(8));
        longPress(payamak, 0);
        assertEquals(payamak.getString(R.string.error_send_sms), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Calls the listener directly with the laid-out child at that position and id 0; a position
     * with no laid-out child passes a null view.
     */
    static void longPress(ZendegiNameActivity screen, int position) {
        ListView list = screen.findViewById(R.id.show_text_list);
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, 0);
    }

    @Test
    public void contactMenuOpensSmsToTheNumberInBNazaninAndWarnsWithoutAnSmsApp() {
        ErtebatActivity ertebat = start(ErtebatActivity.class, pickMenuItem(R.id.menu_ertebat));
        assertEquals("ارتباط با ما",
                ((TextView) ertebat.findViewById(R.id.page_title_ertebat)).getText().toString());
        for (int id : new int[] {R.id.text_ertebat1, R.id.text_ertebat2, R.id.btn_send_sms}) {
            Typeface face = ((TextView) ertebat.findViewById(id)).getTypeface();
            // The shadow records the font's asset path as its family name; only the ending is
            // compared, so the path prefix does not matter.
            assertTrue(shadowOf(face).getFontDescription().getFamilyName().endsWith("font/BNazanin.ttf"));
        }

        ertebat.findViewById(R.id.btn_send_sms).performClick();
        Intent sms = shadowOf(ertebat).getNextStartedActivity();
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        // The contact screen must address the SMS to this fixed number.
        assertEquals("30001234567890", sms.getStringExtra("address"));

        // From here on, an SMS intent with no app to receive it throws inside the click, so the
        // toast shows the failure message.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ertebat.findViewById(R.id.btn_send_sms).performClick();
        assertEquals("پیامک ارسال نشد، لطفا دوباره سعی کنید", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutMenuShowsOneRowPerLineOfAbout() {
        // The about item reuses ZendegiNameActivity, showing one row per line of the about file.
        ZendegiNameActivity about = start(ZendegiNameActivity.class, pickMenuItem(R.id.menu_about));
        assertEquals("درباره", pageTitle(about));
        assertEquals(rawLines(R.raw.about), shownRows(about));
    }
}

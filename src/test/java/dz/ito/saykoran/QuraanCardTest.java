/*
 * Runs Robolectric tests of the QuraanCard screen. Each test first signs up accounts through
 * Support and can mark words done in the app's database through SpeakerHelper. It then opens the
 * activity with the name, familyName and position extras and works it through its pager pages and
 * navigation drawer items. It checks the screen, toasts, dialogs, started intents and database
 * tables that result. State shared across steps lives in the controller field, which reRecorded
 * and pause/resume need, and in the static MyData.pagerPosition, which is reset after every test.
 */
package dz.ito.saykoran;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static android.os.Looper.getMainLooper;
import static dz.ito.saykoran.Support.UPLOADS;
import static dz.ito.saykoran.Support.started;
import static dz.ito.saykoran.Support.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuraanCardTest {
    /**
     * Opens the same application database the activity reads, so tests can mark words done and
     * look up accounts and tables directly.
     */
    private final SpeakerHelper speakerHelper = new SpeakerHelper(RuntimeEnvironment.getApplication());
    /**
     * Set by open; reRecorded reads the current activity from it, and the resume tests drive the
     * lifecycle through it.
     */
    private ActivityController<QuraanCard> controller;

    @After
    public void firstTab() {
        // A static field, so without this reset a tab chosen in one test could make the next
        // test's activity open on that tab.
        MyData.pagerPosition = 0;
    }

    private QuraanCard open(String name, String familyName, String position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuraanCard.class)
                .putExtra("name", name).putExtra("familyName", familyName).putExtra("position", position);
        // setup runs create, start and resume, and idling the main looper runs posted work so the
        // pager's pages exist before they are looked up.
        controller = Robolectric.buildActivity(QuraanCard.class, intent).setup();
        shadowOf(getMainLooper()).idle();
        return controller.get();
    }

    static RecyclerView page(QuraanCard activity, int position) {
        // Finds a page by the tag FragmentPagerAdapter gives its fragments,
        // "android:switcher:<container id>:<position>". A page the pager has not made yet has no
        // fragment, so the tests select the tab and idle before calling this.
        return (RecyclerView) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.container + ":" + position).getView();
    }

    private static void drawer(QuraanCard activity, int id) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
    }

    private void check(String table, int index) {
        // Marks the word at that index done, looked up by its title. Tables are named
        // name_familyName_position, with _reader, _order, _numbers or _noises added for the tabs
        // after the suras.
        speakerHelper.setQuranItemChecked(table, speakerHelper.getAllQuranItem(table).get(index).getTitle());
    }

    @Test
    public void cardsShowTheAccountAndItsFiveListsWithDoneWordsDisabled() throws Exception {
        Support.signUp("Ali_1", "Ben_1", "mouth");
        check("Ali_1_Ben_1_mouth", 0);
        QuraanCard activity = open("Ali_1", "Ben_1", "mouth");
        // Opening the card asks for the microphone permission.
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.RECORD_AUDIO));
        NavigationView navigationView = (NavigationView) activity.findViewById(R.id.nav_view);
        // The header shows "Ali Ben" for the names Ali_1 and Ben_1, so the underscore and number
        // are not shown.
        assertEquals("Ali Ben", ((TextView) navigationView.getHeaderView(0).findViewById(R.id.acountname)).getText());
        RecyclerView suras = page(activity, 0);
        // The first sura was marked done before opening, so its card is disabled while the next
        // one stays enabled.
        assertFalse(suras.findViewHolderForAdapterPosition(0).itemView.isEnabled());
        assertTrue(suras.findViewHolderForAdapterPosition(1).itemView.isEnabled());
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        String[] titles = {"السور", "المقرئين", "الأوامر", "الارقام", "الضوضاء"};
        // Row counts of the five tabs in order. Every page is a three-column grid.
        int[] sizes = {114, 9, 14, 10, 7};
        assertEquals(5, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText());
            ((ViewPager) activity.findViewById(R.id.container)).setCurrentItem(i);
            // Selecting the tab and idling makes its page before page() looks it up.
            shadowOf(getMainLooper()).idle();
            assertEquals(sizes[i], page(activity, i).getAdapter().getItemCount());
            assertEquals(3, ((GridLayoutManager) page(activity, i).getLayoutManager()).getSpanCount());
        }
    }

    @Test
    public void theTabAndNewlyDoneWordsShowOnResume() throws Exception {
        Support.signUp("Ali", "Ben", "mouth");
        QuraanCard activity = open("Ali", "Ben", "mouth");
        ViewPager pager = (ViewPager) activity.findViewById(R.id.container);
        pager.setCurrentItem(4);
        // The page change itself stores the tab, before any pause.
        assertEquals(4, MyData.pagerPosition);
        // Done only after the page was shown, so only a re-read on resume can disable this card.
        check("Ali_Ben_mouth_noises", 0);
        controller.pause().resume();
        shadowOf(getMainLooper()).idle();
        assertEquals(4, pager.getCurrentItem());
        assertFalse(page(activity, 4).findViewHolderForAdapterPosition(0).itemView.isEnabled());
    }

    @Test
    public void drawerCountsRemainingWordsAndAccounts() throws Exception {
        Support.signUp("Ali", "Ben", "mouth");
        // A second position for the same person. The accounts toast later still says 1.
        Support.signUp("Ali", "Ben", "ear");
        check("Ali_Ben_mouth", 0);
        // One sura and one number are done. Only the sura lowers the count, to 113, so the total
        // is 113 + 9 + 14 + 7 = 143.
        check("Ali_Ben_mouth_numbers", 0);
        QuraanCard activity = open("Ali", "Ben", "mouth");
        drawer(activity, R.id.remainWordsR);
        // numbers are not counted: 113 suras, 9 readers, 14 orders, 7 noises
        assertEquals("الكلمات المتبقية : 143", toastText());
        drawer(activity, R.id.accountsNumberR);
        assertEquals("الحسابات المفتوحة : 1", toastText());
    }

    @Test
    public void drawerSwitchesPositionAndOpensTheOtherScreens() throws Exception {
        Support.signUp("Ali", "Ben", "mouth");
        Support.signUp("Ali", "Ben", "ear");
        QuraanCard activity = open("Ali", "Ben", "mouth");
        drawer(activity, R.id.re_position);
        // Choosing the ear position restarts this screen with position "ear" and finishes the
        // current one.
        ShadowDialog.getLatestDialog().findViewById(R.id.at_ear).performClick();
        Intent intent = started(activity);
        assertEquals(QuraanCard.class.getName(), intent.getComponent().getClassName());
        assertEquals("Ali", intent.getStringExtra("name"));
        assertEquals("ear", intent.getStringExtra("position"));
        assertTrue(activity.isFinishing());
        assertEquals("تم تغيير الوضعية الى الهاتف فى الأذن", toastText());
        // A second toast is posted with a delay, so the looper is run on by two seconds to show
        // it.
        shadowOf(getMainLooper()).idleFor(2000, TimeUnit.MILLISECONDS);
        assertEquals("اضغط مرة واحدة على سجل", toastText());

        // Reopened because the previous activity is finishing.
        activity = open("Ali", "Ben", "mouth");
        drawer(activity, R.id.enlistR);
        assertEquals(Inscription.class.getName(), started(activity).getComponent().getClassName());
        drawer(activity, R.id.menu_item_shareR);
        // Sharing starts a chooser whose wrapped intent is the ACTION_SEND one.
        assertEquals(Intent.ACTION_SEND, ((Intent) started(activity).getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        drawer(activity, R.id.accountAccessR);
        assertEquals(MainActivity.class.getName(), started(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private void waitForAccount(final String name, final String familyName) throws Exception {
        Support.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getSpeaker gives a speaker with a null name when no row matches, so this polls
                // until the renamed account has been stored.
                return speakerHelper.getSpeaker(name, familyName, "mouth").getName() != null;
            }
        });
    }

    private void reRecorded(String name, String familyName) throws Exception {
        waitForAccount(name, familyName);
        // The new account's speaker.txt must have reached the upload folder under the new names.
        assertTrue(new File(UPLOADS, name + "_" + familyName + "_mouth/speaker.txt").isFile());
        Intent intent = started(controller.get());
        assertEquals(QuraanCard.class.getName(), intent.getComponent().getClassName());
        assertEquals(name, intent.getStringExtra("name"));
        assertEquals(familyName, intent.getStringExtra("familyName"));
        List<Speaker> speakers = speakerHelper.getAllSpeaker();
        // The old account is gone, so only the new one remains.
        assertEquals(1, speakers.size());
        assertEquals(name, speakers.get(0).getName());
        // The new account gets a fresh sura table with all 114 rows.
        assertEquals(114, speakerHelper.getAllQuranItem(name + "_" + familyName + "_mouth").size());
        assertEquals("يمكنك إعادة التسجيل الآن", toastText());
    }

    @Test
    public void reRecordStoresTheAccountUnderBumpedNamesAndDropsTheOldOne() throws Exception {
        Support.signUp("Ali", "Ben", "mouth");
        QuraanCard activity = open("Ali", "Ben", "mouth");
        drawer(activity, R.id.re_record);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Nothing is done yet, so the dialog shows the full counts of the four counted lists; the
        // numbers are not among them.
        assertEquals("114", ((TextView) dialog.findViewById(R.id.suras)).getText());
        assertEquals("9", ((TextView) dialog.findViewById(R.id.readers)).getText());
        assertEquals("14", ((TextView) dialog.findViewById(R.id.orders)).getText());
        assertEquals("7", ((TextView) dialog.findViewById(R.id.noises)).getText());
        dialog.findViewById(R.id.yes).performClick();
        // Re-recording Ali/Ben stores the account as Ali_1/Ben_1; the last test shows Ali_1/Ben_1
        // becoming Ali_2/Ben_2.
        reRecorded("Ali_1", "Ben_1");
        try {
            // Reading a dropped table throws SQLiteException, which is what passes this test.
            speakerHelper.getAllQuranItem("Ali_Ben_mouth");
            fail("the old account's table is still there");
        } catch (SQLiteException expected) {
        }
    }

    @Test
    public void reRecordDropsOnlyTheAccountOfItsFamilyName() throws Exception {
        // Shares the name Ali with the re-recorded account but has another family name, so it must
        // survive.
        Support.signUp("Ali", "Kaci", "mouth");
        Support.signUp("Ali", "Ben", "mouth");
        drawer(open("Ali", "Ben", "mouth"), R.id.re_record);
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        waitForAccount("Ali_1", "Ben_1");
        assertNull(speakerHelper.getSpeaker("Ali", "Ben", "mouth").getName());
        assertEquals("Kaci", speakerHelper.getSpeaker("Ali", "Kaci", "mouth").getFamilyName());
    }

    @Test
    public void aFailedWriteToTheStorageIsToldAndKeepsTheAccount() throws Exception {
        Support.signUp("Lina", "Ben", "mouth");
        // a file where the new account's folder goes makes writing speaker.txt fail
        File folder = new File("/sdcard/Lina_1");
        FileUtils.deleteQuietly(folder);
        folder.createNewFile();
        try {
            drawer(open("Lina", "Ben", "mouth"), R.id.re_record);
            ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
            assertEquals("الرجاء أن تحاول إعادة تسجيل بعد التأكد", ShadowToast.getTextOfLatestToast());
            // After the failure the old account is still the stored one.
            assertEquals("Lina", speakerHelper.getAllSpeaker().get(0).getName());
        } finally {
            folder.delete();
        }
    }

    @Test
    public void noKeepsTheAccountAndWithEverythingDoneItReRecordsAtOnce() throws Exception {
        // Starts from Ali_1/Ben_1 so the re-record must bump the number to Ali_2/Ben_2.
        Support.signUp("Ali_1", "Ben_1", "mouth");
        QuraanCard activity = open("Ali_1", "Ben_1", "mouth");
        drawer(activity, R.id.re_record);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.no).performClick();
        // "No" closes the dialog and changes nothing.
        assertFalse(dialog.isShowing());
        assertEquals("Ali_1", speakerHelper.getAllSpeaker().get(0).getName());
        // the numbers are not counted, so they stay to record
        for (String table : new String[] {"", "_reader", "_order", "_noises"}) {
            // Marks every row of the four counted tables done straight in SQL. The table names are
            // quoted as SQL identifiers.
            speakerHelper.getWritableDatabase().execSQL("UPDATE \"Ali_1_Ben_1_mouth" + table + "\" SET checked = '1'");
        }
        // Pausing and resuming makes the activity see the rows done behind its back.
        controller.pause().resume();
        drawer(activity, R.id.re_record);
        // No new dialog appeared, so with nothing left the re-record ran at once.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        reRecorded("Ali_2", "Ben_2");
    }
}

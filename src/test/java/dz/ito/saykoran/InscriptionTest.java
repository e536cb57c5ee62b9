/*
 * Robolectric tests of the Inscription sign-up form against a local test server that
 * Support.startServer launches before each test. One sign-up must create two speaker rows, one per
 * position, each with its item tables and a speaker.txt under the server's uploads folder. Missing
 * fields, existing accounts, failed uploads and failed storage writes must each give their toast
 * and store no row. The last test covers the toolbar menu and the back button.
 */
package dz.ito.saykoran;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

import static dz.ito.saykoran.Support.UPLOADS;
import static dz.ito.saykoran.Support.choose;
import static dz.ito.saykoran.Support.started;
import static dz.ito.saykoran.Support.toastText;
import static dz.ito.saykoran.Support.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InscriptionTest {

    @Before
    public void server() throws Exception {
        Support.startServer();
    }

    /**
     * Fills every field with valid values without submitting. Age takes two picks, a decade range
     * and then a year. User name and password are always "user" and "pass", which the duplicate
     * test relies on.
     */
    private Inscription form(String name, String familyName) {
        Inscription activity = Robolectric.buildActivity(Inscription.class).setup().get();
        type(activity, R.id.name, name);
        type(activity, R.id.familyname, familyName);
        type(activity, R.id.user, "user");
        type(activity, R.id.psw, "pass");
        type(activity, R.id.country, "DZ");
        activity.findViewById(R.id.age).performClick();
        choose(activity, "1980 - 1989");
        choose(activity, "1985");
        activity.findViewById(R.id.sex).performClick();
        choose(activity, "ذكر");
        return activity;
    }

    @Test
    public void signUpStoresBothPositionsAndOpensDiscription() throws Exception {
        final Inscription activity = form("Sara", "Amr");
        activity.findViewById(R.id.subscribe).performClick();
        final SpeakerHelper speakerHelper = new SpeakerHelper(activity);
        // The upload runs in the background, so the test waits until both rows, mouth and ear, are
        // stored.
        Support.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return speakerHelper.getAllSpeaker().size() == 2;
            }
        });
        for (String position : new String[] {"mouth", "ear"}) {
            String account = "Sara_Amr_" + position;
            // The server's copy of the account, in a folder named after the account.
            assertTrue(new File(UPLOADS, account + "/speaker.txt").isFile());
            Speaker speaker = speakerHelper.getSpeaker("Sara", "Amr", position);
            assertEquals("user", speaker.getUserName());
            assertEquals("1985", speaker.getAge());
            assertEquals("ذكر", speaker.getSex());
            // Item table sizes per tab: 114 rows in the base table, 9 in _reader, 14 in _order, 7
            // in _noises and 10 in _numbers.
            assertEquals(114, speakerHelper.getAllQuranItem(account).size());
            assertEquals(9, speakerHelper.getAllQuranItem(account + "_reader").size());
            assertEquals(14, speakerHelper.getAllQuranItem(account + "_order").size());
            assertEquals(7, speakerHelper.getAllQuranItem(account + "_noises").size());
            assertEquals(10, speakerHelper.getAllQuranItem(account + "_numbers").size());
        }
        assertEquals("تسجيلك تم بنجاح", toastText());
        // The next screen gets the name pair so it can build the account and table names.
        Intent intent = started(activity);
        assertEquals(Discription.class.getName(), intent.getComponent().getClassName());
        assertEquals("Sara", intent.getStringExtra("name"));
        assertEquals("Amr", intent.getStringExtra("familyName"));
    }

    @Test
    public void eachMissingFieldIsToldInFormOrder() {
        // An empty form is submitted repeatedly; each click must report the first field still
        // empty, which the loop then fills with "x". The order is name, family name, user,
        // password and age, then sex, then country.
        Inscription activity = Robolectric.buildActivity(Inscription.class).setup().get();
        String[] toasts = {"أدخل أسمك", "أدخل اسم عائلتك", "أدخل اسم المستخدم", "أدخل كلمة المرور", "أدخل عمرك"};
        int[] fields = {R.id.name, R.id.familyname, R.id.user, R.id.psw};
        for (int i = 0; i < toasts.length; i++) {
            activity.findViewById(R.id.subscribe).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            // After the fifth toast (age) there is no text field left to type, so age is picked
            // from the dialogs below.
            if (i < fields.length) {
                type(activity, fields[i], "x");
            }
        }
        activity.findViewById(R.id.age).performClick();
        choose(activity, "2000 - 2009");
        choose(activity, "2003");
        activity.findViewById(R.id.subscribe).performClick();
        assertEquals("أدخل جنسك", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.sex).performClick();
        choose(activity, "انثى");
        activity.findViewById(R.id.subscribe).performClick();
        assertEquals("أدخل بلدك", ShadowToast.getTextOfLatestToast());
        // Validation failures store nothing.
        assertEquals(0, new SpeakerHelper(activity).getAllSpeaker().size());
    }

    @Test
    public void anExistingAccountIsRefused() throws Exception {
        // Seeds an existing mouth account for the same name pair.
        Support.signUp("Ali", "Ben", "mouth");
        form("Ali", "Ben").findViewById(R.id.subscribe).performClick();
        assertEquals("هذا الحساب موجود", ShadowToast.getTextOfLatestToast());
        // the same user name and password under another name
        form("Omar", "Zed").findViewById(R.id.subscribe).performClick();
        assertEquals("هذا الحساب موجود", ShadowToast.getTextOfLatestToast());
        // Only the seeded row remains: neither refused form added one.
        assertEquals(1, new SpeakerHelper(Robolectric.setupActivity(Inscription.class)).getAllSpeaker().size());
    }

    @Test
    public void aFailedUploadShowsTheFailureAndStoresNothing() throws Exception {
        // a file where the account's folder goes makes the server's write fail
        UPLOADS.mkdirs();
        // The mkdirs call above makes sure the uploads folder exists, so these plain files can
        // take the place of both account folders.
        new File(UPLOADS, "Nadia_Kas_mouth").createNewFile();
        new File(UPLOADS, "Nadia_Kas_ear").createNewFile();
        Inscription activity = form("Nadia", "Kas");
        activity.findViewById(R.id.subscribe).performClick();
        // Waits for the first toast, which comes only once the upload has answered.
        Support.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getLatestToast() != null;
            }
        });
        assertEquals("تأكد باتصالك مع الإنترنت", toastText());
        // No row is stored unless the upload succeeded.
        assertEquals(0, new SpeakerHelper(activity).getAllSpeaker().size());
    }

    @Test
    public void aFailedWriteToTheStorageIsTold() throws Exception {
        // a file where the speaker's folder goes makes writing speaker.txt fail
        File folder = new File("/sdcard/Hind");
        // Clears anything left at that path, folder included, so that createNewFile can put a
        // plain file there.
        FileUtils.deleteQuietly(folder);
        folder.createNewFile();
        try {
            Inscription activity = form("Hind", "Lam");
            activity.findViewById(R.id.subscribe).performClick();
            assertEquals("الرجاء أن تحاول تسجيل بعد التأكد", ShadowToast.getTextOfLatestToast());
            assertEquals(0, new SpeakerHelper(activity).getAllSpeaker().size());
        } finally {
            // Removes the blocking file so that later tests can create the folder.
            folder.delete();
        }
    }

    @Test
    public void settingsOpensTheMainScreenAndTheToolbarGoesBack() {
        Inscription activity = Robolectric.buildActivity(Inscription.class).setup().get();
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // Fires the settings item directly through the toolbar's menu; MainActivity must be
        // started.
        toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0);
        assertEquals(MainActivity.class.getName(), started(activity).getComponent().getClassName());
        // The toolbar's navigation button is its ImageButton; pressing it must finish the
        // activity.
        Support.find(toolbar, ImageButton.class).performClick();
        assertTrue(activity.isFinishing());
    }
}

/*
 * Robolectric tests of MainActivity: the intro shown when there is no account, back during the
 * splash, sign-in with its checks, password recovery from the drawer, and the drawer's account
 * count and share item. start() builds the activity and advances the main looper past the splash.
 * startWithAccount() first signs up the same name pair at both positions, so two speaker rows
 * exist. Sign-in and recovery are driven through typed fields, dialogs and clicks, and results are
 * read from toasts and the started intent.
 */
package dz.ito.saykoran;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static android.os.Looper.getMainLooper;
import static dz.ito.saykoran.Support.choose;
import static dz.ito.saykoran.Support.started;
import static dz.ito.saykoran.Support.toastText;
import static dz.ito.saykoran.Support.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advances the clock 1300 ms so that the delayed work after the splash has run and
        // fragment1 is in place.
        shadowOf(getMainLooper()).idleFor(1300, TimeUnit.MILLISECONDS);
        return activity;
    }

    /**
     * Two sign-ups, mouth and ear, give two rows; the drawer count test expects 2.
     */
    private MainActivity startWithAccount() throws Exception {
        Support.signUp("Ali", "Ben", "mouth");
        Support.signUp("Ali", "Ben", "ear");
        return start();
    }

    /**
     * Fires a navigation menu item as if it were tapped and returns the latest dialog, which for
     * items that show one is the dialog just opened.
     */
    private Dialog drawer(MainActivity activity, int id) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void withoutAccountTheIntroOpensSignUp() {
        MainActivity activity = start();
        // With no account the first fragment is the app description, whose button leads to
        // sign-up.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("fragment1") instanceof AppDiscribe);
        activity.findViewById(R.id.next_to_subscribe).performClick();
        assertEquals(Inscription.class.getName(), started(activity).getComponent().getClassName());
    }

    @Test
    public void backDuringTheSplashLeaves() {
        // No idling here: back is pressed while the splash is still showing and must finish the
        // activity.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signInOpensTheCardsOfTheChosenPosition() throws Exception {
        MainActivity activity = startWithAccount();
        // With an account the first fragment is the sign-in form.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("fragment1") instanceof Main1);
        type(activity, R.id.username, "user");
        type(activity, R.id.password, "pass");
        activity.findViewById(R.id.text_record_method).performClick();
        // Choosing the ear option in the method dialog sets the position that is carried to the
        // cards.
        ShadowDialog.getLatestDialog().findViewById(R.id.at_ear).performClick();
        activity.findViewById(R.id.signIn).performClick();
        // Sign-in opens the next screen only after a delay, so the clock is moved 600 ms first.
        shadowOf(getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        Intent intent = started(activity);
        assertEquals(QuraanCard.class.getName(), intent.getComponent().getClassName());
        assertEquals("Ali", intent.getStringExtra("name"));
        assertEquals("Ben", intent.getStringExtra("familyName"));
        assertEquals("ear", intent.getStringExtra("position"));
    }

    @Test
    public void signInChecksEachFieldAndTellsWhenNoAccountMatches() throws Exception {
        MainActivity activity = startWithAccount();
        // Fields are checked in order, user name, then password, then recording method, with one
        // toast per click.
        activity.findViewById(R.id.signIn).performClick();
        assertEquals("ادخل اسم المستخدم", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.username, "user");
        activity.findViewById(R.id.signIn).performClick();
        assertEquals("ادخل كلمة السر", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.password, "wrong");
        activity.findViewById(R.id.signIn).performClick();
        assertEquals("إختر وضعية التسجيل", ShadowToast.getTextOfLatestToast());
        // The method can also be chosen from a list; the chosen text is copied into
        // text_record_method.
        activity.findViewById(R.id.record_method).performClick();
        choose(activity, "الهاتف مقابل الوجه");
        assertEquals("الهاتف مقابل الوجه", ((TextView) activity.findViewById(R.id.text_record_method)).getText());
        activity.findViewById(R.id.signIn).performClick();
        shadowOf(getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        // A wrong password matches no row: the toast starts with the expected prompt and no screen
        // is started.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("افتح حساب"));
        assertNull(started(activity));
    }

    @Test
    public void passwordRecoveryShowsUserNameAndPassword() throws Exception {
        MainActivity activity = startWithAccount();
        // Recovery needs the name, family name and age (the year given at sign-up) of an existing
        // account.
        Dialog dialog = drawer(activity, R.id.passwordRecovery);
        ((TextView) dialog.findViewById(R.id.yourName)).setText("Ali");
        ((TextView) dialog.findViewById(R.id.youFamilyNmae)).setText("Ben");
        ((TextView) dialog.findViewById(R.id.yourAge)).setText("1985");
        dialog.findViewById(R.id.recover).performClick();
        // The toast must show both the user name and the password, and the dialog then closes.
        assertTrue(toastText().contains("اسم المستخدم : user"));
        assertTrue(toastText().contains("كلمه السر : pass"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void passwordRecoveryChecksItsFields() throws Exception {
        MainActivity activity = startWithAccount();
        Dialog dialog = drawer(activity, R.id.passwordRecovery);
        // Each click reports the first empty field, which the loop then fills with "1990". With
        // all three set to "1990" no account matches, so the last toast is the wrong-information
        // one and the dialog closes.
        String[] toasts = {"أدخل الاسم", "أدخل اسم العائلة", "أدخل العمر", "المعلومات خاطئة"};
        int[] fields = {R.id.yourName, R.id.youFamilyNmae, R.id.yourAge};
        for (int i = 0; i < toasts.length; i++) {
            dialog.findViewById(R.id.recover).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            if (i < fields.length) {
                ((TextView) dialog.findViewById(fields[i])).setText("1990");
            }
        }
        assertFalse(dialog.isShowing());
        dialog = drawer(activity, R.id.passwordRecovery);
        // Cancel closes a freshly opened recovery dialog.
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void passwordRecoveryWithoutAccount() {
        // With no account, even the empty form gets the no-account toast rather than a
        // missing-field one.
        Dialog dialog = drawer(start(), R.id.passwordRecovery);
        dialog.findViewById(R.id.recover).performClick();
        assertEquals("ليس هناك حساب", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerCountsTheAccountRowsAndShares() throws Exception {
        MainActivity activity = startWithAccount();
        // Counts speaker rows, so one name pair at two positions shows 2.
        drawer(activity, R.id.accountsNumber);
        assertEquals("الحسابات المفتوحة : 2", toastText());
        drawer(activity, R.id.menu_item_share);
        // Share starts a chooser wrapping an ACTION_SEND intent whose text ends with the app's
        // package id.
        Intent chooser = started(activity);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=dz.ito.saykoran"));
    }
}

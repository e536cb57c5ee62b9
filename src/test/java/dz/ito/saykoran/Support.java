package dz.ito.saykoran;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.apache.commons.io.FileUtils;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.net.BindException;
import java.util.List;
import java.util.concurrent.Callable;

import sayKoran.HandlePost;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The upload server stand-in, /sdcard, accounts made through DoSubscribe, and waiting for uploads. */
final class Support {
    static final File UPLOADS = new File("target/uploads");
    private static boolean serverStarted;

    static void startServer() throws Exception {
        new File("/sdcard").mkdirs();
        if (!serverStarted) {
            FileUtils.deleteQuietly(UPLOADS);
            try {
                HandlePost.start(UPLOADS);
            } catch (BindException e) {
                // already started by a test class loaded in another sandbox
            }
            serverStarted = true;
        }
    }

    /** Runs the main looper until the condition holds, while the uploads go on in the background. */
    static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(10);
        }
    }

    /** Signs up one position of an account as Inscription does, through the server stand-in. */
    static void signUp(String name, String familyName, String position) throws Exception {
        startServer();
        // a test may have left a file there to make uploads fail
        FileUtils.deleteQuietly(new File(UPLOADS, name + "_" + familyName + "_" + position));
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final SpeakerHelper speakerHelper = new SpeakerHelper(activity);
        final int before = speakerHelper.getAllSpeaker().size();
        new DoSubscribe(activity).loadFileToServer(name, familyName, "user", "pass", "DZ", "ذكر", "1985",
                position, null, null);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return speakerHelper.getAllSpeaker().size() > before;
            }
        });
        // DoSubscribe opened Discription: not what the tests after it look for
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Picks an item of the popup menu that is showing, as a user's tap does. */
    static void choose(Activity activity, String title) {
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        ListView list = (ListView) find(windows.get(windows.size() - 1), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItem) list.getAdapter().getItem(i)).getTitle().toString().equals(title)) {
                list.performItemClick(null, i, list.getAdapter().getItemId(i));
                shadowOf(getMainLooper()).idle();
                return;
            }
        }
        fail("no menu item " + title);
    }

    static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The next activity that the given one started, passing over permission requests. */
    static Intent started(Activity activity) {
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null && !Intent.ACTION_CHOOSER.equals(intent.getAction()));
        return intent;
    }

    /** The text of the latest toast, whether made with makeText or with a custom view. */
    static String toastText() {
        View view = ShadowToast.getLatestToast().getView();
        return view == null ? ShadowToast.getTextOfLatestToast() : texts(view).trim();
    }

    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i))).append('\n');
        }
        return all.toString();
    }
}

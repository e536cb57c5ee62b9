/*
 * Runs Robolectric tests of the Recording screen against a fake microphone. A ShadowAudioRecord
 * source provider feeds a fixed 3200-byte sample buffer and then nothing. openFromCard signs an
 * account up, taps the first card of a tab on QuraanCard and builds Recording from the intent that
 * tap started. The tests then record, play and send, and check the local wav, the uploaded copy,
 * the word's done flag and the toast. The fed counter is the state that ties the microphone reads
 * to recorded(), which waits until every sample has been taken.
 */
package dz.ito.saykoran;

import android.content.Intent;
import android.media.AudioRecord;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import static android.os.Looper.getMainLooper;
import static dz.ito.saykoran.Support.UPLOADS;
import static dz.ito.saykoran.Support.started;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecordingTest {
    private final SpeakerHelper speakerHelper = new SpeakerHelper(RuntimeEnvironment.getApplication());
    // 100 ms of 16-bit mono at 16000 Hz
    private final byte[] samples = new byte[3200];
    /**
     * Shared between the microphone reads and recorded(), which polls it.
     */
    private final AtomicInteger fed = new AtomicInteger();

    @Before
    public void microphone() {
        for (int i = 0; i < samples.length; i++) {
            // A varying pattern, so comparing the wav's body shows the bytes were copied in order.
            samples[i] = (byte) (i * 7);
        }
        // the microphone gives these samples, then nothing
        ShadowAudioRecord.setSourceProvider(new ShadowAudioRecord.AudioRecordSourceProvider() {
            @Override
            public ShadowAudioRecord.AudioRecordSource get(AudioRecord audioRecord) {
                return new ShadowAudioRecord.AudioRecordSource() {
                    @Override
                    public int readInByteArray(byte[] audioData, int offset, int size, boolean isBlocking) {
                        // Gives at most what is left. With reads of 1024 bytes this returns 1024,
                        // 1024, 1024, 128 and then 0 for good.
                        int n = Math.min(size, samples.length - fed.get());
                        System.arraycopy(samples, fed.get(), audioData, offset, n);
                        fed.addAndGet(n);
                        return n;
                    }
                };
            }
        });
    }

    @After
    public void firstTab() {
        // Tests here move the pager, which sets this static field, so it is reset as in
        // QuraanCardTest.
        MyData.pagerPosition = 0;
    }

    /** Signs up, then opens the first word of a tab through a click on its card. */
    private Recording openFromCard(String position, int tab) throws Exception {
        Support.signUp("Ali", "Ben", position);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuraanCard.class)
                .putExtra("name", "Ali").putExtra("familyName", "Ben").putExtra("position", position);
        QuraanCard card = Robolectric.buildActivity(QuraanCard.class, intent).setup().get();
        ((ViewPager) card.findViewById(R.id.container)).setCurrentItem(tab);
        shadowOf(getMainLooper()).idle();
        // Tapping a card starts Recording for that word; started skips permission requests to get
        // that intent.
        QuraanCardTest.page(card, tab).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Built from the started intent so Recording gets the card's extras.
        return Robolectric.buildActivity(Recording.class, started(card)).setup().get();
    }

    private void recorded() throws Exception {
        Support.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // True once all 3200 bytes have been read.
                return fed.get() == samples.length;
            }
        });
    }

    @Test
    public void aHeldRecordIsPlayedSentAndTheWordMarkedDone() throws Exception {
        // Tab 4 holds the noises; its first word is recorded to /sdcard/Ali/Kitchen.wav.
        final Recording recording = openFromCard("mouth", 4);
        View record = recording.findViewById(R.id.record);
        final TextView time = (TextView) recording.findViewById(R.id.time);
        // Nothing has been recorded yet, so play and send are disabled.
        assertFalse(recording.findViewById(R.id.play).isEnabled());
        assertFalse(recording.findViewById(R.id.send).isEnabled());
        // Recording lasts while the button is held, from this press down to the release below.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        recorded();
        // the Timer's first tick shows the first second
        Support.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return time.getText().toString().equals("0:01");
            }
        });
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));

        byte[] wav = FileUtils.readFileToByteArray(new File("/sdcard/Ali/Kitchen.wav"));
        assertEquals("RIFF", new String(wav, 0, 4, "US-ASCII"));
        // A 44-byte header starting with "RIFF", then exactly the fed samples.
        assertArrayEquals(samples, Arrays.copyOfRange(wav, 44, wav.length));

        recording.findViewById(R.id.play).performClick();
        Support.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Playback shows the length as 0.1, the 100 ms that was fed.
                return time.getText().toString().endsWith(" / 0.1");
            }
        });

        recording.findViewById(R.id.send).performClick();
        Support.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return recording.isFinishing();
            }
        });
        // The server stored a byte-for-byte copy under the account's folder.
        assertArrayEquals(wav, FileUtils.readFileToByteArray(new File(UPLOADS, "Ali_Ben_mouth/Kitchen.wav")));
        QuranItem noise = speakerHelper.getAllQuranItem("Ali_Ben_mouth_noises").get(0);
        assertEquals("1", noise.getChecked());
        // The stored time is the recording's length in milliseconds.
        assertEquals("100", noise.getTime());
        assertEquals("تم إرسال التسجيل", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedSendLeavesTheWordToRecord() throws Exception {
        Recording recording = openFromCard("ear", 0);
        // a file where the account's folder is makes the server's write fail
        File folder = new File(UPLOADS, "Ali_Ben_ear");
        // signUp left a folder here holding speaker.txt. It is removed so a plain file can take
        // its place.
        FileUtils.deleteDirectory(folder);
        folder.createNewFile();
        // Here a click starts recording and the second click stops it.
        recording.findViewById(R.id.record).performClick();
        recorded();
        recording.findViewById(R.id.record).performClick();
        assertTrue(recording.findViewById(R.id.send).isEnabled());
        recording.findViewById(R.id.send).performClick();
        Support.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getLatestToast() != null;
            }
        });
        assertEquals("تأكد باتصالك مع الإنترنت", ShadowToast.getTextOfLatestToast());
        // The failed send leaves the first sura not done.
        assertEquals("0", speakerHelper.getAllQuranItem("Ali_Ben_ear").get(0).getChecked());
        assertFalse(recording.isFinishing());
    }
}

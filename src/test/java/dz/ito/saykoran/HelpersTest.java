/*
 * Checks that Timer and PlayTimer each post a tick to a given handler, and that the audio,
 * sampling and text helpers return known values.
 */
package dz.ito.saykoran;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void timersTickAndTheAudioHelpersMeasure() throws Exception {
        final List<String> ticks = new ArrayList<String>();
        // Records each message as "what minut:scond s", so one string shows which timer sent it
        // and what it carried.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                ticks.add(msg.what + " " + msg.getData().getInt("minut") + ":" + msg.getData().getInt("scond")
                        + " " + msg.getData().getInt("s"));
            }
        };
        Timer timer = new Timer(handler);
        PlayTimer playTimer = new PlayTimer(handler);
        // Runs until two ticks have arrived; both timers are stopped right after.
        Support.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ticks.size() >= 2;
            }
        });
        timer.stopTimer(false);
        playTimer.stopPlayTimer(false);
        // A record tick carries 0 minutes and 1 second with no "s"; a play tick carries s = 1 with
        // no minutes or seconds.
        assertTrue(ticks.contains(Constant.RECORD_TIME + " 0:1 0"));
        assertTrue(ticks.contains(Constant.PLAY_TIME + " 0:0 1"));

        // 32000 bytes at 16000 Hz with 2 bytes a frame is one second, or 1000 ms.
        assertEquals(1000, AudioUtils.calculateAudioLength(32000, 16000, 2));
        // 200 s of 16-bit audio: bytes per channel times 1000 pass the int range
        assertEquals(200000, AudioUtils.calculateAudioLength(32000 * 200, 16000, 2));
        // Seven values go into 2 groups: the expected maxima and minima are those of {1, -2, 3}
        // and {4, -5, 6}, so the trailing 9 is counted in neither.
        short[][] extremes = SamplingUtils.getExtremes(new short[] {1, -2, 3, 4, -5, 6, 9}, 2);
        assertArrayEquals(new short[] {3, -2}, extremes[0]);
        assertArrayEquals(new short[] {6, -5}, extremes[1]);
        assertEquals(22f, TextUtils.getFontSize(RuntimeEnvironment.getApplication(),
                android.R.attr.textAppearanceLarge), 0f);
    }
}

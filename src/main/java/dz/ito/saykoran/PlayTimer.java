/*
 * Runs a background thread, started by the constructor, that posts a rising tick count to the
 * given handler about every 100 ms while timeUp stays true.
 */
package dz.ito.saykoran;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * Sends a tick message (what = 3, key "s") to the handler every 100 ms
 * until stopPlayTimer(false) is called.
 */
public class PlayTimer
{
    private Handler handler;
    private String playTime;
    /**
     * Volatile so the loop sees a change made from another thread; setting it false ends the loop
     * after the current sleep.
     */
    private volatile boolean timeUp;
    private thread timerThread = new thread();

    public PlayTimer(Handler handler)
    {
        this.handler = handler;
        timeUp = true;
        // A Java Thread can only be started once, so timing again needs a new PlayTimer.
        timerThread.start();
    }

    public void stopPlayTimer(boolean stopRecord)
    {
        this.timeUp = stopRecord;
    }

    public class thread extends Thread
    {
        private int tickCount;

        @Override
        public void run()
        {
            while (timeUp)
            {
                // The first message carries 1, so a count of 10 means about one second has passed.
                tickCount++;
                Message msg = handler.obtainMessage(Constant.PLAY_TIME);
                Bundle sData = new Bundle();
                sData.putInt("s", tickCount);
                msg.setData(sData);
                handler.sendMessage(msg);
                try {
                    sleep(100);
                } catch (Exception e) {}
            }
        }
    }
}

/*
 * Counts elapsed time on a background thread started by the constructor. About once a second it
 * sends a RECORD_TIME message holding the seconds and minutes to the given handler, until
 * stopTimer(false).
 */
package dz.ito.saykoran;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class Timer 
{
	private Handler handler;
	private volatile boolean timeUp;
	private thread ticker = new thread();
	public Timer(Handler h)
	{
		handler = h;
		timeUp = true;
		ticker.start();
	}
	public void stopTimer(boolean b)
	{
		timeUp = b;
	}
	private String playTime;
	// Thread qui tourne le timer incrementant d'une seconde a chaque 1000ms
		public class thread extends Thread
		{
			private int secondes = 0;
			private int minutes = 0;

			@Override
			public void run() {
				while (timeUp) {
					secondes++;
					Message message = handler
							.obtainMessage(Constant.RECORD_TIME);
					Bundle bundle = new Bundle();
					bundle.putInt("scond", secondes);
					bundle.putInt("minut", minutes);
					message.setData(bundle);
					handler.sendMessage(message);
					try {
						sleep(1000);
					} catch (Exception e) {
					}
					// Rollover happens after the send, so messages read seconds 1 to 60: (60, 0)
					// is followed by (1, 1).
					if (secondes == 60) {
						minutes++;
						secondes = 0;
					}
				}
			}
		}
}

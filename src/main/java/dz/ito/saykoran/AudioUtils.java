/*
 * Converts an audio byte count to milliseconds; 88200 bytes, 44100 Hz, 1 channel gives 2000.
 */
package dz.ito.saykoran;

public final class AudioUtils {

    public static int calculateAudioLength(int byteCount, int sampleRate, int audioChannel)
    {
        int length = (int) ((byteCount / audioChannel) * 1000L / sampleRate);

        return length;
    }
}

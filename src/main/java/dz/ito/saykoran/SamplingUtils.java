/*
 * Reduces a buffer of 16-bit samples to one {max, min} pair per equal-length chunk.
 */
package dz.ito.saykoran;

import java.util.Arrays;

public final class    SamplingUtils {

    // Splits the buffer into equal chunks and returns {max, min} for each chunk
    public static short[][] getExtremes(short[] buf, int centroids) {
        short[][]   v = new short[centroids][];
        // Chunk length rounds down, so the last buf.length % centroids samples are skipped; for
        // example, 10 samples in 3 chunks use only indices 0–8. A centroids value of 0 throws
        // ArithmeticException.
        int         len = buf.length / centroids;
        for (int i = 0; i < centroids; i++) {
            short[] currBuf = Arrays.copyOfRange(buf,i*len,Math.min((i+1)*len, buf.length));
            short minVal = Short.MAX_VALUE;
            short maxVal = Short.MIN_VALUE;
            for (short val : currBuf) {
                minVal = (short)Math.min(minVal, val);
                maxVal = (short)Math.max(maxVal, val);
            }
            v[i] = new short[]{maxVal, minVal};
        }
        return v;
    }


}

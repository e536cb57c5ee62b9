/*
 * Holds one public static int shared process-wide, starting at zero.
 */
package dz.ito.saykoran;

public class MyData {
    public static int pagerPosition = 0;
}

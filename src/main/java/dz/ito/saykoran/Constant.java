/*
 * Three distinct int codes, 1 to 3, shared by implementing or referencing classes.
 */
package dz.ito.saykoran;

public interface Constant {
    int MESSAGE_READ = 1;
    int RECORD_TIME = 2;
    int PLAY_TIME = 3;

}

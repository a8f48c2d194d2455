/*
 * Static fields that hold playback timestamps shared between classes, plus a fixed byte frame
 * padded with zeros to a set length.
 */
package app.model;

import java.util.Arrays;

public class PlaybackTiming {
    /**
     * Milliseconds since the epoch, written by PlaybackCompletionListener each time a player it is
     * attached to completes.
     */
    public static long lastCompletionTime;
    public static long lastPlayTime;
    // Zero-padded to 104 bytes
    public static byte[] silentFrame = Arrays.copyOf(new byte[]{(byte)255,(byte)251,16,(byte)196,0,3,-127,-12,1,38,96,0,64,32,89,-128,35,72,0,9,116,0,1,18,3,-1,-1,-1,-1,-2,-97,99,-65,-47,122,63,93,1,-1,-1,-1,-1,-2,-115,-83,108,49,66,-61,2,-57,12,9,-122,-125,-88,122,58,104,76,65,77,69,51,46,57,56,46,50}, 104);
}

package app.model;

import java.util.Arrays;

/**
 * Process-wide static timing values shared by every caller. lastCompletionTime is written by
 * PlaybackCompletionListener.
 */
public class PlaybackTiming {
    public static long lastCompletionTime;
    public static long lastPlayTime;
    // Zero-padded to 104 bytes
    public static byte[] encodedData = Arrays.copyOf(new byte[]{(byte)255,(byte)251,(byte)16,(byte)196,(byte)0,(byte)3,(byte)-127,(byte)-12,(byte)1,(byte)38,(byte)96,(byte)0,(byte)64,(byte)32,(byte)89,(byte)-128,(byte)35,(byte)72,(byte)0,(byte)9,(byte)116,(byte)0,(byte)1,(byte)18,(byte)3,(byte)-1,(byte)-1,(byte)-1,(byte)-1,(byte)-2,(byte)-97,(byte)99,(byte)-65,(byte)-47,(byte)122,(byte)63,(byte)93,(byte)1,(byte)-1,(byte)-1,(byte)-1,(byte)-1,(byte)-2,(byte)-115,(byte)-83,(byte)108,(byte)49,(byte)66,(byte)-61,(byte)2,(byte)-57,(byte)12,(byte)9,(byte)-122,(byte)-125,(byte)-88,(byte)122,(byte)58,(byte)104,(byte)76,(byte)65,(byte)77,(byte)69,(byte)51,(byte)46,(byte)57,(byte)56,(byte)46,(byte)50}, 104);
}

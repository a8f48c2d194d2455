/*
 * Holds a fixed 104-byte array in the static tableData, filled once when the class is first
 * loaded. timeStart and timeEnd are static longs that nothing in this class assigns, so they read
 * 0 until they are set.
 */
package app.progress;

public class LookupTable {
   public static long timeEnd;
   /**
    * Every read returns the same array object, so a change made through any reference is seen by
    * all readers.
    */
   public static byte[] tableData;
   public static long timeStart;

   // Fixed 104-byte block; entries not set below stay zero.
   static {
      byte length = 104;
      byte[] table = new byte[length];
      table[0] = -1;
      table[1] = -5;
      table[2] = 16;
      table[3] = -60;
      table[5] = 3;
      table[6] = -127;
      table[7] = -12;
      table[8] = 1;
      table[9] = 38;
      table[10] = 96;
      table[12] = 64;
      table[13] = 32;
      table[14] = 89;
      table[15] = -128;
      table[16] = 35;
      table[17] = 72;
      table[19] = 9;
      table[20] = 116;
      table[22] = 1;
      table[23] = 18;
      table[24] = 3;
      table[25] = -1;
      table[26] = -1;
      table[27] = -1;
      table[28] = -1;
      table[29] = -2;
      table[30] = -97;
      table[31] = 99;
      table[32] = -65;
      table[33] = -47;
      table[34] = 122;
      table[35] = 63;
      table[36] = 93;
      table[37] = 1;
      table[38] = -1;
      table[39] = -1;
      table[40] = -1;
      table[41] = -1;
      table[42] = -2;
      table[43] = -115;
      table[44] = -83;
      table[45] = 108;
      table[46] = 49;
      table[47] = 66;
      table[48] = -61;
      table[49] = 2;
      table[50] = -57;
      table[51] = 12;
      table[52] = 9;
      table[53] = -122;
      table[54] = -125;
      table[55] = -88;
      table[56] = 122;
      table[57] = 58;
      table[58] = 104;
      table[59] = 76;
      table[60] = 65;
      table[61] = 77;
      table[62] = 69;
      table[63] = 51;
      table[64] = 46;
      table[65] = 57;
      table[66] = 56;
      table[67] = 46;
      table[68] = 50;
      // Assigned only after every entry is written; class initialization makes the filled array
      // visible to any thread that uses the class.
      tableData = table;
   }
}

/*
 * Decodes a long into a string by handing it and a fixed three-entry table to StringTableLookup.
 */
package app.codec;

public class StringDecoder {

    private static final String[] table = new String[3];

    static {
        table[0] = "";
        table[1] = "";
        table[2] = "";
    }

    public static String decode(long val) {
        return StringTableLookup.lookup(val, table);
    }
}

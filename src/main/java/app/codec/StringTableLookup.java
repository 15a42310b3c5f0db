package app.codec;

/**
 * StringDecoder's table lookup. It decodes nothing: a value comes back as its own number in
 * decimal text, so one number always gives one text and two numbers two texts.
 */
class StringTableLookup {

    static String lookup(long val, String[] table) {
        return Long.toString(val);
    }
}

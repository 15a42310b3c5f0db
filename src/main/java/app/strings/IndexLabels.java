/*
 * Builds a label for a list index: one decoded label for index 0, otherwise the index set between
 * two decoded strings.
 */
package app.strings;

import app.codec.StringDecoder;

public final class IndexLabels {
    public static String labelFor(int index) {
        if (index == 0) {
            return StringDecoder.decode(80564996538368L);
        } else {
            return StringDecoder.decode(80569291505664L) + index + StringDecoder.decode(80577881440256L);
        }
    }
}

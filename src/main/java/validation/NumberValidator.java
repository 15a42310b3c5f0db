package validation;

/**
 * Checks typed numbers before they are parsed.
 */
public final class NumberValidator {

    private NumberValidator() {
    }

    /**
     * True for a non-empty text made only of digits (any script's) that Integer.parseInt reads,
     * i.e. within an int's range.
     */
    public static boolean isNumeric(String text) {
        if (text == null || text.isEmpty() || !text.chars().allMatch(Character::isDigit)) {
            return false;
        }
        try {
            Integer.parseInt(text);
            return true;
        } catch (NumberFormatException tooLong) {
            return false;
        }
    }
}

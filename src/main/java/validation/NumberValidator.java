package validation;

/**
 * Checks typed numbers before they are parsed.
 */
public final class NumberValidator {

    private NumberValidator() {
    }

    /**
     * True for a non-empty text made only of digits (any script's), which Integer.parseInt reads.
     */
    public static boolean isNumeric(String text) {
        return text != null && !text.isEmpty() && text.chars().allMatch(Character::isDigit);
    }
}

/*
 * Fills four int tables indexed by Orientation ordinal in the static initializer. The first and
 * last give each orientation its own number, TOP_TO_BOTTOM 1, BOTTOM_TO_TOP 2, LEFT_TO_RIGHT 3,
 * RIGHT_TO_LEFT 4. The second marks only TOP_TO_BOTTOM and the third only LEFT_TO_RIGHT with 1, so
 * every other orientation reads 0 there.
 */
package layout;

public final class OrientationSwitchMap {
    public static final int[] $SwitchMap$layout$Orientation = new int[Orientation.values().length];
    public static final int[] $SwitchMap$layout$Orientation$;
    public static final int[] $SwitchMap$layout$Orientation$$;
    public static final int[] $SwitchMap$layout$Orientation$$$;

    static {
        Orientation topToBottom = Orientation.TOP_TO_BOTTOM;
        $SwitchMap$layout$Orientation[topToBottom.ordinal()] = 1;
        Orientation bottomToTop = Orientation.BOTTOM_TO_TOP;
        $SwitchMap$layout$Orientation[bottomToTop.ordinal()] = 2;
        Orientation leftToRight = Orientation.LEFT_TO_RIGHT;
        $SwitchMap$layout$Orientation[leftToRight.ordinal()] = 3;
        Orientation rightToLeft = Orientation.RIGHT_TO_LEFT;
        $SwitchMap$layout$Orientation[rightToLeft.ordinal()] = 4;
        $SwitchMap$layout$Orientation$ = new int[Orientation.values().length];
        // Example: indexing this table with BOTTOM_TO_TOP's ordinal yields 0, since only
        // TOP_TO_BOTTOM is set.
        $SwitchMap$layout$Orientation$[topToBottom.ordinal()] = 1;
        $SwitchMap$layout$Orientation$$ = new int[Orientation.values().length];
        // Only LEFT_TO_RIGHT gets 1 here; the other three slots stay 0.
        $SwitchMap$layout$Orientation$$[leftToRight.ordinal()] = 1;
        $SwitchMap$layout$Orientation$$$ = new int[Orientation.values().length];
        $SwitchMap$layout$Orientation$$$[topToBottom.ordinal()] = 1;
        $SwitchMap$layout$Orientation$$$[bottomToTop.ordinal()] = 2;
        $SwitchMap$layout$Orientation$$$[leftToRight.ordinal()] = 3;
        $SwitchMap$layout$Orientation$$$[rightToLeft.ordinal()] = 4;
    }
}

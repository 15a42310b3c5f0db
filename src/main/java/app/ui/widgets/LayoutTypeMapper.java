/*
 * Maps integer layout codes, given directly or read through AppContext by resource key, to
 * orientation and cell-type enums, falling back to the first value of each for unrecognised codes.
 */
package app.ui.widgets;

import com.valnelio.retailakbase.ui.base.AppContext;

public class LayoutTypeMapper {

    public enum Orientation {
        ORIENTATION_VERTICAL,
        ORIENTATION_HORIZONTAL,
        ORIENTATION_GRID,
        ORIENTATION_FLEXIBLE_ROW,
    }

    public static Orientation orientationFromCode(Integer code) {
        // Codes 0, 1 and 2 give vertical, horizontal and grid; any other code gives vertical.
        if (code == 0)
            return Orientation.ORIENTATION_VERTICAL;
        else if (code == 1)
            return Orientation.ORIENTATION_HORIZONTAL;
        else if (code == 2)
            return Orientation.ORIENTATION_GRID;
        else
            return Orientation.ORIENTATION_VERTICAL;
    }

    public static Orientation orientationFromKey(int key) {
        return orientationFromCode(AppContext.getInteger(key));
    }

    public enum CellType {
        CELL_TYPE_VIEW_1,
        CELL_TYPE_VIEW_2,
        CELL_TYPE_VIEW_3,
        CELL_TYPE_VIEW_4,
        CELL_TYPE_VIEW_5,
        ORIENTATION_CUSTOM,
    }

    public static CellType cellTypeFromCode(Integer code) {
        // Several codes share a type: 0, 1 and 7 give CELL_TYPE_VIEW_1, 2 and 8 give VIEW_2, 3 and
        // 9 give VIEW_3, while 4, 5 and 6 map one to one and anything else falls back to VIEW_1.
        if (code == 0 || code == 1 || code == 7)
            return CellType.CELL_TYPE_VIEW_1;
        else if (code == 2 || code == 8)
            return CellType.CELL_TYPE_VIEW_2;
        else if (code == 3 || code == 9)
            return CellType.CELL_TYPE_VIEW_3;
        else if (code == 4)
            return CellType.CELL_TYPE_VIEW_4;
        else if (code == 5)
            return CellType.CELL_TYPE_VIEW_5;
        else if (code == 6)
            return CellType.ORIENTATION_CUSTOM;
        else
            return CellType.CELL_TYPE_VIEW_1;
    }

    public static CellType cellTypeFromKey(int key) {
        return cellTypeFromCode(AppContext.getInteger(key));
    }
}

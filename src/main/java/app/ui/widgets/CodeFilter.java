/*
 * Reports whether a code is allowed: "25" and "11" give false, anything else true.
 */
package app.ui.widgets;

public class CodeFilter {
    public static boolean isAllowedCode(String code) {
        boolean res = true;

        switch (code) {
            case "25":
            case "11": {
                res = false;
                break;
            }
        }

        return res;
    }

}

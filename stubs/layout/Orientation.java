// Stand-in for the enum of the library whose switch map the app copied (layout.OrientationSwitchMap;
// no served library holds an Orientation with these constants): the four directions that map names.
package layout;

public enum Orientation {
    TOP_TO_BOTTOM, BOTTOM_TO_TOP, LEFT_TO_RIGHT, RIGHT_TO_LEFT
}

// Stand-in for the zhpan indicator library's IndicatorOptions (not served), under the package of
// the app's copy of that library (app.indicator): the style an indicator is drawn with.
package app.indicator;

public class IndicatorOptions {
    private int checkedColor;
    private int normalColor;
    private int orientation;
    private int indicatorStyle;
    private int slideMode;
    private float normalSliderWidth;
    private float checkedSliderWidth;

    public void setCheckedColor(int checkedColor) {
        this.checkedColor = checkedColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
    }

    public void setSlideMode(int slideMode) {
        this.slideMode = slideMode;
    }

    public void setSliderWidth(float normalSliderWidth, float checkedSliderWidth) {
        this.normalSliderWidth = normalSliderWidth;
        this.checkedSliderWidth = checkedSliderWidth;
    }
}

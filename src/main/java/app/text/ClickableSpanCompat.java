package app.text;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable span drawn in the given colour, with or without an underline.
 */
public abstract class ClickableSpanCompat extends ClickableSpan {

    private final boolean underline;
    private final int color;

    public ClickableSpanCompat(boolean underline, int color) {
        this.underline = underline;
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(underline);
    }
}

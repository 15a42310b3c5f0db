/*
 * Shortens a TextView's text and adds a clickable label that switches it between a truncated form
 * and its full form. applyReadMore saves the full text in the view's tag and waits for one layout
 * pass. It then cuts the text at a line end, appends the label, and passes the result to
 * buildSpannedText, which turns the label into a span. Clicking the span restores the tag text and
 * calls applyReadMore again with the opposite expanded flag and the matching label. With expanded
 * true the text is cut at maxLines; with expanded false the whole text is shown followed by the
 * label.
 */
package app.util;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.valnelio.retailakbase.R;

import app.text.ClickableSpanCompat;

public class ReadMoreHelper
{
    private static SpannableStringBuilder buildSpannedText(Spanned wholeText,
                                                  final TextView textView,
                                                  final int maxLines,
                                                  final String readMoreText,
                                                  final int linkColor,
                                                  final boolean expanded,
                                                  final boolean clickableUnderline,
                                                  final boolean clickDisabled)
    {
        String str = wholeText.toString();
        SpannableStringBuilder newBuilder = new SpannableStringBuilder(wholeText);

        // indexOf finds the first occurrence of the label, and the span covers that range; if the
        // label is not found, the text is returned with no link.
        if (str.contains(readMoreText))
        {
            newBuilder.setSpan(new ClickableSpanCompat(clickableUnderline,linkColor){

                @Override
                public void onClick(View widget)
                {
                    // clickDisabled makes the link inert, but the calls made from a click always
                    // pass false, so it only affects the first rendering.
                    if(clickDisabled)
                        return;

                    if(expanded)
                    {
                        // Setting the same layout params again requests a new layout, which fires
                        // the global layout listener that applyReadMore registers next.
                        textView.setLayoutParams(textView.getLayoutParams());
                        // The tag holds the full text, so each toggle starts again from the
                        // untruncated text and never cuts an already cut string.
                        textView.setText(textView.getTag().toString(), TextView.BufferType.SPANNABLE);
                        textView.invalidate();

                        Logger.getInstance().log(ReadMoreHelper.class.getSimpleName(), "SeeLessClicked");

                        applyReadMore(textView,maxLines, AppUtils.getFormattedString(R.string.str_see_less),
                                linkColor,false,clickableUnderline,false);
                    }
                    else
                    {
                        textView.setLayoutParams(textView.getLayoutParams());
                        textView.setText(textView.getTag().toString(), TextView.BufferType.SPANNABLE);
                        textView.invalidate();

                        Logger.getInstance().log(ReadMoreHelper.class.getSimpleName(),"SeeMoreClicked");

                        applyReadMore(textView,maxLines, AppUtils.getFormattedString(R.string.str_txt_see_more),
                                linkColor,true,clickableUnderline,false);
                    }

                }
            },str.indexOf(readMoreText),str.indexOf(readMoreText) + readMoreText.length(),0);
        }
        return newBuilder;
    }

    public static void applyReadMore(final TextView view, final int maxLines, final String readMoreText, final int linkColor, final boolean expanded, final boolean clickableUnderline, final boolean clickDisabled)
    {
        // The tag is stored only when it is empty, so every later toggle reuses the first text
        // that was seen.
        if(view.getTag() == null)
            view.setTag(view.getText());

        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                // The listener removes itself first, so it runs only once per call even though the
                // setText calls below cause more layout passes.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                if(!expanded)
                {
                    // The end of the last line is the end of the text as laid out, so this branch
                    // keeps all of it and appends the label.
                    int lineEndIndex = view.getLayout().getLineEnd(view.getLayout().getLineCount() - 1);

                    String lineString = view.getText().subSequence(0,lineEndIndex) + " " + readMoreText;

                    view.setText(lineString);
                    view.setMovementMethod(LinkMovementMethod.getInstance());
                    // The joined string is parsed as HTML, and that result becomes the base text
                    // for the span.
                    view.setText(buildSpannedText(Html.fromHtml(view.getText().toString()),view,maxLines,readMoreText,linkColor,false,clickableUnderline,clickDisabled), TextView.BufferType.SPANNABLE);

                }
                else
                {

                    // A maxLines of 0 is treated as a single line.
                    if(maxLines == 0)
                    {
                        int lineEndIndex = view.getLayout().getLineEnd(0);

                        int endIdx = lineEndIndex - readMoreText.length() + 1;


                        // If the label is longer than the line, endIdx is negative and the text is
                        // left as it is.
                        if (endIdx >= 0 && endIdx <= view.getText().length())
                        {
                            String lineString = view.getText().subSequence(0, endIdx) + " " + readMoreText;

                            view.setText(lineString);
                            view.setMovementMethod(LinkMovementMethod.getInstance());
                            view.setText(buildSpannedText(Html.fromHtml(view.getText().toString()), view, maxLines, readMoreText,
                                    linkColor, true,clickableUnderline,clickDisabled), TextView.BufferType.SPANNABLE);
                        }
                    }
                    else if(maxLines > 0 && view.getLineCount() >= maxLines)
                    {
                        // Line maxLines - 1 is the last line allowed; for example, a maxLines of 3
                        // cuts at the end of the third line.
                        int lineEndIndex = view.getLayout().getLineEnd(maxLines - 1);

                        int endIdx = lineEndIndex - readMoreText.length() + 1;

                        if (endIdx >= 0 && endIdx <= view.getText().length())
                        {
                            String lineString = view.getText().subSequence(0, endIdx) + " " + readMoreText;

                            view.setText(lineString);
                            view.setMovementMethod(LinkMovementMethod.getInstance());
                            view.setText(buildSpannedText(Html.fromHtml(view.getText().toString()), view, maxLines, readMoreText,
                                    linkColor, true,clickableUnderline,clickDisabled), TextView.BufferType.SPANNABLE);
                        }
                    }
                    else
                    {
                        int lineEndIndex = view.getLayout().getLineEnd(view.getLayout().getLineCount() - 1);

                        String lineString = view.getText().subSequence(0,lineEndIndex) + " " + readMoreText;

                        view.setText(lineString);
                        view.setMovementMethod(LinkMovementMethod.getInstance());
                        view.setText(buildSpannedText(Html.fromHtml(view.getText().toString()),view,maxLines,readMoreText,linkColor,true,clickableUnderline,clickDisabled), TextView.BufferType.SPANNABLE);
                    }
                }
            }
        });
    }
}

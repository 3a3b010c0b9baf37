/*
 * Holds a fixed set of text style values, including a softWrap flag, and forwards them on every
 * invocation. Each field is final and set once by the constructor. invoke casts its arguments to
 * SavedItem and Integer and passes them after the stored values to ApiResult.softWrapText,
 * returning that call's result.
 */
package app.ui.text;

import functions.PrintCallback;
import functions.ComposeContentSetter;

import events.InsuranceEvent;

import items.SavedItem;

import fonts.FontFamily;

public final class SoftWrapTextLambda implements ComposeContentSetter {
    public final FontFamily fontFamily;
    public final String text;
    public final long fontSize;
    /**
     * Here lineHeight is a long and letterSpacing a float, the reverse of ColoredTextLambda, so
     * the two classes' arguments are not interchangeable.
     */
    public final long lineHeight;
    public final InsuranceEvent fontWeight;
    public final float letterSpacing;
    public final long textIndentFirst;
    public final long textIndentRest;
    public final boolean softWrap;
    public final PrintCallback textAlign;
    public final int maxLines;
    public final int minLines;

    public SoftWrapTextLambda(FontFamily fontFamily, String text, long fontSize, long lineHeight, InsuranceEvent insuranceEvent, float letterSpacing, long textIndentFirst, long textIndentRest, boolean softWrap, PrintCallback printCallback, int maxLines, int minLines) {
        this.fontFamily = fontFamily;
        this.text = text;
        this.fontSize = fontSize;
        this.lineHeight = lineHeight;
        this.fontWeight = insuranceEvent;
        this.letterSpacing = letterSpacing;
        this.textIndentFirst = textIndentFirst;
        this.textIndentRest = textIndentRest;
        this.softWrap = softWrap;
        this.textAlign = printCallback;
        this.maxLines = maxLines;
        this.minLines = minLines;
    }

    @Override // functions.ComposeContentSetter
    public final Object invoke(Object composerObj, Object changedObj) {
        // A non-SavedItem argument fails this cast with ClassCastException.
        SavedItem savedItem = (SavedItem) composerObj;
        // Fields are passed in declaration order, with softWrap between the indents and textAlign,
        // then the composer and the Integer-cast value.
        return ApiResult.softWrapText(this.fontFamily, this.text, this.fontSize, this.lineHeight, this.fontWeight, this.letterSpacing, this.textIndentFirst, this.textIndentRest, this.softWrap, this.textAlign, this.maxLines, this.minLines, savedItem, (Integer) changedObj);
    }
}

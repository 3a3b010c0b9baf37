/*
 * Captures a full set of text style values once and replays them each time the setter is invoked.
 * The constructor stores every argument in a final field, so one instance always passes the same
 * style. invoke casts its two untyped arguments to SavedItem and Integer and hands them, after the
 * stored values, to ApiResult.styledText, returning whatever that call returns.
 */
package app.ui.text;

import functions.PrintCallback;
import functions.ComposeContentSetter;

import events.InsuranceEvent;

import items.SavedItem;

import fonts.FontFamily;

import options.CardOptionGroup;

public final class ColoredTextLambda implements ComposeContentSetter {
    public final CardOptionGroup color;
    public final String text;
    public final FontFamily fontFamily;
    public final long fontSize;
    public final long letterSpacing;
    public final InsuranceEvent fontWeight;
    public final float lineHeight;
    public final long textIndentFirst;
    public final long textIndentRest;
    public final PrintCallback textAlign;
    public final int maxLines;
    public final int minLines;

    /**
     * Arguments map one-to-one, in declaration order, onto the fields, so callers must pass them
     * in exactly this order.
     */
    public ColoredTextLambda(CardOptionGroup cardOptionGroup, String text, FontFamily fontFamily, long fontSize, long letterSpacing, InsuranceEvent insuranceEvent, float lineHeight, long textIndentFirst, long textIndentRest, PrintCallback printCallback, int maxLines, int minLines) {
        this.color = cardOptionGroup;
        this.text = text;
        this.fontFamily = fontFamily;
        this.fontSize = fontSize;
        this.letterSpacing = letterSpacing;
        this.fontWeight = insuranceEvent;
        this.lineHeight = lineHeight;
        this.textIndentFirst = textIndentFirst;
        this.textIndentRest = textIndentRest;
        this.textAlign = printCallback;
        this.maxLines = maxLines;
        this.minLines = minLines;
    }

    @Override // functions.ComposeContentSetter
    public final Object invoke(Object composerObj, Object changedObj) {
        // Any non-null argument that is not a SavedItem throws ClassCastException here, before
        // styledText runs.
        SavedItem savedItem = (SavedItem) composerObj;
        // The stored values go first in field order, then the composer and the Integer-cast second
        // argument.
        return ApiResult.styledText(this.color, this.text, this.fontFamily, this.fontSize, this.letterSpacing, this.fontWeight, this.lineHeight, this.textIndentFirst, this.textIndentRest, this.textAlign, this.maxLines, this.minLines, savedItem, (Integer) changedObj);
    }
}

/*
 * Lists the inquiry categories, each with the display label returned by getLabel.
 * ContactTypeBottomSheet sets one of the first four on the view model.
 */
package app.contact.inquiry;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum InquiryType {
    PAYMENT("결제문의"),
    ERROR("앱 오류"),
    ASK("단순문의"),
    SUGGEST("건의사항"),
    NOTHING("");

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String label;

    InquiryType(String str) {
        this.label = str;
    }

    public final String getLabel() {
        return this.label;
    }
}

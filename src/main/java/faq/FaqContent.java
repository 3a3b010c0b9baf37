package faq;

import java.io.Serializable;
import java.util.Objects;

/** One FAQ row: the question and its answer, shown as a question or as the answer below it. */
public final class FaqContent implements Serializable {
    private final int id;
    private final String question;
    private final String answer;
    private final FaqItemType type;
    private final boolean expanded;

    public FaqContent(int id, String question, String answer, FaqItemType type, boolean expanded) {
        this.id = id;
        this.question = question;
        this.answer = answer;
        this.type = type;
        this.expanded = expanded;
    }

    /** A copy; each set bit of mask keeps this row's field instead of the given one (id first). */
    public static FaqContent copy$default(FaqContent item, int id, String question, String answer, FaqItemType type, boolean expanded, int mask, Object marker) {
        return new FaqContent((mask & 1) != 0 ? item.id : id, (mask & 2) != 0 ? item.question : question,
                (mask & 4) != 0 ? item.answer : answer, (mask & 8) != 0 ? item.type : type, (mask & 16) != 0 ? item.expanded : expanded);
    }

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public FaqItemType getType() {
        return type;
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof FaqContent)) return false;
        FaqContent that = (FaqContent) other;
        return id == that.id && expanded == that.expanded && type == that.type
                && Objects.equals(question, that.question) && Objects.equals(answer, that.answer);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, question, answer, type, expanded);
    }
}

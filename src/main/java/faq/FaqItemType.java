package faq;

/** A FAQ row is a question or, under an expanded question, its answer. */
public enum FaqItemType {
    QUESTION, ANSWER
}

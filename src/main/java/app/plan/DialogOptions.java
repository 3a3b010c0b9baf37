package app.plan;

/**
 * One input field of a CodeInputDialog: its input type, line mode, message, hint, starting text,
 * whether it can be edited and its length limit (0 for none).
 */
public class DialogOptions {
    private final int inputType;
    private boolean singleLine;
    private String message;
    private String hint;
    private String defaultText;
    private boolean editable = true;
    private int maxInputLength;

    public DialogOptions(int inputType, boolean singleLine) {
        this.inputType = inputType;
        this.singleLine = singleLine;
    }

    public int getInputType() {
        return inputType;
    }

    public boolean isSingleLine() {
        return singleLine;
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getDefaultText() {
        return defaultText;
    }

    public void setDefaultText(String text) {
        this.defaultText = text;
    }

    /** The text the field starts with. */
    public DialogOptions text(String text) {
        this.defaultText = text;
        return this;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public int getMaxInputLength() {
        return maxInputLength;
    }

    public void setMaxInputLength(int maxInputLength) {
        this.maxInputLength = maxInputLength;
    }
}

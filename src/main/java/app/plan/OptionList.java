/*
 * Fixed list of options, each with a name, code and index, read back by position.
 */
package app.plan;

public class OptionList {
    Option[] options;

    public static class Option {
        String code;
        int index;
        String name;

        public Option(String name, String code, int index) {
            this.name = name;
            this.code = code;
            this.index = index;
        }
    }

    /**
     * A varargs call with no arguments gives an empty array, not null; only an explicit null array
     * makes the getters return an empty string and zero.
     */
    public OptionList(Option... options) {
        this.options = options;
    }

    /**
     * Outside the null case, i must lie between 0 and getSize() minus 1, or the array access
     * throws.
     */
    public String getCode(int i) {
        Option[] options = this.options;
        return options == null ? "" : options[i].code;
    }

    public String getName(int i) {
        Option[] options = this.options;
        return options == null ? "" : options[i].name;
    }

    public int getSize() {
        Option[] options = this.options;
        if (options == null) {
            return 0;
        }
        return options.length;
    }
}

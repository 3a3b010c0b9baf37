/*
 * Five text fields; hint, label and value start empty, while primary and secondary start null.
 */
package app.plan;

public class TextBundle {
    String hint = "";
    String label = "";
    String primary;
    String secondary;
    String value = "";

    public String getHint() {
        return this.hint;
    }

    public String getLabel() {
        return this.label;
    }

    public String getPrimary() {
        return this.primary;
    }

    public String getSecondary() {
        return this.secondary;
    }

    public String getValue() {
        return this.value;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPrimary(String primary) {
        this.primary = primary;
    }

    public void setSecondary(String secondary) {
        this.secondary = secondary;
    }

    public void setValue(String value) {
        // Null becomes an empty string, so getValue only returns null if the field is set by other
        // means; setHint and setLabel do not do this.
        if (value == null) {
            value = "";
        }
        this.value = value;
    }
}

/*
 * Holds a choice's display name and whether it is enabled; both are set once in the constructor.
 */
package app.core.monkeysphone;

class ChoiceItem {
    String name;
    boolean enabled;
    public ChoiceItem(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public boolean getEnabled() {
        return enabled;
    }
}

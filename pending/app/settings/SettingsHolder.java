/*
 * Holds one shared instance whose getSettings returns SettingsFactory.getDefault() on every call,
 * keeping no settings of its own.
 */
package app.settings;

import app.settings.model.AppSettings;
import app.settings.model.SettingsFactory;

public final class SettingsHolder {
    public static final SettingsHolder INSTANCE = new SettingsHolder();

    private SettingsHolder() {}

    public final AppSettings getSettings() {
        return SettingsFactory.getDefault();
    }
}

/*
 * Returns the current AppSettings from SettingsHolder.INSTANCE, passed through
 * ServiceLocator.checkNotNull and then cast.
 */
package app.settings;

import app.service.ServiceLocator;
import app.service.SettingsProvider;
import app.settings.model.AppSettings;

public abstract class SettingsAccessor implements SettingsProvider {
    public static AppSettings getSettings() {
        return (AppSettings) ServiceLocator.checkNotNull(SettingsHolder.INSTANCE.getSettings());
    }
}

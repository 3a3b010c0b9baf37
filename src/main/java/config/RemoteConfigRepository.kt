package config

/** The app's remote settings, as the quote screen's view model reads them. */
interface RemoteConfigRepository

package recorderkey

/** View-model keys: each marks its view model as one the component builds. */
object RecorderSaveViewModelKey { @JvmStatic fun provide(): Boolean = true }

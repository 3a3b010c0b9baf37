package cb

/** View-model keys: each marks its view model as one the component builds. */
object FrequentTextViewModelKey { @JvmStatic fun provide(): Boolean = true }

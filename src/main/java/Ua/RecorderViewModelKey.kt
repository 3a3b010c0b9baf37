package Ua

/** View-model keys: each marks its view model as one the component builds. */
object RecorderViewModelKey { @JvmStatic fun provide(): Boolean = true }

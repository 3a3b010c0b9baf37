package supportpricekey

/** View-model keys: each marks its view model as one the component builds. */
object MidaNoChangeViewModelKey { @JvmStatic fun provide(): Boolean = true }

package contactkey

/** View-model keys: each marks its view model as one the component builds. */
object ContactViewModelKey { @JvmStatic fun provide(): Boolean = true }

package detailmobilekey

/** View-model keys: each marks its view model as one the component builds. */
object DetailMobileProvider { @JvmStatic fun provide(): Boolean = true }

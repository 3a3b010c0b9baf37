package Ba

/** View-model keys: each marks its view model as one the component builds. */
object InsuranceViewModelKey { @JvmStatic fun provide(): Boolean = true }

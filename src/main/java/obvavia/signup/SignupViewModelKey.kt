package obvavia.signup

/** View-model keys: each marks its view model as one the component builds. */
object SignupViewModelKey { @JvmStatic fun provide(): Boolean = true }

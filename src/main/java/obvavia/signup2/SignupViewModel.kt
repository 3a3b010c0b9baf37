package obvavia.signup2

import androidx.lifecycle.ViewModel
import board.BoardRepository

/** The view model the component builds for this screen, with the inputs it hands in. */
class SignupViewModel(private val repository: BoardRepository) : ViewModel()
/** View-model keys: each marks its view model as one the component builds. */
object SignupPreviewViewModelKey { @JvmStatic fun provide(): Boolean = true }

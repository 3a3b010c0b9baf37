package ha

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import board.BoardRepository

/** The view model the component builds for this screen, with the inputs it hands in. */
class FaqViewModel(private val repository: BoardRepository) : ViewModel()
/** View-model keys: each marks its view model as one the component builds. */
object FaqViewModelKey { @JvmStatic fun provide(): Boolean = true }
/** A screen the fragment component injects; it receives no fields. */
class FaqFragment : Fragment()

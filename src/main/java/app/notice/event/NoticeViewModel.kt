package app.notice.event

import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import board.BoardRepository

/** The view model the component builds for this screen, with the inputs it hands in. */
class NoticeViewModel(private val repository: BoardRepository, private val savedStateHandle: SavedStateHandle) : ViewModel()
/** View-model keys: each marks its view model as one the component builds. */
object NoticeViewModelKey { @JvmStatic fun provide(): Boolean = true }
/** A screen the fragment component injects; it receives no fields. */
class NoticeFragment : Fragment()

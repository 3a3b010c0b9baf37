package za

import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import message.MessageRepository

/** The view model the component builds for this screen, with the inputs it hands in. */
class MessageViewModel(private val repository: MessageRepository, private val savedStateHandle: SavedStateHandle) : ViewModel()
/** View-model keys: each marks its view model as one the component builds. */
object MessageViewModelKey { @JvmStatic fun provide(): Boolean = true }
/** A screen the fragment component injects; it receives no fields. */
class MessageFragment : Fragment()

package Va

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.recording.RecordingStore

/** The view model the component builds for this screen, with the inputs it hands in. */
class TitleViewModel(private val repository: RecordingStore) : ViewModel()
/** View-model keys: each marks its view model as one the component builds. */
object TitleViewModelKey { @JvmStatic fun provide(): Boolean = true }
/** A screen the fragment component injects; it receives no fields. */
class TitleFragment : Fragment()

package Da

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import support.SupportRepository

/** The view model the component builds for this screen from the text it is opened with. */
class SupportDetailViewModel(private val repository: SupportRepository, private val arg: String) : ViewModel() {
    /** Builds the view model for the text given at creation (the component's assisted factory). */
    fun interface Factory {
        fun create(arg: String): SupportDetailViewModel
    }
}

/** View-model key: marks SupportDetailViewModel as one the component builds. */
object SupportDetailViewModelKey { @JvmStatic fun provide(): Boolean = true }

/** A screen the fragment component injects; it receives no fields. */
class SupportDetailFragment : Fragment()

package rb

import androidx.lifecycle.ViewModel
import survey.SurveyRepository

/** The view model the component builds for this screen, with the inputs it hands in. */
class SurveyViewModel(private val repository: SurveyRepository) : ViewModel()
/** View-model keys: each marks its view model as one the component builds. */
object SurveyViewModelKey { @JvmStatic fun provide(): Boolean = true }

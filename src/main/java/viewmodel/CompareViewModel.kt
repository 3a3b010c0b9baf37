package viewmodel

import androidx.lifecycle.ViewModel

/** Keeps whether the compare screens' side panel is open, across configuration changes. */
class CompareViewModel : ViewModel() {
    var isCompareOn: Boolean = false
}

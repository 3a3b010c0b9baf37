package fa

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import board.BoardRepository

/** The view model the component builds for this screen, with the inputs it hands in. */
class SignupViewModel(private val repository: BoardRepository, private val savedStateHandle: SavedStateHandle) : ViewModel()

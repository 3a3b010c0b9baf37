package obvavia.signup

/** What the sign-up preview's view model asks its screen to do. */
sealed interface FragmentInjector {
    /** The application was accepted. */
    data object Success : FragmentInjector

    /** The application could not be sent. */
    data object Failure : FragmentInjector

    /** Fill the sign-up PDF from the form; the screen hands its page back through submitSignup. */
    data class CreatePdf(val state: SignupState) : FragmentInjector

    data object ShowLoading : FragmentInjector

    data object HideLoading : FragmentInjector
}

/** The server's answer when it refuses the application, shown in a message dialog. */
data class ResultEvent(val message: String) : FragmentInjector

/** A short notice shown as a toast. */
data class ToastEvent(val message: String) : FragmentInjector

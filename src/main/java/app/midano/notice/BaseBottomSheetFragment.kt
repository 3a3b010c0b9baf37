package app.midano.notice

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.ui.ProgressDialog
import app.ui.dialog.BaseBindingDialogFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import keyword.KeywordFragmentInjector

/**
 * Hilt base of the subsidy notification: a binding dialog held to the bottom of the screen in the
 * theme [getThemeResId] gives, injected through the fragment component on first attach, its view
 * model from the component's factory. Subclasses bind views and the close button once the view exists,
 * then observe the view model (ScreenSetup's observeViewModel).
 */
abstract class BaseBottomSheetFragment<VB : ViewBinding>(inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB) :
    BaseBindingDialogFragment<VB>(inflate), GeneratedComponentManagerHolder {
    private val componentManager by lazy { FragmentComponentManager(this) }
    private var injected = false

    abstract val viewModel: ViewModel

    protected val loadingDialog: ProgressDialog get() = progressDialog

    open fun getThemeResId(): Int = super.getTheme()

    override fun getTheme(): Int = getThemeResId()

    open fun bindViews() {}

    open fun setupCloseButton() {}

    override fun setupBaseView() {
        super.setupBaseView()
        bindViews()
        setupCloseButton()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }

    override fun componentManager(): FragmentComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (generatedComponent() as KeywordFragmentInjector).inject(this as MidaNoNotificationDialog)
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}

package guide.select

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.layout.binding.DlgSelectBinding
import app.ui.dialog.BaseBindingDialogFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import guide.GuideFragmentInjector

/**
 * Hilt base of the guide picker: injected through the fragment component on first attach, its
 * view model from the component's factory. Once the view exists it adds the buttons, sets them up
 * and observes the view model, in that order.
 */
abstract class BaseSelectDialog(inflate: (LayoutInflater, ViewGroup?, Boolean) -> DlgSelectBinding) :
    BaseBindingDialogFragment<DlgSelectBinding>(inflate), GeneratedComponentManagerHolder {
    private val componentManager by lazy { FragmentComponentManager(this) }
    private var injected = false

    abstract val viewModel: ViewModel

    abstract fun populateButtons()

    abstract fun setupViews()

    abstract fun observeData()

    override fun setupBaseView() {
        super.setupBaseView()
        populateButtons()
        setupViews()
        observeData()
    }

    override fun componentManager(): FragmentComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (generatedComponent() as GuideFragmentInjector).inject(this as GuideSelectDialog)
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}

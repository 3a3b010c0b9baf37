/*
 * Gives InsuranceDialog its Hilt wiring: a lazily built fragment component manager supplies the
 * generated component, which injects the dialog once on its first attach, and view models are made
 * through Hilt's fragment factory wrapped around the default one.
 */
package insurance

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.layout.binding.DialogInsuranceBinding
import app.ui.dialog.BaseDialogFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Hilt base of InsuranceDialog: injects it through the fragment component on first attach and
 * hands its view model Hilt's factory, so InsuranceViewModel comes from the component.
 */
abstract class HiltInsuranceDialog(inflate: (LayoutInflater, ViewGroup?, Boolean) -> DialogInsuranceBinding) :
    BaseDialogFragment<DialogInsuranceBinding>(inflate), GeneratedComponentManagerHolder {
    /**
     * Built on first access, so the manager is made only once the fragment instance exists and
     * asks for it.
     */
    private val componentManager by lazy { FragmentComponentManager(this) }
    /**
     * Survives detach and reattach of the same instance, so a later onAttach does not inject
     * again.
     */
    private var injected = false

    override fun componentManager(): FragmentComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            // Only InsuranceDialog may extend this class; any other subclass fails the cast below
            // on its first attach.
            injected = true
            (generatedComponent() as InsuranceFragmentInjector).inject(this as InsuranceDialog)
        }
    }

    /**
     * Hilt's factory hands view models it does not build to the wrapped default factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}

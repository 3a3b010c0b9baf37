/*
 * Gives the sign-up preview dialog Hilt injection and Hilt-aware view models. The lazily made
 * FragmentComponentManager supplies the component, onAttach injects through it once, and the
 * factory getter wraps the default factory.
 */
package obvavia.signup

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.ui.dialog.BaseBindingDialogFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import join.JoinFragmentInjector

/**
 * Hilt base of the partner sign-up preview: injected through the fragment component on first
 * attach, its view model from the component's factory.
 */
abstract class BaseDetail<VB : ViewBinding>(inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB) :
    BaseBindingDialogFragment<VB>(inflate), GeneratedComponentManagerHolder {
    private val componentManager by lazy { FragmentComponentManager(this) }
    /**
     * Guards injection, so a fragment that is attached again is not injected a second time.
     */
    private var injected = false

    override fun componentManager(): FragmentComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast holds only for ObvaviaPreviewFragment; any other subclass fails here with a
        // ClassCastException.
        if (!injected) {
            injected = true
            (generatedComponent() as JoinFragmentInjector).inject(this as ObvaviaPreviewFragment)
        }
    }

    /**
     * Hilt's fragment factory falls back to the superclass factory for view models it does not
     * build.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}

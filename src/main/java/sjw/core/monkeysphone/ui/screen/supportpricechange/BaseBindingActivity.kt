/*
 * Injection runs once, from the first context-available callback, before MidaNoChangeActivity's
 * onCreate body runs. onCreate attaches Hilt's saved-state holder in a Hilt application, sets the
 * binding as content and registers the back callback. It then calls setupInitialFragment,
 * bindListeners and observeEvents in that order, so all three can use binding. onDestroy clears
 * the holder, and the subclass supplies viewModel.
 */
package sjw.core.monkeysphone.ui.screen.supportpricechange

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import mypage.MyPageActivityInjector

/**
 * Hilt base of MidaNoChangeActivity: injects it through the component's MyPageActivityInjector,
 * hands its view model Hilt's factory, inflates the binding, then sets up the first fragment, the
 * listeners and the view model's events; back presses go to handleBackPressed.
 */
abstract class BaseBindingActivity<VB : ViewBinding>(private val inflate: (LayoutInflater) -> VB) :
    AppCompatActivity(), GeneratedComponentManagerHolder {
    /**
     * Set in onCreate before the three hooks run; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var binding: VB
    abstract val viewModel: ViewModel
    private val componentManager by lazy { ActivityComponentManager(this) }
    private var savedStateHandleHolder: SavedStateHandleHolder? = null
    private var injected = false

    init {
        addOnContextAvailableListener {
            if (!injected) {
                // The cast means only MidaNoChangeActivity can extend this class; another subclass
                // would fail with ClassCastException.
                injected = true
                (generatedComponent() as MyPageActivityInjector).inject(this as MidaNoChangeActivity)
            }
        }
    }

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    abstract fun setupInitialFragment()
    abstract fun bindListeners()
    abstract fun observeEvents()
    abstract fun handleBackPressed()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Outside a Hilt application the holder stays null, so onDestroy has nothing to clear.
        if (application is GeneratedComponentManager<*>) {
            savedStateHandleHolder = componentManager.savedStateHandleHolder.also {
                // An invalid holder takes the default creation extras, which Hilt needs to build
                // the SavedStateHandle.
                if (it.isInvalid) it.setExtras(defaultViewModelCreationExtras)
            }
        }
        binding = inflate(layoutInflater)
        setContentView(binding.root)
        // Always enabled, so back never falls through to the default finish; handleBackPressed
        // must close the screen itself.
        onBackPressedDispatcher.addCallback(this) { handleBackPressed() }
        setupInitialFragment()
        bindListeners()
        observeEvents()
    }

    override fun onDestroy() {
        super.onDestroy()
        savedStateHandleHolder?.clear()
    }
}

/*
 * Injection runs once, from the first context-available callback, so RecorderSaveActivity's
 * injected members exist before its onCreate body runs. onCreate attaches the saved-state holder
 * in a Hilt application, sets the binding as content and registers the back callback. It then
 * calls updateDefaultFileName, setupListeners and observeViewModel in that order. onDestroy clears
 * the holder.
 */
package sjw.core.monkeysphone.ui.screen.recorder.save

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import di.RecorderSaveActivityInjector

/**
 * Hilt base of RecorderSaveActivity: injects it from the activity component, hands its view models
 * Hilt's factory, inflates the binding and routes back presses to onCancelRequested.
 */
abstract class BaseSaveActivity<B : ViewBinding>(private val inflate: (LayoutInflater) -> B) :
    AppCompatActivity(), GeneratedComponentManagerHolder {
    /**
     * Set in onCreate before any subclass hook runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var binding: B
    private val componentManager by lazy { ActivityComponentManager(this) }
    private var savedStateHandleHolder: SavedStateHandleHolder? = null
    private var injected = false

    init {
        addOnContextAvailableListener { inject() }
    }

    private fun inject() {
        // Only RecorderSaveActivity can extend this class, since the cast below fails for any
        // other subclass.
        if (!injected) {
            injected = true
            (generatedComponent() as RecorderSaveActivityInjector).injectRecorderSaveActivity(this as RecorderSaveActivity)
        }
    }

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    abstract fun setupListeners()
    abstract fun observeViewModel()
    abstract fun updateDefaultFileName()
    abstract fun onCancelRequested()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Outside a Hilt application the holder stays null and onDestroy skips clearing it.
        if (application is GeneratedComponentManager<*>) {
            savedStateHandleHolder = componentManager.savedStateHandleHolder.also {
                // An invalid holder takes the default creation extras, which Hilt needs to build
                // the SavedStateHandle.
                if (it.isInvalid) it.setExtras(defaultViewModelCreationExtras)
            }
        }
        binding = inflate(layoutInflater)
        setContentView(binding.root)
        // The callback is always enabled, so back never reaches the default finish;
        // onCancelRequested decides whether the screen closes.
        onBackPressedDispatcher.addCallback(this) { onCancelRequested() }
        updateDefaultFileName()
        setupListeners()
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        savedStateHandleHolder?.clear()
    }
}

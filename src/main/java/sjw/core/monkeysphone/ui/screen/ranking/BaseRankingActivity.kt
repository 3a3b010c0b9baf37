/*
 * Injection runs once, from the first context-available callback, so RankingActivity's injected
 * members are set before its onCreate body runs. onCreate then attaches Hilt's saved-state holder
 * when the application is a Hilt component manager, and onDestroy clears it.
 */
package sjw.core.monkeysphone.ui.screen.ranking

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import intro.PermissionActivityInjector

/**
 * Hilt base of RankingActivity: injects it through the component's PermissionActivityInjector and
 * hands its view models Hilt's factory (view models the component doesn't key, such as the
 * ranking's own, fall back to the default factory).
 */
abstract class BaseRankingActivity : AppCompatActivity(), GeneratedComponentManagerHolder {
    /**
     * Lazy, so the manager is built on the first call that needs it, inside the context-available
     * callback, not during construction.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }
    private var savedStateHandleHolder: SavedStateHandleHolder? = null
    private var injected = false

    init {
        addOnContextAvailableListener {
            // The flag makes injection happen at most once per instance, and the cast means only
            // RankingActivity can extend this class; another subclass would fail with
            // ClassCastException.
            if (!injected) {
                injected = true
                (generatedComponent() as PermissionActivityInjector).inject(this as RankingActivity)
            }
        }
    }

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Outside a Hilt application the holder stays null and onDestroy skips clearing it.
        if (application is GeneratedComponentManager<*>) {
            savedStateHandleHolder = componentManager.savedStateHandleHolder.also {
                // An invalid holder takes the activity's default creation extras, which Hilt needs
                // to build the SavedStateHandle for view models.
                if (it.isInvalid) it.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        savedStateHandleHolder?.clear()
    }
}

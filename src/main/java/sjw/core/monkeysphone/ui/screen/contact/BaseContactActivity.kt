package sjw.core.monkeysphone.ui.screen.contact

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.ui.ProgressDialog
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import di.ContactActivityInjector
import sjw.core.monkeysphone.databinding.ActContactBinding

/**
 * Hilt base of ContactActivity: injects it, hands its view model Hilt's factory, inflates the
 * binding, routes back presses to handleBack and sends a checked inquiry through the view model.
 */
abstract class BaseContactActivity(private val inflate: (LayoutInflater) -> ActContactBinding) :
    AppCompatActivity(), GeneratedComponentManagerHolder {
    protected lateinit var binding: ActContactBinding
    protected val progressDialog: ProgressDialog by lazy { ProgressDialog(this) }
    abstract val viewModel: ContactViewModel
    private val componentManager by lazy { ActivityComponentManager(this) }
    private var savedStateHandleHolder: SavedStateHandleHolder? = null
    private var injected = false

    init {
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                (generatedComponent() as ContactActivityInjector).injectContactActivity(this as ContactActivity)
            }
        }
    }

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    abstract fun setupListeners()
    abstract fun observeViewModel()
    abstract fun setupRecycler()
    abstract fun handleBack()

    protected fun onSubmit(type: String, phone: String, content: String, email: String, extra: String) {
        viewModel.send(type, phone, content, email, extra)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager<*>) {
            savedStateHandleHolder = componentManager.savedStateHandleHolder.also {
                if (it.isInvalid) it.setExtras(defaultViewModelCreationExtras)
            }
        }
        binding = inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(this) { handleBack() }
        setupRecycler()
        setupListeners()
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        savedStateHandleHolder?.clear()
    }
}

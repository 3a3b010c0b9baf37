package app.setup

/**
 * Setup hooks that the binding bases call: [setupBaseState] in onCreate, [setupWindowDefaults]
 * once the binding exists, then [setupListeners], [initCallbacks] and [setupFragment] in
 * onViewCreated. Subclasses override these or the other names that each one runs by default.
 */
interface ScreenSetup {
    fun setupBaseState() {
        onSetupData()
        readArguments()
    }

    fun setupWindowDefaults() {}

    fun setupListeners() {
        onSetupListener()
        setListeners()
        bindListeners()
    }

    fun initCallbacks() {
        observeViewModel()
        observeState()
        initObserver()
        initObservers()
    }

    fun setupFragment() {
        onSetupFragment()
        configureFragment()
        updateViews()
        initListener()
        initListeners()
    }

    fun onSetupData() {}

    fun readArguments() {}

    fun onSetupListener() {}

    fun setListeners() {}

    fun bindListeners() {}

    fun observeViewModel() {}

    fun observeState() {}

    fun initObserver() {}

    fun onSetupFragment() {}

    fun configureFragment() {}

    fun updateViews() {}

    fun initListener() {}

    fun initObservers() {}

    fun initListeners() {}
}

package app.setup

/**
 * Hooks that the binding bases call before their own setup: [setupBaseCreate] in onCreate (in a
 * binding dialog, once its binding exists),
 * [setupBaseView] first in onViewCreated.
 */
interface BaseSetup {
    fun setupBaseCreate() {}

    fun setupBaseView() {}
}

/*
 * Each method launches a coroutine in the owner's lifecycle scope. It collects the flow only while
 * the owner is at least STARTED, cancelling on stop and collecting afresh on each restart.
 */
package util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/** Hands a screen the states and events of its view model while it is started. */
object Navigator {
    fun <T> collectState(owner: LifecycleOwner, flow: Flow<T>, action: suspend (T) -> Unit) {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) { flow.collect { action(it) } }
        }
    }

    /**
     * Events are collected exactly like state; nothing here treats them differently.
     */
    fun <T> collectEvents(owner: LifecycleOwner, flow: Flow<T>, action: suspend (T) -> Unit) = collectState(owner, flow, action)

    @JvmStatic
    fun <T> observe(owner: LifecycleOwner, flow: Flow<T>, collector: FlowCollector<T>) = collectState(owner, flow) { collector.emit(it) }
}

/*
 * Opens a menu when the user presses the secondary pointer button. collectWithContext installs a
 * pointerInput handler that runs collectUntilEnd for each gesture. collectUntilEnd waits for a
 * secondary-button down, consumes it, and passes its position to the callback, which sets the
 * status to Open at that point. It then consumes the matching release.
 */
@file:JvmName("CoroutineUtils")

package app.coroutine

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.changedToDown
import androidx.compose.ui.input.pointer.isSecondaryPressed
import androidx.compose.ui.input.pointer.pointerInput

// Waits for an event with the secondary button pressed in which every change went down.
private suspend fun AwaitPointerEventScope.awaitFirst(): PointerInputChange {
    while (true) {
        val event = awaitPointerEvent()
        if (event.buttons.isSecondaryPressed && event.changes.all { it.changedToDown() }) {
            // When several pointers go down in one event, only the first change is reported.
            return event.changes[0]
        }
    }
}

fun collectWithContext(modifier: Modifier, state: MenuState): Modifier {
    return modifier.pointerInput(CardOptionGroup) {
        collectUntilEnd(this) { state.status = MenuState.Status.Open(it) }
    }
}

suspend fun collectUntilEnd(scope: PointerInputScope, onDown: (Offset) -> Unit) {
    scope.awaitEachGesture {
        val change = awaitFirst()
        // Consuming the down keeps other pointer handlers from treating the same press as their
        // own gesture.
        change.consume()
        onDown(change.position)
        // waitForUpOrCancellation returns null when the gesture is cancelled, so there is only a
        // release to consume when the pointer actually lifted.
        waitForUpOrCancellation()?.consume()
    }
}

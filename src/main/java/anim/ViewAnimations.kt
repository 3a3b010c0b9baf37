package anim

import android.view.View
import android.view.animation.AnimationUtils
import app.core.monkeysphone.R

/** Starts the recorder's pulsing circle animation on the view. */
fun startViewAnimation(view: View) {
    view.startAnimation(AnimationUtils.loadAnimation(view.context, R.anim.recorder_circle_pulse))
}

fun stopViewAnimation(view: View) {
    view.clearAnimation()
}

package app.ui

import android.content.Context

/** Shows the message as a toast. */
fun Context.showToast(message: String) = ToastUtil.show(this, message)

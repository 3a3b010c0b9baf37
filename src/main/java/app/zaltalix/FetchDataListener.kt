package app.zaltalix

import app.plan.OrderDetail

/** Receives a page of saved consultations or presets and the detail the server gave with it (the count). */
fun interface FetchDataListener {
    fun onData(items: MutableList<OrderDetail>, detail: String)
}

package order

import api.MonkeyPhoneApi

/** The order calls of the component's graph, over the shared API. */
class OrderRepository(private val api: MonkeyPhoneApi)

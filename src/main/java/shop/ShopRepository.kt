package shop

import api.MonkeyPhoneApi

/** The shop calls of the component's graph, over the shared API. */
class ShopRepository(private val api: MonkeyPhoneApi)

package price

import api.MonkeyPhoneApi

/** The price calls of the component's graph, over the shared API. */
class PriceRepository(private val api: MonkeyPhoneApi)

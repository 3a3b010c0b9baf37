package telecom

import api.MonkeyPhoneApi

/** The telecom calls of the component's graph, over the shared API. */
class TelecomRepository(private val api: MonkeyPhoneApi)

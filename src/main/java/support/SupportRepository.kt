package support

import api.MonkeyPhoneApi

/** The support calls of the component's graph, over the shared API. */
class SupportRepository(private val api: MonkeyPhoneApi)

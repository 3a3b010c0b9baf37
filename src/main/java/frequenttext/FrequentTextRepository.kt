package frequenttext

import api.MonkeyPhoneApi

/** The frequent-text calls of the component's graph, over the shared API. */
class FrequentTextRepository(private val api: MonkeyPhoneApi)

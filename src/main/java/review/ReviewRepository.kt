package review

import api.MonkeyPhoneApi

/** The review calls of the component's graph, over the shared API. */
class ReviewRepository(private val api: MonkeyPhoneApi)

package message

import api.MonkeyPhoneApi

/** The message calls of the component's graph, over the shared API. */
class MessageRepository(private val api: MonkeyPhoneApi)

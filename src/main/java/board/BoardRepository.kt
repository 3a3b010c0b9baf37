package board

import api.MonkeyPhoneApi

/** The board calls of the component's graph, over the shared API. */
class BoardRepository(private val api: MonkeyPhoneApi)

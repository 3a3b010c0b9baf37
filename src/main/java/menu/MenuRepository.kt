package menu

import api.MonkeyPhoneApi

/** The menu calls of the component's graph, over the shared API. */
class MenuRepository(private val api: MonkeyPhoneApi)

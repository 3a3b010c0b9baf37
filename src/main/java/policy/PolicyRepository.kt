package policy

import api.MonkeyPhoneApi

/** The policy calls of the component's graph, over the shared API. */
class PolicyRepository(private val api: MonkeyPhoneApi)

package member

import api.MonkeyPhoneApi

/** The member calls of the component's graph, over the shared API. */
class MemberRepository(private val api: MonkeyPhoneApi)

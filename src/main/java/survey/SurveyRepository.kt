package survey

import api.MonkeyPhoneApi

/** The survey calls of the component's graph, over the shared API. */
class SurveyRepository(private val api: MonkeyPhoneApi)

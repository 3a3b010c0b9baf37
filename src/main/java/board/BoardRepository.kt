package board

import api.MonkeyPhoneApi
import join.EanseTermsResponse

/** The board calls of the component's graph, over the shared API: the partner sign-up terms. */
class BoardRepository(private val api: MonkeyPhoneApi) {
    suspend fun terms(): EanseTermsResponse = api.getTermsList().unwrap()
}

package board

import api.MonkeyPhoneApi
import join.EanseConsultJoinAddResponse
import join.EanseTermsResponse
import okhttp3.MultipartBody

/** The board calls of the component's graph, over the shared API: the partner sign-up terms and its application. */
class BoardRepository(private val api: MonkeyPhoneApi) {
    suspend fun terms(): EanseTermsResponse = api.getTermsList().unwrap()

    suspend fun join(parts: List<MultipartBody.Part>): EanseConsultJoinAddResponse = api.addJoinData(parts).unwrap()
}

package sjw.core.monkeysphone.data.exception

/** The typed failures that ApiResponse.Failure.error maps a failed call to. */
class NetworkSocketTimeoutException : Exception("서버 응답 시간이 초과되었습니다.\n잠시 후 다시 시도해주세요.")

class NetworkBadConnectionException : Exception("인터넷 연결 상태를 확인해주세요.")

class EmptyFileException : Exception("요청한 파일이 없습니다.")

class NetworkBadUrlException : Exception("서버에 접속할 수 없습니다.")

class EmptyResponseBodyException : Exception("응답 데이터가 없습니다.")

class ClientException(message: String) : Exception(message)

class ServerException(message: String) : Exception(message)

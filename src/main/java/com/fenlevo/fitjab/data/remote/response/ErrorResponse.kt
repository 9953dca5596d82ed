/*
 * Converts a thrown network failure into an ErrorResponse holding the HTTP status code and a
 * string resource id for the user-facing message. create fills only code and messageId and leaves
 * errors and exceptionMessage at their defaults; a 401, for example, yields
 * login_or_password_is_wrong.
 */
package com.fenlevo.fitjab.data.remote.response

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.fenlevo.fitjab.R
import retrofit2.HttpException
import java.net.HttpURLConnection

data class ErrorResponse(
    val messageId: Int? = null,
    val errors: JsonObject? = null,
    val code: Int? = null,

    @SerializedName("error_description")
    val exceptionMessage: String? = ""
) {
    companion object {

        /** Сопоставляет HTTP-код ошибки со строковым ресурсом сообщения */
        fun create(e: Throwable): ErrorResponse? {
            return try {
                // A Throwable that is not an HttpException gives a null code, which falls through
                // to something_went_wrong.
                var netError: ErrorResponse = ErrorResponse(code = (e as? HttpException)?.response()?.code())
                netError = when (netError.code) {
                    HttpURLConnection.HTTP_UNAUTHORIZED -> netError.copy(messageId = R.string.login_or_password_is_wrong)
                    HttpURLConnection.HTTP_INTERNAL_ERROR -> netError.copy(messageId = R.string.server_error)
                    HttpURLConnection.HTTP_NOT_FOUND -> netError.copy(messageId = R.string.user_is_not_found)
                    // HttpURLConnection has no constant for 422.
                    422 -> netError.copy(messageId = R.string.emails_is_taken)
                    else -> netError.copy(messageId = R.string.something_went_wrong)
                }
                netError
            } catch (e: Throwable) {
                // Any throw while building the response returns null.
                null
            }
        }
    }
}

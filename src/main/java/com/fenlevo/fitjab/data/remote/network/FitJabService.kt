/*
 * Declares the app's HTTP endpoints for Retrofit, and each endpoint returns an RxJava Observable
 * that emits the parsed response. Bodies and responses are converted by the Gson converter that
 * Retrofit.getService sets up. Authorization comes from AuthInterceptor, not from any method
 * parameter. Most read endpoints send a locale header, and calls that depend on a subscription
 * pass purchase data as the subscription_data query string.
 */
package com.fenlevo.fitjab.data.remote.network

import com.fenlevo.fitjab.data.local.entity.CurrentTime
import com.fenlevo.fitjab.data.local.entity.ExerciseLevel
import com.fenlevo.fitjab.data.local.entity.ExerciseSet
import com.fenlevo.fitjab.data.local.entity.FinishedTraining
import com.fenlevo.fitjab.data.local.entity.NewsPost
import com.fenlevo.fitjab.data.local.entity.Plan
import com.fenlevo.fitjab.data.local.entity.PopupSettings
import com.fenlevo.fitjab.data.local.entity.PostLike
import com.fenlevo.fitjab.data.local.entity.Slider
import com.fenlevo.fitjab.data.local.entity.SubscriptionResponse
import com.fenlevo.fitjab.data.local.entity.TrainingExercise
import com.fenlevo.fitjab.data.local.entity.UpdateNotification
import com.fenlevo.fitjab.data.pojo.Auth
import com.fenlevo.fitjab.data.pojo.Training
import com.fenlevo.fitjab.data.pojo.User
import com.fenlevo.fitjab.data.pojo.UserInfos
import com.fenlevo.fitjab.data.remote.response.AuthResponse
import com.fenlevo.fitjab.data.remote.response.PostLikeResponse
import com.fenlevo.fitjab.data.remote.response.ResetPasswordResponse
import com.fenlevo.fitjab.data.remote.response.TrainingHistoryResponse
import com.fenlevo.fitjab.data.remote.response.UserResponse

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface FitJabService {

    /**
     * authUser and authSocial post the same Auth body type to the same oauth/token path; they
     * differ only in what the caller puts into Auth.
     */
    @POST("oauth/token")
    fun authUser(@Body auth: Auth): Observable<AuthResponse>

    @POST("api/v2/users")
    fun registerUser(@Body user: User): Observable<UserResponse>

    @POST("oauth/token")
    fun authSocial(@Body auth: Auth): Observable<AuthResponse>

    /**
     * The email travels as a URL query parameter, not in the POST body.
     */
    @POST("api/v2/users/reset_password")
    fun resetPassword(@Query("email") email: String): Observable<ResetPasswordResponse>

    /**
     * The locale is nullable, and Retrofit leaves out a header whose value is null.
     */
    @GET("api/v2/users/me")
    fun getUserData(@Header("locale") locale: String?): Observable<UserResponse>

    /**
     * Each part is nullable, and Retrofit leaves out null parts, so only the fields the caller
     * supplies are sent; password and name must already be wrapped as RequestBody.
     */
    @Multipart
    @PUT("api/v2/users/update")
    fun updateUser(
        @Part("password") password: RequestBody?,
        @Part("name") name: RequestBody?,
        @Part avatar: MultipartBody.Part?
    ): Observable<UserResponse>

    @POST("api/v2/user_infos")
    fun userInfos(@Body body: UserInfos): Observable<AuthResponse>

    @GET("api/v2/exercise_sets")
    fun getExerciseSets(@Header("locale") locale: String): Observable<List<ExerciseSet>>

    /**
     * A null purchaseInfo drops subscription_data from the URL, so the server sees the request
     * without purchase data.
     */
    @GET("api/v2/exercise_sets/{exercise_set_id}")
    fun getExerciseLevels(
        @Path("exercise_set_id") setId: Int,
        @Header("locale") locale: String,
        @Query("subscription_data") purchaseInfo: String?
    ): Observable<List<ExerciseLevel>>

    /**
     * Unlike exercise_sets, the id goes in the query string, not the path.
     */
    @GET("api/v2/level")
    fun getLevel(@Header("locale") locale: String, @Query("id") id: Int): Observable<ExerciseLevel>

    @GET("api/v2/plans")
    fun getPlans(@Header("locale") locale: String): Observable<Plan>

    @POST("api/v2/trainings")
    fun createTraining(@Body training: Training): Observable<FinishedTraining>

    /**
     * Gson turns the map's keys into JSON field names, so one key with a list of three exercises
     * becomes one object with a three-element array.
     */
    @POST("api/v2/trainings/{training_id}/add_exercises")
    fun addDoneExercisesToTraining(
        @Body exercises: HashMap<String, List<TrainingExercise>>,
        @Path("training_id") trainingId: Int
    ): Observable<FinishedTraining>

    @GET("api/v2/trainings")
    fun getFinishedTrainings(@Header("locale") locale: String): Observable<TrainingHistoryResponse>

    /**
     * Unlike getPost, this call sends no locale header.
     */
    @GET("api/v2/posts")
    fun getPosts(): Observable<List<NewsPost>>

    @GET("api/v2/post")
    fun getPost(@Header("locale") locale: String, @Query("id") id: Int): Observable<NewsPost>

    @GET("api/v2/likes")
    fun getLikes(@Query("user_id") user_id: Int): Observable<List<PostLike>>

    /**
     * Sent as form fields user_id and post_id, not as a JSON body.
     */
    @FormUrlEncoded
    @POST("api/v2/likes")
    fun postLike(
        @Field("user_id") user_id: Int,
        @Field("post_id") post_id: Int
    ): Observable<PostLikeResponse>

    /**
     * Returns the server clock, which can be compared with purchase times independently of the
     * device clock.
     */
    @GET("api/v2/current_time_ms")
    fun getCurrentTimeMs(): Observable<CurrentTime>

    @GET("api/v2/settings")
    fun getSettings(@Header("locale") locale: String): Observable<PopupSettings>

    @GET("api/v2/notifications")
    fun getUpdateNotifications(@Header("locale") locale: String): Observable<UpdateNotification>

    @GET("api/v2/sliders")
    fun getSliders(@Header("locale") locale: String): Observable<List<Slider>>

    /**
     * purchaseInfo is required here, unlike the nullable one in getExerciseLevels.
     */
    @GET("api/v2/subscriptions/check")
    fun checkSubscriptionValidation(@Query("subscription_data") purchaseInfo: String): Observable<SubscriptionResponse>
}

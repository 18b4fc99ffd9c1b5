/*
 * Declares the REST calls as Retrofit Call methods and builds their implementation. create()
 * points Retrofit at the configured base URL, parses bodies with Gson and adds a token header,
 * taken from the cached user, to every request.
 */
package com.app.youzhuang.datasource

import com.app.youzhuang.BuildConfig
import com.app.youzhuang.app.AppCache
import com.app.youzhuang.models.*
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.*

interface ApiService {
    @FormUrlEncoded @POST("login")
    fun login(@Field("username") username: String, @Field("password") password: String): Call<User>

    @GET("scores")
    fun getAllScore(): Call<SkinTest>

    @GET("articles/{id}")
    fun getArticle(@Path("id") id: Int): Call<Community>

    @GET("comments/{id}")
    fun getComments(@Path("id") id: Int): Call<List<ArticleComment>>

    @DELETE("comments/{id}/{idx}")
    fun removeComment(@Path("id") id: Int, @Path("idx") idx: Int): Call<Unit>

    @FormUrlEncoded @POST("report")
    fun report(@Field("type") type: String, @Field("id") id: Int, @Field("reason") reason: String): Call<Unit>

    @GET("reviews/{id}")
    fun getReviews(@Path("id") id: Int): Call<List<Review>>

    @DELETE("reviews/{id}")
    fun removeReview(@Path("id") id: Int): Call<Unit>

    // Each create() call builds a new client; Retrofit resolves the relative paths above against
    // the base URL, which must end in a slash.
    companion object {
        // The system property youzhuang.endpoint points it at another server.
        fun create(appCache: AppCache): ApiService = Retrofit.Builder()
            .baseUrl(System.getProperty("youzhuang.endpoint", BuildConfig.END_POINT)!!)
            .client(OkHttpClient.Builder().addInterceptor {
                // The user is read for each request, so a login after create() applies to later
                // calls; with nobody signed in, the header is an empty string.
                it.proceed(it.request().newBuilder().header("token", appCache.user?.token ?: "").build())
            }.build())
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(ApiService::class.java)
    }
}

/*
 * Base view model that owns an ApiService and turns Calls into LiveData, sending every failure to
 * one shared error stream.
 */
package com.app.youzhuang.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.app.youzhuang.app.AppCache
import com.app.youzhuang.datasource.ApiService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class AppViewModel(application: Application) : AndroidViewModel(application) {
    protected val api = ApiService.create(AppCache(application))

    /**
     * Enqueues the call at once and returns a fresh LiveData. Only a successful response sets it,
     * possibly to null, so success observers never fire on errors.
     */
    protected fun <T> Call<T>.asLiveData(): LiveData<T> = MutableLiveData<T>().also { result ->
        enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) =
                if (response.isSuccessful) result.postValue(response.body()) else error.postValue(response.errorBody()?.string())

            override fun onFailure(call: Call<T>, t: Throwable) = error.postValue(t.message)
        })
    }

    companion object {
        /**
         * It lives in the companion, so all view models and activities share one error value.
         */
        val error = MutableLiveData<String?>()
    }
}

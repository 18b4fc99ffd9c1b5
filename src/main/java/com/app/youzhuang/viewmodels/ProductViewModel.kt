/*
 * Review requests keyed by id: getReviews fetches a product's reviews, and productRemoveReview
 * deletes the review with that id.
 */
package com.app.youzhuang.viewmodels

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

class ProductViewModel(application: Application) : AppViewModel(application) {
    val getReviews = MutableLiveData<Int>()
    val getReviewsSuccess = Transformations.switchMap(getReviews) { api.getReviews(it).asLiveData() }

    val productRemoveReview = MutableLiveData<Int>()
    val productRemoveReviewSuccess = Transformations.switchMap(productRemoveReview) { api.removeReview(it).asLiveData() }
}

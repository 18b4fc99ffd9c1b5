/*
 * Article screen requests: setting a trigger LiveData runs the matching call through switchMap,
 * whose result follows only the latest call.
 */
package com.app.youzhuang.viewmodels

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

class ArticleViewModel(application: Application) : AppViewModel(application) {
    val getArticle = MutableLiveData<Int>()
    val getArticleSuccess = Transformations.switchMap(getArticle) { api.getArticle(it).asLiveData() }
    /**
     * Shares the getArticle trigger, so one id fetches both the article and its comments.
     */
    val getCommentsSuccess = Transformations.switchMap(getArticle) { api.getComments(it).asLiveData() }

    /**
     * Holds the article id first and the comment index second.
     */
    val articleRemoveComment = MutableLiveData<Pair<Int, Int>>()
    val articleRemoveCommentSuccess = Transformations.switchMap(articleRemoveComment) {
        api.removeComment(it.first, it.second).asLiveData()
    }

    val report = MutableLiveData<Triple<String, Int, String>>()
    val reportSuccess = Transformations.switchMap(report) { api.report(it.first, it.second, it.third).asLiveData() }
}

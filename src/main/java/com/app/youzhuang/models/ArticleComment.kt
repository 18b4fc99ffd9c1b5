/*
 * Gson model of a comment; Serializable so it fits in a Bundle, with replies editable in place.
 */
package com.app.youzhuang.models

import java.io.Serializable

data class ArticleComment(
    val comment_idx: Int,
    val mem_Nick: String,
    val content: String,
    val replies: ArrayList<ArticleComment>?
) : Serializable

/*
 * One product review, as the reviews call returns it.
 */
package com.app.youzhuang.models

data class Review(val review_id: Int, val mem_Nick: String, val content: String)

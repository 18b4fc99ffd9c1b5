/*
 * Holds one banner record parsed by Gson, mapping the server's prefixed JSON keys onto shorter
 * property names.
 */
package com.app.youzhuang.models

import com.google.gson.annotations.SerializedName

data class Banner(
    @SerializedName("ban_No")
    var id: Int = 0,

    @SerializedName("ban_Title")
    var title: String = "",

    @SerializedName("ban_SaveFileNm")
    var image: String = "",

    @SerializedName("ban_ImgPath")
    var filePath: String = ""
)

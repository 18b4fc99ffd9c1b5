/*
 * Adds nickname, profile image and skin type fields to UserDetailModel.
 */
package com.app.youzhuang.models

import com.google.gson.annotations.SerializedName

class User : UserDetailModel() {
    /**
     * Gson reads this from nickname_status; the fields below use their own names as keys.
     */
    @SerializedName("nickname_status")
    var nicknameStatus: Int = 0
    var nickname: String = ""
    var profile: String = ""
    var headimg_path: String = ""
    var headimg_file: String = ""
    var skin_type: ArrayList<String> = arrayListOf()
}

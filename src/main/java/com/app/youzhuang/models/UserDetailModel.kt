/*
 * Open base with a username and a token, both empty by default.
 */
package com.app.youzhuang.models

open class UserDetailModel {
    var username: String = ""
    var token: String = ""
}

/*
 * Gives one shared instance whose userInfo is read from UserManager on every access and is never
 * cached here.
 */
package com.sy277.app.model

import com.sy277.app.user.UserManager

/** The user as UserManager holds it. */
class UserInfoModel private constructor() {
    val userInfo get() = UserManager.getInstance().userInfo

    companion object {
        private val instance = UserInfoModel()

        fun getInstance(): UserInfoModel = instance
    }
}

/*
 * Holds the current user in one process-wide instance. isLoggedIn is true only when userInfo and
 * its token are non-null and the token is non-empty.
 */
package com.sy277.app.user

import com.sy277.app.core.data.model.user.UserInfoVo

class UserManager private constructor() {
    var userInfo: UserInfoVo? = null

    fun isLoggedIn(): Boolean = userInfo?.token?.isNotEmpty() == true

    companion object {
        private val instance = UserManager()

        fun getInstance(): UserManager = instance
    }
}

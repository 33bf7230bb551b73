/*
 * Tests the login input checks, and that a stopped server reaches the screen as a failure toast.
 */
package com.sy277.app

import com.sy277.app.model.UserInfoModel
import com.sy277.app1.core.view.plus.PlusFragment
import org.junit.Assert.*
import org.junit.Test

class LoginTest : ServerTest() {
    @Test
    fun refusesEmptyFieldAndWrongPasswordThenHoldsUser() {
        login("user2", "")
        // This is checked without waiting, so the empty password is refused before any request.
        assertEquals("请输入用户名和密码", toast())
        login("user2", "bad")
        waitFor { toast() == "用户名或密码错误" }
        assertNull(UserInfoModel.getInstance().userInfo)
        // A successful login finishes the login screen's activity.
        assertTrue(login("user2").requireActivity().isFinishing)
        assertEquals("玩家二", UserInfoModel.getInstance().userInfo?.user_nickname)
    }

    @Test
    fun unreachableServerReachesOnFailure() {
        server.stop()
        open(PlusFragment())
        waitFor { toast()?.contains("ConnectException") == true }
    }
}

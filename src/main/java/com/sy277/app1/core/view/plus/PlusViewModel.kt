/*
 * Wraps four POST calls through HttpHelper, each naming an endpoint and passing a callback typed
 * to the expected response. Only login sends parameters, username and password; the others send an
 * empty map.
 */
package com.sy277.app1.core.view.plus

import com.sy277.app.core.callback.ResultCallback
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.DataVo
import com.sy277.app.core.data.model.user.UserInfoVo
import com.sy277.app.core.net.HttpHelper
import com.sy277.app1.model.plus.PlusPageVo
import com.sy277.app1.model.plus.PlusRecordVo

class PlusViewModel {
    fun userVipCenter(callback: ResultCallback<PlusPageVo>) = HttpHelper.post("vip_center", mapOf(), callback)

    fun plusRecord(callback: ResultCallback<PlusRecordVo>) = HttpHelper.post("plus_record", mapOf(), callback)

    fun getPlusPtb(callback: ResultCallback<BaseVo>) = HttpHelper.post("get_plus_ptb", mapOf(), callback)

    fun login(username: String, password: String, callback: ResultCallback<DataVo<UserInfoVo>>) =
        HttpHelper.post("login", mapOf("username" to username, "password" to password), callback)
}

/*
 * Shows a username and password form at once. On tap it checks that both are filled, logs in
 * through PlusViewModel, and stores the returned user in UserManager so later requests carry its
 * token, then leaves the screen.
 */
package com.sy277.app.core.view.login

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.callback.NetCallback
import com.sy277.app.core.data.model.DataVo
import com.sy277.app.core.data.model.user.UserInfoVo
import com.sy277.app.core.util.ToastHelper
import com.sy277.app.user.UserManager
import com.sy277.app1.core.view.plus.PlusViewModel

class LoginFragment : BaseFragment<PlusViewModel>() {
    override fun getLayoutResId() = R.layout.f_login

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        showSuccess()
        rootView.requireViewById<Button>(R.id.btnLogin).setOnClickListener {
            // The name is trimmed, but the password is sent as typed.
            val name = rootView.requireViewById<EditText>(R.id.etUsername).text.toString().trim()
            val password = rootView.requireViewById<EditText>(R.id.etPassword).text.toString()
            if (name.isEmpty() || password.isEmpty()) {
                ToastHelper.error(_mActivity, getS(R.string.qingshuruzhanghaomima))
                return@setOnClickListener
            }
            mViewModel.login(name, password, object : NetCallback<DataVo<UserInfoVo>>() {
                override fun onSuccess(data: DataVo<UserInfoVo>?) {
                    if (data?.isStateOK == true && data.data != null) {
                        UserManager.getInstance().userInfo = data.data
                        ToastHelper.success(_mActivity, getS(R.string.dengluchenggong))
                        // Returns to the previous screen, or finishes the activity if this is its
                        // first screen.
                        pop()
                    } else {
                        // A refusal shows the server's msg; NetCallback shows a toast for network
                        // failures.
                        ToastHelper.error(_mActivity, data?.msg)
                    }
                }
            })
        }
    }

    override fun getStateEventKey(): Any? = null
}

package com.sy277.app

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import org.robolectric.RuntimeEnvironment
import com.sy277.app.core.callback.ResultCallback
import com.sy277.app.core.data.model.DataVo
import com.sy277.app.core.data.model.user.UserInfoVo
import com.sy277.app.core.net.HttpHelper
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.user.UserManager
import com.sy277.app1.core.view.plus.PlusViewModel
import com.sy277.stub.StubServer
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Runs each test against a fresh stand-in server on a free port, logged out. */
@RunWith(RobolectricTestRunner::class)
abstract class ServerTest {
    lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer(0)
        HttpHelper.baseUrl = "http://127.0.0.1:${server.start()}/"
        UserManager.getInstance().userInfo = null
    }

    @After
    fun stopServer() = server.stop()

    fun waitFor(condition: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out")
    }

    fun login(name: String) {
        PlusViewModel().login(name, "123456", object : ResultCallback<DataVo<UserInfoVo>>() {
            override fun onSuccess(data: DataVo<UserInfoVo>?) {
                UserManager.getInstance().userInfo = data?.data
            }
        })
        waitFor { UserManager.getInstance().isLoggedIn() }
    }

    /** The activity that the last startActivity call opened, started up. */
    fun nextActivity(): FragmentHolderActivity = Robolectric.buildActivity(FragmentHolderActivity::class.java,
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()

    /** Opens fragment as the program does, in its own FragmentHolderActivity. */
    @Suppress("UNCHECKED_CAST")
    fun <F : Fragment> open(fragment: F): F {
        FragmentHolderActivity.startFragmentInActivity(RuntimeEnvironment.getApplication(), fragment)
        return screen(nextActivity()) as F
    }

    fun screen(activity: FragmentHolderActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(android.R.id.content)!!

    fun <V : View> Fragment.find(id: Int): V = requireView().requireViewById(id)

    fun toast(): String? = ShadowToast.getTextOfLatestToast()
}

/*
 * Builds the start page. Four buttons each open a fresh screen in FragmentHolderActivity. Every
 * time the page becomes visible, the main page data is fetched again and three lists are rebuilt
 * from it. The new-games list takes the whole NewGameVo as its single item, drawn by
 * NewGameItemHolder; the other two lists show the limit-discount games and the new-user coupons.
 * getCoupon claims one coupon through the same view model and reports the result by toast.
 */
package com.sy277.app1.core.view.main

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app.core.callback.NetCallback
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.DataVo
import com.sy277.app.core.util.ToastHelper
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.classification.GameCenterFragment
import com.sy277.app.core.view.coupon.CouponFragment
import com.sy277.app.core.view.login.LoginFragment
import com.sy277.app.core.vm.coupon.CouponViewModel
import com.sy277.app1.core.view.main.holder.LimitDiscountAdapter
import com.sy277.app1.core.view.main.holder.NewGameItemHolder
import com.sy277.app1.core.view.main.holder.RecommendNewUserCouponItemAdapter
import com.sy277.app1.core.view.plus.PlusFragment
import com.sy277.app1.model.main.recommend.MainPageDataVo
import com.sy277.app1.model.main.recommend.NewGameVo

/** The start page: entry buttons, new games, limit-discount games, new-user coupons. */
class NewMainGamePageFragment : BaseFragment<CouponViewModel>() {
    override fun getLayoutResId() = R.layout.f_main

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The map values are factories, so each click builds a new fragment instead of reusing
        // one.
        mapOf(R.id.btnCoupon to { CouponFragment() }, R.id.btnPlus to { PlusFragment() },
            R.id.btnGameCenter to { GameCenterFragment() }, R.id.btnLogin to { LoginFragment() }).forEach { (id, screen) ->
            rootView.requireViewById<View>(id).setOnClickListener {
                FragmentHolderActivity.startFragmentInActivity(_mActivity, screen())
            }
        }
    }

    /** Loads again each time the page shows, so claims and logins made elsewhere show. */
    override fun onSupportVisible() {
        super.onSupportVisible()
        mViewModel.getMainPage(object : NetCallback<DataVo<MainPageDataVo>>() {
            override fun onSuccess(vo: DataVo<MainPageDataVo>?) {
                // With no data, nothing is rebuilt and showSuccess is not called.
                val page = vo?.data ?: return
                val newGames = BaseRecyclerAdapter.Builder<Any>()
                    .bind(NewGameVo::class.java, NewGameItemHolder(_mActivity))
                    .build()
                    .setTag(R.id.tag_fragment, this@NewMainGamePageFragment)
                // One item stands for the whole NewGameVo, not one per game; a null new_game
                // leaves the list empty.
                page.new_game?.let { newGames.data.add(it) }
                list(R.id.rvNewGame).adapter = newGames
                list(R.id.rvDiscount).adapter = LimitDiscountAdapter(page.limit_discount ?: emptyList())
                list(R.id.rvCoupon).adapter = RecommendNewUserCouponItemAdapter().apply {
                    data.addAll(page.new_user_coupon ?: emptyList())
                }
                showSuccess()
            }
        })
    }

    /**
     * Sets a LinearLayoutManager only the first time, so reloads keep the existing manager while
     * their adapters are replaced.
     */
    private fun list(id: Int) = rootView.requireViewById<RecyclerView>(id).apply {
        if (layoutManager == null) layoutManager = LinearLayoutManager(_mActivity)
    }

    fun getCoupon(coupon: NewGameVo.CouponBean) {
        // A null coupon_id is sent as an empty string. A response that is not OK shows the
        // server's msg, or R.string.lingqushibai when msg is null.
        mViewModel.receiveCoupon(coupon.coupon_id ?: "", object : NetCallback<BaseVo>() {
            override fun onSuccess(data: BaseVo?) {
                if (data?.isStateOK == true) {
                    ToastHelper.success(_mActivity, getS(R.string.lingquchenggong))
                } else {
                    ToastHelper.error(_mActivity, data?.msg ?: getS(R.string.lingqushibai))
                }
            }
        })
    }

    override fun getStateEventKey(): Any? = null
}

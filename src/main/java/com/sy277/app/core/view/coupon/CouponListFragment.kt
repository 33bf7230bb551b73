/*
 * Loads coupons in a single request and shows them as a pull-to-refresh list with no paging. There
 * are up to three sections, regular, VIP and mall, and each section starts with a CouponTitleVo
 * numbered 1 to 3. The adapter picks a holder by item class, so the VIP and mall entries are
 * wrapped in their own classes. getCoupon handles receiving a coupon: it gates VIP coupons on the
 * user's vip_level and refreshes the list on success.
 */
package com.sy277.app.core.view.coupon

import android.os.Bundle
import android.text.TextUtils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sy277.app.R
import com.sy277.app.base.BaseListFragment
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app.core.callback.NetCallback
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.coupon.CouponListVo
import com.sy277.app.core.data.model.coupon.CouponTitleVo
import com.sy277.app.core.data.model.coupon.IntegralCouponVo
import com.sy277.app.core.data.model.coupon.VipCouponVo
import com.sy277.app.core.data.model.nodata.EmptyDataVo
import com.sy277.app.core.util.ToastHelper
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.coupon.holder.CouponTitleHolder
import com.sy277.app.core.view.coupon.holder.IntegralCouponHolder
import com.sy277.app.core.view.coupon.holder.VipCouponHolder
import com.sy277.app.core.view.user.welfare.holder.EmptyItemHolder
import com.sy277.app.core.vm.coupon.CouponViewModel
import com.sy277.app.model.UserInfoModel
import com.sy277.app1.core.view.dlg.PlusDialogHelper
import com.sy277.app1.core.view.plus.PlusFragment

class CouponListFragment : BaseListFragment<CouponViewModel>() {

    /**
     * Runs on first view and on every pull-to-refresh.
     */
    private fun getNetWorkData() {
        getViewModel()?.getCouponList(object : NetCallback<CouponListVo>() {
            override fun onSuccess(data: CouponListVo?) {
                if (data?.isStateOK == true) {
                    val list = data.data?.coupon_list
                    val listVip = data.data?.coupon_list_vip
                    val listMall = data.data?.coupon_list_mall
                    // Cleared only after a successful response, so a failed request leaves the
                    // previous rows on screen.
                    clearData()
                    if (list?.isNotEmpty() == true) {
                        addData(CouponTitleVo(1))
                        // Regular coupons are added unwrapped, unlike the VIP and mall items
                        // below.
                        addAllData(list)
                    }
                    if (listVip?.isNotEmpty() == true) {
                        addData(CouponTitleVo(2))
                        listVip.forEach { item ->
                            addData(VipCouponVo(item))
                        }
                    }
                    if (listMall?.isNotEmpty() == true) {
                        addData(CouponTitleVo(3))
                        listMall.forEach { item ->
                            addData(IntegralCouponVo(item))
                        }
                    }
                    // If all three lists are null or empty, nothing was added, so one EmptyDataVo
                    // placeholder row is shown. A null adapter also counts as size 0.
                    if ((mDelegateAdapter?.data?.size ?: 0) == 0) {
                        addData(EmptyDataVo())
                    }
                }
                // Outside the state check, so the refresh indicator stops even when the request
                // does not return an OK state.
                refreshAndLoadMoreComplete()
            }
        })
    }

    private fun showPlusDialog() {
        // When the dialog's callback fires, PlusFragment opens in a holder activity.
        PlusDialogHelper().showNonPlusCouponDialog(_mActivity) {
            FragmentHolderActivity.startFragmentInActivity(_mActivity, PlusFragment())
        }
    }

    /**
     * Each item class maps to one holder. The fragment itself is stored on the adapter under
     * R.id.tag_fragment.
     */
    override fun createAdapter(): BaseRecyclerAdapter<*> {
        return BaseRecyclerAdapter.Builder<Any>()
            .bind(CouponTitleVo::class.java, CouponTitleHolder(_mActivity))
            .bind(VipCouponVo::class.java, VipCouponHolder(_mActivity))
            .bind(IntegralCouponVo::class.java, IntegralCouponHolder(_mActivity))
            .bind(CouponListVo.DataBean::class.java, NewCouponItemHolder(_mActivity))
            .bind(EmptyDataVo::class.java, EmptyItemHolder(_mActivity))
            .build()
            .setTag(R.id.tag_fragment, this@CouponListFragment)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(activity)
    }

    override fun getStateEventKey(): Nothing? {
        return null
    }

    /**
     *
     * @param couponId String?
     * @param isVip Boolean    是否是VIP卷 true：VIP券；false：非VIP券
     */
    fun getCoupon(couponId: String?, isVip: Boolean = false) {
        if (isVip) {
            val userInfoVo = UserInfoModel.getInstance().userInfo
            // Elvis binds tighter than ==, so a null user or a null vip_level counts as level 0.
            // That case shows the plus dialog before the id is even checked.
            if (userInfoVo?.vip_level ?: 0 == 0) {
                showPlusDialog()
                return
            }
        }
        if (TextUtils.isEmpty(couponId)) {
            ToastHelper.error(_mActivity, getS(R.string.youhuiquanbucunzai))
            return
        }
        // couponId is non-empty at this point, so the "" fallback is never used.
        getViewModel()?.receiveCoupon(couponId?:"",object:NetCallback<BaseVo>() {
            override fun onSuccess(data: BaseVo?) {
                if (data?.isStateOK == true){
                    ToastHelper.success(_mActivity,getS(R.string.lingquchenggong))
                    setRefresh()
                }else{
                    // Shows the server's msg if there is one, otherwise the generic failure
                    // string.
                    ToastHelper.error(_mActivity,data?.msg?:getS(R.string.lingqushibai))
                }
            }
        })
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        showSuccess()
        setPullRefreshEnabled(true)
        // Paging is off because all sections arrive in one response.
        setLoadingMoreEnabled(false)
        getNetWorkData()
    }

    override fun onLoadMore() {
        // Only passes the call to the base class, since load-more is disabled.
        super.onLoadMore()
    }

    override fun onRefresh() {
        super.onRefresh()
        getNetWorkData()
    }
}

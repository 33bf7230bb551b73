/*
 * Shows a membership page: each time the fragment becomes visible it asks the view model for page
 * data, then fills the labels for three card tiers and sets the header to one of three looks: plus
 * active, normal active or expired. Choosing a tier writes that tier's vip_level, total and
 * expiry_time into static fields on PlusDialogHelper, so the current selection is held outside
 * this fragment. After each load, setPlusInfo clicks the 30-day tile so those fields match the
 * preselected tier. Other actions open the purchase record dialog, claim the coin reward or push
 * PlusPurchaseFragment. Every UI write goes through the binding b, so initView must run before any
 * callback arrives.
 */
package com.sy277.app1.core.view.plus

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.callback.ResultCallback
import com.sy277.app.core.util.ToastUtils
import com.sy277.app.databinding.FPlusMemberBinding
import com.sy277.app.glide.GlideUtils
import com.sy277.app.user.UserManager
import com.sy277.app1.core.view.dlg.PlusDialogHelper
import com.sy277.app1.model.plus.PlusCardInfo
import com.sy277.app1.model.plus.PlusInfo
import com.sy277.app1.model.plus.PlusPageDataVo
import com.sy277.app1.model.plus.PlusPageVo
import com.sy277.app1.model.plus.PlusRecordVo
import com.sy277.app1.parseTime
import java.util.ArrayList

class PlusFragment : BaseFragment<PlusViewModel>() {
    /**
     * Assigned in initView. Reading it earlier throws UninitializedPropertyAccessException,
     * because it is lateinit.
     */
    lateinit var b: FPlusMemberBinding

    /**
     * Holds 1, 2 or 3 for the 7, 30 and 360 tiles, and is set only by their click listeners.
     */
    private var cardType = 1
    /**
     * Taken from user_vip.vip_level on each load, and 0 when that is absent.
     */
    private var vipLevel = 0
    private var endTime = 0
    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    override fun initView(state: Bundle?) {
        super.initView(state)
        showSuccess()

        // Must come before setUser and the listeners below, since they all reach views through b.
        b = FPlusMemberBinding.bind(rootView)
        setUser()
        b.iBtnBack.setOnClickListener { pop() }
        b.tvBuyRecord.setOnClickListener { getPlusRecord() }
        b.btnBuy.setOnClickListener { bookPlus() }

        Glide.with(b.ivBuyBg).load(R.drawable.svg_ic_bg_button_no)
            .into(b.ivBuyBg);

        // Each tile listener disables its own tile and enables the other two, so only one tile is
        // selected at a time. The selected tile gets plus_bg_s and the others plus_bg_n. Tiles
        // read amount_arr at indices 1, 2 and 3, never 0, so the list needs at least four entries.
        // Before the first load, pv is null and the fallbacks apply; for this tile they are type
        // 0, rmb 0 and day 7.
        b.cl7.setOnClickListener {
            it?.isEnabled = false
            b.cl30.isEnabled = true
            b.cl360.isEnabled = true
            cardType = 1
            b.cl7.setBackgroundResource(R.drawable.plus_bg_s)
            b.cl30.setBackgroundResource(R.drawable.plus_bg_n)
            b.cl360.setBackgroundResource(R.drawable.plus_bg_n)
            PlusDialogHelper.type = pv?.amount_arr?.get(1)?.vip_level ?: 0
            PlusDialogHelper.rmb = pv?.amount_arr?.get(1)?.total ?: 0
            PlusDialogHelper.day = pv?.amount_arr?.get(1)?.expiry_time ?: 7
        }
        // Same pattern for the 30-day tile, using amount_arr[2] with a fallback of 30 days.
        b.cl30.setOnClickListener {
            it?.isEnabled = false
            b.cl7.isEnabled = true
            b.cl360.isEnabled = true
            cardType = 2
            b.cl7.setBackgroundResource(R.drawable.plus_bg_n)
            b.cl30.setBackgroundResource(R.drawable.plus_bg_s)
            b.cl360.setBackgroundResource(R.drawable.plus_bg_n)
            PlusDialogHelper.type = pv?.amount_arr?.get(2)?.vip_level ?: 0
            PlusDialogHelper.rmb = pv?.amount_arr?.get(2)?.total ?: 0
            PlusDialogHelper.day = pv?.amount_arr?.get(2)?.expiry_time ?: 30
        }
        // Same pattern for the 360-day tile, using amount_arr[3] with a fallback of 360 days.
        b.cl360.setOnClickListener {
            it?.isEnabled = false
            b.cl7.isEnabled = true
            b.cl30.isEnabled = true
            cardType = 3
            b.cl7.setBackgroundResource(R.drawable.plus_bg_n)
            b.cl30.setBackgroundResource(R.drawable.plus_bg_n)
            b.cl360.setBackgroundResource(R.drawable.plus_bg_s)
            PlusDialogHelper.type = pv?.amount_arr?.get(3)?.vip_level ?: 0
            PlusDialogHelper.rmb = pv?.amount_arr?.get(3)?.total ?: 0
            PlusDialogHelper.day = pv?.amount_arr?.get(3)?.expiry_time ?: 360
        }
    }

    /**
     * Reloads on every visibility, so returning from the purchase screen refreshes prices and
     * status.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        getPlusData()
    }

    /**
     * Last loaded page data, null until the first successful load. The tile listeners and
     * setState's get_ptb check read it.
     */
    private var pv: PlusPageDataVo? = null

    private fun getPlusData() {
        // If mViewModel is null, no request is made and the page keeps its current content.
        mViewModel?.userVipCenter(object : ResultCallback<PlusPageVo>() {
            override fun onFailure(error: String?) {
                super.onFailure(error)
                ToastUtils.showError(error)
            }

            override fun onSuccess(pv: PlusPageVo?) {
                // A null response is ignored silently. A non-OK state shows the server message or
                // a fallback string. A null data payload leaves the page unchanged.
                pv ?: return
                if (pv.isStateOK) {
                    val data = pv.data ?: return
                    setPlusInfo(data)
                } else {
                    ToastUtils.showError(pv.msg ?: getS(R.string.weizhicuowu))
                }
            }
        })
    }

    /**
     * No onFailure is overridden here, so request failures get only the base callback's handling.
     */
    private fun getPlusRecord() {
        mViewModel?.plusRecord(object : ResultCallback<PlusRecordVo>() {
            override fun onSuccess(data: PlusRecordVo?) {
                data ?: return
                if (!data.isStateOK) {
                    ToastUtils.showError(data.msg ?: "error")
                    return
                }
                // Only a non-null empty list shows the warning. A null list passes this check and
                // opens the dialog with an empty ArrayList.
                if (data.data?.isEmpty() == true) {
                    ToastUtils.showWarning(getS(R.string.plus_no_record_tips))
                    return
                }
                PlusDialogHelper().showPlusRecord(_mActivity, data.data ?: ArrayList())
            }
        })
    }


    private fun bookPlus() {
        start(PlusPurchaseFragment())
    }

    @SuppressLint("SetTextI18n")
    private fun setPlusInfo(pv: PlusPageDataVo) {
        // Stored before setState runs, because setState reads pv?.get_ptb to decide the coin
        // button state.
        this.pv = pv
        vipLevel = pv.user_vip?.vip_level ?: 0
        PlusDialogHelper.pay_sort = pv.pay_sort ?: ArrayList()
        PlusDialogHelper.type = pv.amount_arr?.get(1)?.vip_level ?: 0
        PlusDialogHelper.rmb = pv.amount_arr?.get(1)?.total ?: 0
        PlusDialogHelper.payRate = pv.rate_arr
        PlusDialogHelper.day = pv.amount_arr?.get(1)?.expiry_time ?: 7
        val list = pv.amount_arr
        // A null or empty amount_arr skips both setState and every label, so the header keeps its
        // previous look.
        if (!list.isNullOrEmpty()) {
            setState(pv.user_vip, list)

            b.tvPrice7.text = "${list[1].total}"
            b.tvPrice30.text = "${list[2].total}"
            b.tvPrice360.text = "${list[3].total}"
            b.tvReward7.text =
                getS(R.string.yujisheng) + "${list[1].preferential_amount}" + getS(R.string.yuan)
            b.tvReward30.text =
                getS(R.string.yujisheng) + "${list[2].preferential_amount}" + getS(R.string.yuan)
            b.tvReward360.text =
                getS(R.string.yujisheng) + "${list[3].preferential_amount}" + getS(R.string.yuan)

            // The rebate label repeats the tier total, followed by the coin-unit string.
            b.tvApply7.text = getS(R.string.lifan) + "${list[1].total}" + getS(R.string.daibi)
            b.tvApply30.text = getS(R.string.lifan) + "${list[2].total}" + getS(R.string.daibi)
            b.tvApply360.text = getS(R.string.lifan) + "${list[3].total}" + getS(R.string.daibi)
            // The day count is followed by the character 天.
            b.tvDay7.text = "${list[1].expiry_time}天"
            b.tvDay30.text = "${list[2].expiry_time}天"
            b.tvDay360.text = "${list[3].expiry_time}天"
            b.tvAmountCount.text = "${pv.vip_count}"
        }

        // Runs the 30-day tile's listener, which reselects that tier and refreshes
        // PlusDialogHelper's fields from the new data.
        b.cl30.performClick()

    }


    /**
     * The server sends end times in seconds; they are multiplied by 1000 to compare with
     * System.currentTimeMillis(). For example, endtime_vip 1700000000 becomes 1700000000000 ms.
     * The plus end time is checked first, so it wins when both are in the future. Null info, or
     * both times past or missing (null counts as 0), falls through to setNormal.
     */
    @SuppressLint("SetTextI18n")
    private fun setState(info: PlusInfo?, list: List<PlusCardInfo>?) {
        if (info == null) {
            setNormal()
            return
        }

        //当前时间
        val currentTime = System.currentTimeMillis()
        //plus会员到期时间
        val plusEndTime = (info.endtime_vip ?: 0L) * 1000
        //普通会员到期时间
        val normalEndTime = (info.endtime ?: 0L) * 1000

        if (plusEndTime > currentTime) {
//            plus会员未到期

            b.tvStatus.text = "${
                getS(R.string.huiyuandaoqi)
            }：${parseTime(plusEndTime, "yyyy-MM-dd")}"
            setPlusTextColor(true)
            setBuyBg(true)
            b.ivPlus.visibility = View.VISIBLE
            b.tvPlus.visibility = View.VISIBLE
            b.tvPlus.setTextColor(Color.parseColor("#9E6B13"))
            b.tvPlus.text = getS(R.string.plusvip)
            b.ivState.setImageResource(R.mipmap.plus_vip)

            Glide.with(b.ivClBg).load(R.drawable.svg_ic_bg2)
                .into(b.ivClBg)
            b.tvCoin.text = getS(R.string.vip_coin_1)

            // A get_ptb value of 1 marks the coin reward as already claimed. Any other value,
            // including null pv, leaves the button claimable.
            if (pv?.get_ptb == 1) {
                b.btnCoin.isEnabled = false
                b.btnCoin.setBackgroundResource(R.mipmap.plus_coin_get1)
                b.btnCoin.text = getS(R.string.yilingqu);
            } else {
                b.btnCoin.isEnabled = true;
                b.btnCoin.setBackgroundResource(R.mipmap.plus_coin_get);
                b.btnCoin.text = getS(R.string.lijilingqu);
            }
            // The listener is set again on every load. Replacing it keeps a single handler.
            b.btnCoin.setOnClickListener { getCoin() }
        } else if (normalEndTime > currentTime) {
//            普通会员未到期
            b.tvStatus.text = "${
                getS(R.string.huiyuandaoqi)
            }：${parseTime(normalEndTime, "yyyy-MM-dd")}"
            setPlusTextColor(true)
            setBuyBg(true)
            b.ivPlus.visibility = View.VISIBLE
            b.tvPlus.visibility = View.VISIBLE
            b.tvPlus.setTextColor(Color.parseColor("#3D6DE5"))
            b.tvPlus.text = getS(R.string.plus_normal)
            b.ivState.setImageResource(R.mipmap.plus_normal)

            Glide.with(b.ivClBg).load(R.drawable.svg_ic_bg1)
                .into(b.ivClBg)
            b.tvCoin.text = getS(R.string.vip_coin_3)
            b.btnCoin.text = getS(R.string.lijishengji)
            // At the normal tier the coin button acts as an upgrade and forwards to the buy
            // button.
            b.btnCoin.setOnClickListener { b.btnBuy.performClick() }

        } else {
//            都到期
            setNormal()
        }

    }

    /**
     * On success the button is switched to the claimed look locally, without reloading the page
     * data.
     */
    private fun getCoin() {
        viewModel?.getPlusPtb(object : ResultCallback<BaseVo>() {
            override fun onSuccess(data: BaseVo?) {
                data ?: return
                if (data.isStateOK) {
                    ToastUtils.showSuccess(getS(R.string.plus_5daibi_okay))
                    b.btnCoin.isEnabled = false
                    b.btnCoin.setBackgroundResource(R.mipmap.plus_coin_get1)
                    b.btnCoin.text = getS(R.string.yilingqu)
                } else {
                    ToastUtils.showWarning(data.msg)
                }
            }
        })
    }

    /**
     * A missing user or an empty token counts as logged out. The display name falls back from
     * nickname to username to a fixed string.
     */
    private fun setUser() {
        val userInfo = UserManager.getInstance().userInfo
        if (userInfo == null || userInfo.token.isEmpty()) {
            b.cIv.setImageResource(R.mipmap.ic_user_un_login)
            b.tvUserName.text = getS(R.string.weidenglu)
        } else {
            if (userInfo.user_icon.isNotEmpty())
                GlideUtils.load(
                    _mActivity,
                    userInfo.user_icon,
                    b.cIv,
                    R.mipmap.ic_user_login
                )
            else b.cIv.setImageResource(R.mipmap.ic_user_login)
            b.tvUserName.text = userInfo.user_nickname ?: userInfo.username ?: "277gamer"
        }
    }

    /**
     * The label reads "again" while a membership is active and "now" otherwise.
     */
    private fun setBuyBg(plusOk: Boolean = false) {
        if (plusOk) {
            b.btnBuy.text = getS(R.string.plus_again)
        } else {
            b.btnBuy.text = getS(R.string.plus_now)
        }
    }

    /**
     * Used both for null user_vip info and for expired memberships. It hides the plus badge and
     * makes the coin button forward to the buy button.
     */
    private fun setNormal() {
        b.ivState.setImageResource(R.mipmap.plus_v0)
        b.tvStatus.text = getS(R.string.ninweikaitongplushuiyuan)
        b.ivPlus.visibility = View.GONE
        Glide.with(b.ivClBg).load(R.drawable.svg_ic_bg0)
            .into(b.ivClBg)
        setPlusTextColor(false)
        b.tvPlus.visibility = View.GONE

        setBuyBg(false)
        b.tvCoin.text = getS(R.string.vip_coin_2)
        b.btnCoin.text = getS(R.string.lijikaitong)
        b.btnCoin.setOnClickListener { b.btnBuy.performClick() }

    }

    /**
     * White text suits the dark active backgrounds; the grey shades are used on the expired
     * background.
     */
    private fun setPlusTextColor(plusState: Boolean = true) {
        if (plusState) {
            b.tvUserName.setTextColor(Color.WHITE)
            b.tvStatus.setTextColor(Color.WHITE)
        } else {
            b.tvUserName.setTextColor(Color.parseColor("#555555"))
            b.tvStatus.setTextColor(Color.parseColor("#888888"))
        }

    }

    /**
     * The whole layout is inflated from this resource, while getContentResId names the content
     * container inside it.
     */
    override fun getLayoutResId(): Int {
        return R.layout.f_plus_member
    }

    /**
     * Returns null, so no state event key is registered.
     */
    override fun getStateEventKey(): Void? {
        return null
    }
}

/*
 * Renders the new-game section of the main recommend page as a pager of game cards, one per entry
 * in NewGameVo.data. initView pulls the host fragment from the view tags, and onBindViewHolder
 * later uses it to claim coupons. On each bind the cards are inflated afresh and handed to
 * MyPagerAdapter. Each card shows up to two coupons that switch between a claim look and a claimed
 * look from their status string. Clicks route through FragmentHolderActivity to login, the coupon
 * list or game detail.
 */
package com.sy277.app1.core.view.main.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ScreenUtils
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.utils.display.DensityUtil
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.game.GameDetailInfoFragment
import com.sy277.app.core.view.login.LoginFragment
import com.sy277.app.databinding.RecommendItemNewGameBinding
import com.sy277.app.databinding.RecommendItemNewGameItemBinding
import com.sy277.app.glide.ImageLoader
import com.sy277.app.user.UserManager
import com.sy277.app1.core.view.game.NewGameCouponFragment
import com.sy277.app1.core.view.main.NewMainGamePageFragment
import com.sy277.app1.model.main.recommend.NewGameVo
import kotlin.math.roundToInt

/**
 * 新游上线
 */
class NewGameItemHolder(context: Context?) : AbsItemHolder<NewGameVo, NewGameItemHolder.VHolder>(context) {

    /**
     * Set in initView and used only to forward coupon claims, so it stays null when no fragment
     * tag was supplied.
     */
    var fragment: NewMainGamePageFragment? = null

    override fun getLayoutResId(): Int {
        return R.layout.recommend_item_new_game
    }

    override fun initView(view: View?) {
        super.initView(view)
        // Throws ClassCastException if the tag holds another type. With no tag, fragment is null
        // and coupon clicks update only the row.
        fragment = tags[R.id.tag_fragment] as NewMainGamePageFragment?
    }

    override fun createViewHolder(view: View?): VHolder {
        return VHolder(view)
    }

    class VHolder(itemView: View?) : AbsHolder(itemView) {
        /**
         * Null when the holder gets no view; onBindViewHolder then skips the bind.
         */
        val bd = itemView?.let { RecommendItemNewGameBinding.bind(it) }
    }

    override fun onBindViewHolder(holder: VHolder, item: NewGameVo) {
        val binding = holder.bd ?: return

        // The more link opens the full new-game coupon page.
        binding.tvMore.setOnClickListener {
            FragmentHolderActivity.startFragmentInActivity(mContext, NewGameCouponFragment())
        }

        binding.tvTitle.text = item.title

        //item条目宽度
        val w = DensityUtil.dp2px(mContext, 251f)

        // Collects one card per game; the list is rebuilt on every bind and passed whole to the
        // pager at the end.
        val views = mutableListOf<View>()
        // A card is inflated without a parent, so its 251 by 120 dp size comes from the
        // LayoutParams set next, not from the layout file.
        item.data.forEach { vo ->
            val holderBinding = RecommendItemNewGameItemBinding.inflate(LayoutInflater.from(mContext))
            holderBinding.root.layoutParams = LinearLayout.LayoutParams(w, DensityUtil.dp2px(mContext, 120f))

            ImageLoader.loadIcon(mContext, vo.gameicon, holderBinding.iv)
            holderBinding.tvName.text = vo.gamename
            holderBinding.tvType.text = vo.genre_str
            // The online time is joined directly to the localized shangxian string, with no space
            // added.
            holderBinding.tvOnline.text = vo.online_time + getS(R.string.shangxian)

            val couponList = vo.coupon_list
            // Both coupon slots start hidden and disabled; only the first two coupons of the list
            // are ever shown, and a null or empty list leaves both hidden.
            holderBinding.cl1.visibility = View.INVISIBLE
            holderBinding.iv1.isEnabled = false
            holderBinding.iv2.isEnabled = false
            holderBinding.cl2.visibility = View.INVISIBLE

            if (couponList != null) {
                if (couponList.size > 0) {
                    holderBinding.cl1.visibility = View.VISIBLE
                    val vo1 = couponList[0]
                    holderBinding.iv1.isEnabled = true
                    // Strips the ".0" text, so an amount of "10.0" shows as "10"; a null amount
                    // shows "0".
                    holderBinding.tvPrice1.text = (vo1.amount?.replace(".0", "") ?: "0")
                    // Login is checked at click time. When logged in, the claim goes to the
                    // fragment, then status is set to "10" and the slot greys at once without
                    // waiting on the claim's result; when logged out, the login page opens
                    // instead.
                    holderBinding.iv1.setOnClickListener {
                        if (UserManager.getInstance().isLoggedIn()) {
                            fragment?.getCoupon(vo1)
                            vo1.status = "10"
                            holderBinding.tvGet1.text = getS(R.string.yiling)
                            holderBinding.tvGet1.setBackgroundResource(R.drawable.bg_shape_white_8)
                            holderBinding.tvGet1.setTextColor(ContextCompat.getColor(mContext, R.color.cb6))
                            holderBinding.iv1.setImageResource(R.mipmap.ic_bg_recommend_coupon_gray)
                        } else {
                            FragmentHolderActivity.startFragmentInActivity(mContext, LoginFragment())
                        }
                    }
                    holderBinding.tvInfo1.text = vo1.use_cdt_2
                    // Status is parsed as a float and rounded, so "10" and "10.0" both mean
                    // claimed; a null or non-numeric status shows the claim button.
                    if (vo1.status?.toFloatOrNull()?.roundToInt() == 10) {
                        holderBinding.tvGet1.text = getS(R.string.yiling)
                        holderBinding.tvGet1.setBackgroundResource(R.drawable.bg_shape_white_8)
                        holderBinding.tvGet1.setTextColor(ContextCompat.getColor(mContext, R.color.cb6))
                        holderBinding.iv1.setImageResource(R.mipmap.ic_bg_recommend_coupon_gray)
                    } else {
                        holderBinding.tvGet1.text = getS(R.string.lingqu)
                        holderBinding.tvGet1.setBackgroundResource(R.drawable.bg_shape_main_7)
                        holderBinding.tvGet1.setTextColor(ContextCompat.getColor(mContext, R.color.main))
                        holderBinding.iv1.setImageResource(R.mipmap.ic_bg_recommend_coupon)
                    }
                }

                // The second slot mirrors the first, using couponList[1].
                if (couponList.size > 1) {
                    holderBinding.cl2.visibility = View.VISIBLE
                    holderBinding.iv2.isEnabled = true
                    val vo2 = couponList[1]
                    holderBinding.tvPrice2.text = (vo2.amount?.replace(".0", "") ?: "0")
                    // Same claim flow as the first slot, acting on vo2 and the second slot's
                    // views.
                    holderBinding.iv2.setOnClickListener {
                        if (UserManager.getInstance().isLoggedIn()) {
                            fragment?.getCoupon(vo2)
                            vo2.status = "10"
                            holderBinding.tvGet2.text = getS(R.string.yiling)
                            holderBinding.tvGet2.setTextColor(ContextCompat.getColor(mContext, R.color.cb6))
                            holderBinding.tvGet2.setBackgroundResource(R.drawable.bg_shape_white_8)
                            holderBinding.iv2.setImageResource(R.mipmap.ic_bg_recommend_coupon_gray)
                        } else {
                            FragmentHolderActivity.startFragmentInActivity(mContext, LoginFragment())
                        }
                    }
                    holderBinding.tvInfo2.text = vo2.use_cdt_2
                    if (vo2.status?.toFloatOrNull()?.roundToInt() == 10) {
                        holderBinding.tvGet2.text = getS(R.string.yiling)
                        holderBinding.tvGet2.setTextColor(ContextCompat.getColor(mContext, R.color.cb6))
                        holderBinding.tvGet2.setBackgroundResource(R.drawable.bg_shape_white_8)
                        holderBinding.iv2.setImageResource(R.mipmap.ic_bg_recommend_coupon_gray)
                    } else {
                        holderBinding.tvGet2.text = getS(R.string.lingqu)
                        holderBinding.tvGet2.setBackgroundResource(R.drawable.bg_shape_main_7)
                        holderBinding.tvGet2.setTextColor(ContextCompat.getColor(mContext, R.color.main))
                        holderBinding.iv2.setImageResource(R.mipmap.ic_bg_recommend_coupon)
                    }
                }
            }

            // Tapping the card opens the game's detail page by gameid and game_type.
            holderBinding.v.setOnClickListener {
                FragmentHolderActivity.startFragmentInActivity(mContext, GameDetailInfoFragment.newInstance(vo.gameid, vo.game_type))
            }

            views.add(holderBinding.root)
        }

        // Multiplying by 1.0f forces float division, so the ratio of w to the screen width is not
        // truncated.
        binding.vp.adapter = MyPagerAdapter(views, w * 1.0f / ScreenUtils.getScreenWidth(), false)
    }
}

/*
 * Shows a two-tab screen whose ViewPager holds the coupon list on page 0 and the discount strategy
 * page on page 1. Tab clicks and swipes both end in select, which styles the active tab and shows
 * its indicator. The binding is created in initView, so select and the click handlers only work
 * after that call.
 */
package com.sy277.app.core.view.coupon

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.view.strategy.DiscountStrategyFragment
import com.sy277.app.core.vm.coupon.CouponViewModel
import com.sy277.app.databinding.FragmentCouponBinding

class CouponFragment : BaseFragment<CouponViewModel>() {
    /**
     * Set in initView. select reads it, so calling select earlier would throw on an uninitialized
     * lateinit.
     */
    lateinit var vb: FragmentCouponBinding
    override fun getLayoutResId(): Int {
        return R.layout.fragment_coupon
    }

    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        showSuccess()
        vb = FragmentCouponBinding.bind(rootView)
        vb.apply {
            iBtnBack.setOnClickListener { pop() }

            tvTab1.setOnClickListener {
                // Changing the page also fires onPageSelected below with the same flag, so select
                // runs twice with the same result.
                vp.currentItem = 0
                select(true)
            }
            tvTab2.setOnClickListener {
                vp.currentItem = 1
                select(false)
            }

            // With this behavior, only the visible page is resumed and the other page stays at
            // STARTED.
            vp.adapter = object : FragmentPagerAdapter(childFragmentManager,
                BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount(): Int {
                    return 2
                }

                // The pager calls this only when it has no fragment for the position. Position 0
                // gives the coupon list and any other position gives the strategy page.
                override fun getItem(position: Int): Fragment {
                    return if (position == 0)
                        CouponListFragment()
                    else
                        DiscountStrategyFragment.newInstance()
                }
            }
            vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Keeps the tab styling in sync when the user swipes instead of tapping a tab.
                override fun onPageSelected(position: Int) {
                    select(position == 0)
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

            })
        }
    }


    /**
     * For example, select(true) makes tab 1 bold, #222222 and 17sp with its indicator visible, and
     * makes tab 2 normal, #666666 and 15sp with its indicator gone. False mirrors this. The float
     * textSize values are in sp.
     */
    private fun select(tab1: Boolean) {
        vb.apply {
            if (tab1) {
                tvTab1.setTextColor(Color.parseColor("#222222"))
                tvTab1.paint.typeface = Typeface.DEFAULT_BOLD
                tvTab2.setTextColor(Color.parseColor("#666666"))
                tvTab2.paint.typeface = Typeface.DEFAULT
                tvTab2.setTextColor(Color.parseColor("#666666"))
                vTab1.visibility = View.VISIBLE
                vTab2.visibility = View.GONE

                tvTab1.textSize = 17F
                tvTab2.textSize = 15F
            } else {
                tvTab2.setTextColor(Color.parseColor("#222222"))
                tvTab2.paint.typeface = Typeface.DEFAULT_BOLD
                tvTab1.setTextColor(Color.parseColor("#666666"))
                tvTab1.paint.typeface = Typeface.DEFAULT
                tvTab1.setTextColor(Color.parseColor("#666666"))
                vTab2.visibility = View.VISIBLE
                vTab1.visibility = View.GONE

                tvTab1.textSize = 15F
                tvTab2.textSize = 17F
            }
        }
    }

    /**
     * This screen supplies no state event key.
     */
    override fun getStateEventKey(): Nothing? {
        return null
    }
}

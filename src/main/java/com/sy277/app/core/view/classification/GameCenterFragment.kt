/*
 * Lists genres from CouponViewModel.getGenres in fragment_base_list without pull-to-refresh, and
 * shows the content once the list arrives. A tap stores that genre's id and name in companion
 * fields, which outlive the fragment and are shared by every instance.
 */
package com.sy277.app.core.view.classification

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.callback.NetCallback
import com.sy277.app.core.data.model.DataVo
import com.sy277.app.core.data.model.classification.GameTabVo
import com.sy277.app.core.vm.coupon.CouponViewModel
import com.sy277.app1.core.view.game.GenreAdapter

/** The game centre: the server's genres; a tapped genre becomes the selection. */
class GameCenterFragment : BaseFragment<CouponViewModel>() {
    private val adapter = GenreAdapter()

    override fun getLayoutResId() = R.layout.fragment_base_list

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        rootView.requireViewById<SwipeRefreshLayout>(R.id.refresh).isEnabled = false
        val list = rootView.requireViewById<RecyclerView>(R.id.recycler_view)
        list.layoutManager = LinearLayoutManager(_mActivity)
        list.adapter = adapter
        adapter.setOnItemClickListener { _, position ->
            val genre = adapter.data[position]
            sGenreId = genre.genre_id
            sGenreName = genre.genre_name
            // Redraws every row after the selection changes.
            adapter.notifyDataSetChanged()
        }
        mViewModel.getGenres(object : NetCallback<DataVo<List<GameTabVo>>>() {
            override fun onSuccess(data: DataVo<List<GameTabVo>>?) {
                adapter.data.clear()
                // A null answer or null data leaves the list empty; state and msg are not checked.
                adapter.data.addAll(data?.data ?: emptyList())
                adapter.notifyDataSetChanged()
                // Only a success reveals the content; on failure the content stays hidden and
                // NetCallback shows a toast.
                showSuccess()
            }
        })
    }

    override fun getStateEventKey(): Any? = null

    companion object {
        /**
         * Null until the first tap in any instance.
         */
        var sGenreId: Int? = null
        var sGenreName: String? = null
    }
}

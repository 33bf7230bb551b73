/*
 * Wires fragment_base_list's refresh layout and recycler view to the subclass's adapter and layout
 * manager in initView. A subclass overrides onRefresh to load data, fills rows with clearData,
 * addData and addAllData, then calls refreshAndLoadMoreComplete, which stops the spinner and
 * redraws. The add helpers alone do not notify the adapter.
 */
package com.sy277.app.base;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sy277.app.R;

import java.util.List;

/** A screen with one pull-to-refresh list; rows are added through the helpers below. */
public abstract class BaseListFragment<VM> extends BaseFragment<VM> {
  protected BaseRecyclerAdapter<?> mDelegateAdapter;
  private SwipeRefreshLayout refreshLayout;

  protected abstract BaseRecyclerAdapter<?> createAdapter();

  protected abstract RecyclerView.LayoutManager createLayoutManager();

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_base_list;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    super.initView(savedInstanceState);
    refreshLayout = rootView.findViewById(R.id.refresh);
    refreshLayout.setOnRefreshListener(this::onRefresh);
    RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
    recyclerView.setLayoutManager(createLayoutManager());
    mDelegateAdapter = createAdapter();
    recyclerView.setAdapter(mDelegateAdapter);
  }

  protected void setPullRefreshEnabled(boolean enabled) {
    refreshLayout.setEnabled(enabled);
  }

  /** The lists here load whole in one call, so there is no paging to turn on. */
  protected void setLoadingMoreEnabled(boolean enabled) {
  }

  /**
   * Only shows the spinner. Overrides should call super and later call refreshAndLoadMoreComplete,
   * or the spinner keeps turning.
   */
  protected void onRefresh() {
    refreshLayout.setRefreshing(true);
  }

  protected void onLoadMore() {
  }

  /**
   * Starts a refresh from code, taking the same path a pull takes.
   */
  protected void setRefresh() {
    onRefresh();
  }

  protected void clearData() {
    mDelegateAdapter.getData().clear();
  }

  /**
   * Each added item's exact class must be bound in the adapter, or drawing its row fails.
   */
  @SuppressWarnings("unchecked")
  protected void addData(Object item) {
    ((List<Object>) mDelegateAdapter.getData()).add(item);
  }

  @SuppressWarnings("unchecked")
  protected void addAllData(List<?> items) {
    ((List<Object>) mDelegateAdapter.getData()).addAll(items);
  }

  protected void refreshAndLoadMoreComplete() {
    refreshLayout.setRefreshing(false);
    mDelegateAdapter.notifyDataSetChanged();
  }
}

/*
 * Base for a row drawer. The adapter inflates getLayoutResId(), calls initView on each new view,
 * wraps the view with createViewHolder and passes every item of its class to onBindViewHolder.
 */
package com.sy277.app.base.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/** Draws the rows of one item class in a BaseRecyclerAdapter; tags come from the adapter. */
public abstract class AbsItemHolder<T, VH extends AbsHolder> {
  /**
   * Filled by BaseRecyclerAdapter.setTag; the int keys are chosen by the caller.
   */
  public final Map<Integer, Object> tags = new HashMap<>();
  protected Context mContext;

  public AbsItemHolder(Context context) {
    mContext = context;
  }

  public abstract int getLayoutResId();

  public abstract VH createViewHolder(View view);

  public abstract void onBindViewHolder(@NonNull VH holder, @NonNull T item);

  public void initView(View view) {
  }

  protected String getS(int resId) {
    return mContext.getString(resId);
  }
}

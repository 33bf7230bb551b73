/*
 * Holds a mixed list of row objects and picks each row's drawer by its exact class. Builder.bind
 * pairs a class with an AbsItemHolder, and the pair's position becomes the view type. One holder
 * instance serves every row of its type: it inflates the view, creates the view holder and binds
 * each item.
 */
package com.sy277.app.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsItemHolder;

import java.util.ArrayList;
import java.util.List;

/** Rows of several classes, each class drawn by the item holder bound to it. */
public class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<AbsHolder> {
  private final List<Class<?>> classes;
  private final List<AbsItemHolder<?, ?>> holders;
  private final List<T> data = new ArrayList<>();

  private BaseRecyclerAdapter(List<Class<?>> classes, List<AbsItemHolder<?, ?>> holders) {
    this.classes = classes;
    this.holders = holders;
  }

  public static class Builder<T> {
    private final List<Class<?>> classes = new ArrayList<>();
    private final List<AbsItemHolder<?, ?>> holders = new ArrayList<>();

    /**
     * Order matters: with bind(CouponTitleVo) and then bind(VipCouponVo), a VipCouponVo row has
     * view type 1. A class bound twice keeps its first holder.
     */
    public Builder<T> bind(Class<?> clazz, AbsItemHolder<?, ?> holder) {
      classes.add(clazz);
      holders.add(holder);
      return this;
    }

    public BaseRecyclerAdapter<T> build() {
      return new BaseRecyclerAdapter<>(classes, holders);
    }
  }

  /**
   * Gives every bound holder the same value, which each reads back through its tags map.
   */
  public BaseRecyclerAdapter<T> setTag(int key, Object value) {
    for (AbsItemHolder<?, ?> holder : holders) {
      holder.tags.put(key, value);
    }
    return this;
  }

  public List<T> getData() {
    return data;
  }

  @Override
  public int getItemCount() {
    return data.size();
  }

  @Override
  public int getItemViewType(int position) {
    // Subclasses don't match; an unbound class yields -1, and holders.get then throws.
    return classes.indexOf(data.get(position).getClass());
  }

  @NonNull
  @Override
  public AbsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    AbsItemHolder<?, ?> holder = holders.get(viewType);
    View view = LayoutInflater.from(parent.getContext()).inflate(holder.getLayoutResId(), parent, false);
    holder.initView(view);
    return holder.createViewHolder(view);
  }

  @Override
  @SuppressWarnings({"unchecked", "rawtypes"})
  public void onBindViewHolder(@NonNull AbsHolder holder, int position) {
    ((AbsItemHolder) holders.get(getItemViewType(position))).onBindViewHolder(holder, data.get(position));
  }
}

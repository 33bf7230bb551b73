// Stand-in for com.chad.library's BaseViewHolder (2.x style): a plain RecyclerView holder.
package com.chad.library.adapter.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lacks the library holder's view helpers such as setText and getView.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
  public BaseViewHolder(View view) {
    super(view);
  }
}

/*
 * Common view holder type that lets the adapter hold every kind of row.
 */
package com.sy277.app.base.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AbsHolder extends RecyclerView.ViewHolder {
  public AbsHolder(View itemView) {
    super(itemView);
  }
}

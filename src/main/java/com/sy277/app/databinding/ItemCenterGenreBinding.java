/*
 * Holds typed references to a genre row's views. bind looks each one up by id and throws, naming
 * the first view that is missing.
 */
package com.sy277.app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sy277.app.R;

// binding for a genre row.
public final class ItemCenterGenreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemRoot;

  @NonNull
  public final TextView tv;

  @NonNull
  public final View v;

  private ItemCenterGenreBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemRoot,
      @NonNull TextView tv, @NonNull View v) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.tv = tv;
    this.v = v;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCenterGenreBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the failure message names the view that was not found.
    int id;
    missingId: {
      // The root is itself itemRoot, so a root that is not a LinearLayout throws
      // ClassCastException before any lookup.
      final LinearLayout itemRoot = (LinearLayout) rootView;

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.v;
      View v = rootView.findViewById(id);
      if (v == null) {
        break missingId;
      }

      return new ItemCenterGenreBinding((LinearLayout) rootView, itemRoot, tv, v);
    }
    // Reached only by break; the resource name of id goes into the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

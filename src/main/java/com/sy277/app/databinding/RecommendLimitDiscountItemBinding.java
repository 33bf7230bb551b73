/*
 * Holds the four child views of a limit-discount row, looked up from a root that is already
 * inflated. There is no inflate method, so the caller inflates the row itself and passes its root,
 * which must be a LinearLayout. bind searches iv, tvName, tvd1 and tvd2 in that order. It throws
 * NullPointerException naming the first one missing; otherwise every field is non-null and fixed.
 */
package com.sy277.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sy277.app.R;

// binding for a limited discount game row.
public final class RecommendLimitDiscountItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvd1;

  @NonNull
  public final TextView tvd2;

  private RecommendLimitDiscountItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
      @NonNull TextView tvName, @NonNull TextView tvd1, @NonNull TextView tvd2) {
    this.rootView = rootView;
    this.iv = iv;
    this.tvName = tvName;
    this.tvd1 = tvd1;
    this.tvd2 = tvd2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendLimitDiscountItemBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup, so after a break the exception message names the missing
    // view.
    int id;
    missingId: {
      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvd1;
      TextView tvd1 = rootView.findViewById(id);
      if (tvd1 == null) {
        break missingId;
      }

      id = R.id.tvd2;
      TextView tvd2 = rootView.findViewById(id);
      if (tvd2 == null) {
        break missingId;
      }

      return new RecommendLimitDiscountItemBinding((LinearLayout) rootView, iv, tvName, tvd1,
          tvd2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

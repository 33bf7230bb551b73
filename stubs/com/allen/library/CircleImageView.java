// Stand-in for the round image view of com.allen.library: hands on to de.hdodenhof's CircleImageView.
package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Only the two-argument constructor exists; all drawing comes from hdodenhof's CircleImageView.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {
  public CircleImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}

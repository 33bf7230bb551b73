/*
 * Base for every screen here. On creation it builds its view model by reflection from the
 * subclass's type argument, inflates getLayoutResId() with the content view hidden, calls initView
 * once the view exists, and calls onSupportVisible on each resume. Subclasses load data in
 * initView and call showSuccess() to reveal the content. start() and pop() move between screens on
 * the parent fragment manager's back stack, and pop() finishes the activity when nothing is left.
 */
package com.sy277.app.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.sy277.app.R;

import java.lang.reflect.ParameterizedType;

/** A screen: its layout, its view model (the type argument), content shown at showSuccess(). */
public abstract class BaseFragment<VM> extends Fragment {
  protected VM mViewModel;
  protected FragmentActivity _mActivity;
  protected View rootView;

  protected abstract int getLayoutResId();

  protected abstract Object getStateEventKey();

  protected int getContentResId() {
    return R.id.ll_content_layout;
  }

  public VM getViewModel() {
    return mViewModel;
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    _mActivity = requireActivity();
  }

  @Override
  @SuppressWarnings("unchecked")
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This works only when the concrete class directly extends a parameterized base whose first
    // argument is the view model class, and that class has a callable no-argument constructor. For
    // example, GameCenterFragment extends BaseFragment<CouponViewModel>, so this builds a new
    // CouponViewModel. A further subclass without type arguments fails the cast.
    ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
    try {
      mViewModel = ((Class<VM>) type.getActualTypeArguments()[0]).getDeclaredConstructor().newInstance();
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    rootView = inflater.inflate(getLayoutResId(), container, false);
    // Stays hidden until showSuccess(); a layout without the content id shows at once.
    setContentVisibility(View.INVISIBLE);
    return rootView;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initView(savedInstanceState);
  }

  @Override
  public void onResume() {
    super.onResume();
    onSupportVisible();
  }

  protected void initView(Bundle savedInstanceState) {
  }

  public void onSupportVisible() {
  }

  protected void showSuccess() {
    setContentVisibility(View.VISIBLE);
  }

  private void setContentVisibility(int visibility) {
    View content = rootView.findViewById(getContentResId());
    if (content != null) {
      content.setVisibility(visibility);
    }
  }

  protected String getS(int resId) {
    return getString(resId);
  }

  /**
   * Replaces the fragment in this fragment's own container and records the step, so pop() or back
   * returns here.
   */
  protected void start(Fragment fragment) {
    getParentFragmentManager().beginTransaction().replace(getId(), fragment).addToBackStack(null)
        .commit();
  }

  protected void pop() {
    FragmentManager fm = getParentFragmentManager();
    // With an empty back stack there is nothing to return to within this activity, so the activity
    // finishes.
    if (fm.getBackStackEntryCount() > 0) {
      fm.popBackStack();
    } else {
      _mActivity.finish();
    }
  }
}

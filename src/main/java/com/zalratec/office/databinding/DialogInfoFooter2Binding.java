/*
 * Wraps the dialog_info_footer_2 layout, whose only views exposed here are two plain Buttons, as a
 * ViewDataBinding. Instances come either from an inflate overload, which builds a new view tree,
 * or from bind, which attaches to a tree already inflated from that layout. Overloads that take no
 * component fill in DataBindingUtil's default component and delegate to the deprecated variants.
 * Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.dialog_info_footer_2, and the id selects this binding type.
 */
package com.zalratec.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalratec.office.R;

public abstract class DialogInfoFooter2Binding extends ViewDataBinding {
  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button processBtn;

  /**
   * The concrete subclass passes in both buttons after finding them, so the fields are fixed for
   * the binding's lifetime.
   */
  protected DialogInfoFooter2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelBtn, Button processBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.processBtn = processBtn;
  }

  @NonNull
  public static DialogInfoFooter2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_info_footer_2, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogInfoFooter2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the footer is added to root; with false, root, if given, only
    // supplies layout parameters.
    return ViewDataBinding.<DialogInfoFooter2Binding>inflateInternal(inflater, R.layout.dialog_info_footer_2, root, attachToRoot, component);
  }

  @NonNull
  public static DialogInfoFooter2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_info_footer_2, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogInfoFooter2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the footer view comes back detached, without parent layout
    // parameters.
    return ViewDataBinding.<DialogInfoFooter2Binding>inflateInternal(inflater, R.layout.dialog_info_footer_2, null, false, component);
  }

  @NonNull
  public static DialogInfoFooter2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @NonNull
  @Deprecated
  public static DialogInfoFooter2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from dialog_info_footer_2, since the base bind
    // chooses the binding class by that layout id.
    return (DialogInfoFooter2Binding)bind(component, view, R.layout.dialog_info_footer_2);
  }
}

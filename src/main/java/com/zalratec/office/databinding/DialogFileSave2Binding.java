/*
 * Wraps the dialog_file_save_2 layout in a ViewDataBinding and exposes its two material buttons,
 * file-name input, image view and text view as final fields, which a concrete subclass fills
 * through the protected constructor. Callers get an instance in one of two ways: inflate a new
 * view tree with an inflate overload, or attach to a view that is already inflated with bind. The
 * overloads that take no component pass DataBindingUtil's default component to the deprecated
 * overloads. Those do the work through ViewDataBinding.inflateInternal or ViewDataBinding.bind,
 * with the layout id selecting this binding type.
 */
package com.zalratec.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.zalratec.office.R;

public abstract class DialogFileSave2Binding extends ViewDataBinding {
  @NonNull
  public final MaterialButton cancelBtn;

  @NonNull
  public final TextInputEditText fileNameEditText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaterialButton processBtn;

  @NonNull
  public final TextView textView;

  protected DialogFileSave2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton cancelBtn, TextInputEditText fileNameEditText, ImageView imageView,
      MaterialButton processBtn, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.fileNameEditText = fileNameEditText;
    this.imageView = imageView;
    this.processBtn = processBtn;
    this.textView = textView;
  }

  @NonNull
  public static DialogFileSave2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_file_save_2, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogFileSave2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; when false, root, if present,
    // only supplies layout parameters.
    return ViewDataBinding.<DialogFileSave2Binding>inflateInternal(inflater, R.layout.dialog_file_save_2, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFileSave2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_file_save_2, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogFileSave2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned binding's root is detached and gets no
    // parent layout parameters until the caller adds it somewhere.
    return ViewDataBinding.<DialogFileSave2Binding>inflateInternal(inflater, R.layout.dialog_file_save_2, null, false, component);
  }

  @NonNull
  public static DialogFileSave2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @NonNull
  @Deprecated
  public static DialogFileSave2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from dialog_file_save_2, because the base bind
    // call picks the binding class by that layout id.
    return (DialogFileSave2Binding)bind(component, view, R.layout.dialog_file_save_2);
  }
}

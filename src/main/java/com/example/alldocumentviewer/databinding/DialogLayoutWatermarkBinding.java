package com.example.alldocumentviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.alldocumentviewer.R;

/**
 * Binds R.layout.dialog_layout_watermark: a LinearLayout root holding an EditText and two
 * TextViews. inflate creates the view tree and passes its root to bind, which finds each child by
 * id and throws NullPointerException naming the first missing one. A returned instance therefore
 * always holds three non-null views.
 */
public final class DialogLayoutWatermarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtWatermark;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtOk;

  private DialogLayoutWatermarkBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtWatermark, @NonNull TextView txtCancel, @NonNull TextView txtOk) {
    this.rootView = rootView;
    this.edtWatermark = edtWatermark;
    this.txtCancel = txtCancel;
    this.txtOk = txtOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutWatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false gives matching layout params; the addView
    // below does the attaching and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_layout_watermark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutWatermarkBinding bind(@NonNull View rootView) {
    int id;
    // The id is stored before each search, so on a break it names the missing view; the order is
    // edtWatermark, txtCancel, txtOk, and the first null stops the rest.
    missingId: {
      id = R.id.edtWatermark;
      EditText edtWatermark = ViewBindings.findChildViewById(rootView, id);
      if (edtWatermark == null) {
        break missingId;
      }

      id = R.id.txtCancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txtOk;
      TextView txtOk = ViewBindings.findChildViewById(rootView, id);
      if (txtOk == null) {
        break missingId;
      }

      return new DialogLayoutWatermarkBinding((LinearLayout) rootView, edtWatermark, txtCancel,
          txtOk);
    }
    // The resource name, for example package:id/txtOk, goes into the message in place of the bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

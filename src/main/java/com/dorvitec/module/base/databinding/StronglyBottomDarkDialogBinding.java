/*
 * Binds a dialog layout with a BaseLinearLayout root and four children: cancel and confirm
 * buttons, a title and a content text. Callers either inflate the layout or bind a view they
 * already hold, and both paths reach bind. bind finds btnCancel, btnSure, tvContent and tvTitle in
 * that order. It builds the binding only when all four are present, so every field is non-null.
 * Otherwise it throws NullPointerException naming the first ID it could not find.
 */
package com.dorvitec.module.base.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvitec.module.android.widget.BaseLinearLayout;
import com.dorvitec.module.base.R;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontButton;
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText;

/**
 * A view binding for {@code strongly_bottom_dark_dialog.xml} layout file.
 *
 * @see ViewBinding
 */
public final class StronglyBottomDarkDialogBinding implements ViewBinding {
  @NonNull
  public final BaseLinearLayout root;

  @NonNull
  public final DorvitecFontButton btnCancel;

  @NonNull
  public final DorvitecFontButton btnSure;

  @NonNull
  public final DorvitecFontText tvContent;

  @NonNull
  public final DorvitecFontText tvTitle;

  /**
   * Stores each view as passed; the checks that make these fields non-null happen only in bind.
   */
  public StronglyBottomDarkDialogBinding(@NonNull BaseLinearLayout rootView,
      @NonNull DorvitecFontButton btnCancel, @NonNull DorvitecFontButton btnSure,
      @NonNull DorvitecFontText tvContent, @NonNull DorvitecFontText tvTitle) {
    this.root = rootView;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static StronglyBottomDarkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StronglyBottomDarkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters only; attaching follows through addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.strongly_bottom_dark_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StronglyBottomDarkDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching so a failed one breaks out with the right ID. For
    // example, if both buttons are found but tvContent is missing, the message names tvContent and
    // tvTitle is never searched.
    missingId: {
      id = R.id.btnCancel;
      DorvitecFontButton btnCancel = (DorvitecFontButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSure;
      DorvitecFontButton btnSure = (DorvitecFontButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.tvContent;
      DorvitecFontText tvContent = (DorvitecFontText) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // tvTitle is checked last, so it is reported only when the other three children exist.
      id = R.id.tvTitle;
      DorvitecFontText tvTitle = (DorvitecFontText) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All four lookups succeeded by this point; the root is cast to BaseLinearLayout without a
      // check.
      return new StronglyBottomDarkDialogBinding((BaseLinearLayout) rootView, btnCancel, btnSure,
          tvContent, tvTitle);
    }
    // The ID left by the break is turned into its resource name so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

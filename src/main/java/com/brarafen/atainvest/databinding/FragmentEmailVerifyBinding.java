/*
 * Binds the fragment_email__verify layout to typed fields: a button, an OTP input, a loading
 * overlay with progress indicator, two text labels and a card. bind looks up each view under the
 * root in order and throws on the first missing id. Both inflate overloads end in bind, and
 * getRoot returns the root cast to FrameLayout.
 */
package com.brarafen.atainvest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.brarafen.atainvest.R;

import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphCardView;

public final class FragmentEmailVerifyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NeumorphButton btnVerify;

  @NonNull
  public final TextInputEditText etOtp;

  /**
   * A child FrameLayout found by id, separate from the root FrameLayout held in rootView.
   */
  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final TextView txtResend;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final NeumorphCardView verifyCard;

  private FragmentEmailVerifyBinding(@NonNull FrameLayout rootView,
      @NonNull NeumorphButton btnVerify, @NonNull TextInputEditText etOtp,
      @NonNull FrameLayout loadingOverlay, @NonNull ProgressBar progressIndicator,
      @NonNull TextView txtResend, @NonNull TextView txtTitle,
      @NonNull NeumorphCardView verifyCard) {
    this.rootView = rootView;
    this.btnVerify = btnVerify;
    this.etOtp = etOtp;
    this.loadingOverlay = loadingOverlay;
    this.progressIndicator = progressIndicator;
    this.txtResend = txtResend;
    this.txtTitle = txtTitle;
    this.verifyCard = verifyCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false during inflation, and the view is added to parent manually only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_email__verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailVerifyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out of this block leaves the first missing view's id
    // for the error message; views after it are not looked up.
    missingId: {
      id = R.id.btnVerify;
      NeumorphButton btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.etOtp;
      TextInputEditText etOtp = ViewBindings.findChildViewById(rootView, id);
      if (etOtp == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.txtResend;
      TextView txtResend = ViewBindings.findChildViewById(rootView, id);
      if (txtResend == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.verifyCard;
      NeumorphCardView verifyCard = ViewBindings.findChildViewById(rootView, id);
      if (verifyCard == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a FrameLayout fails with ClassCastException
      // after all lookups succeed.
      return new FragmentEmailVerifyBinding((FrameLayout) rootView, btnVerify, etOtp, loadingOverlay,
          progressIndicator, txtResend, txtTitle, verifyCard);
    }
    // Converts the failing int id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

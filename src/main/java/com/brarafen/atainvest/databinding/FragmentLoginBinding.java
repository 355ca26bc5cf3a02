/*
 * Gives typed access to ten views of the fragment_login_ layout, whose root must be a FrameLayout.
 * inflate creates the tree and passes its root to bind. bind resolves each id in field order; it
 * throws with the first missing id's resource name, or otherwise builds the binding through the
 * private constructor, after which getRoot returns the root.
 */
package com.brarafen.atainvest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * btnGoogle is typed as a LinearLayout, not a button, so the layout must declare a LinearLayout
   * or subclass under this id; changing it to a button widget means changing this type and the
   * lookup in bind together.
   */
  @NonNull
  public final LinearLayout btnGoogle;

  @NonNull
  public final NeumorphButton btnLogin;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final NeumorphCardView loginCard;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView txtSignup;

  @NonNull
  public final TextView txtTitle;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is ever null.
   */
  private FragmentLoginBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout btnGoogle,
      @NonNull NeumorphButton btnLogin, @NonNull TextInputEditText etEmail,
      @NonNull TextInputEditText etPassword, @NonNull FrameLayout loadingOverlay,
      @NonNull NeumorphCardView loginCard, @NonNull ProgressBar progressIndicator,
      @NonNull TextView tvForgotPassword, @NonNull TextView txtSignup, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnGoogle = btnGoogle;
    this.btnLogin = btnLogin;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.loadingOverlay = loadingOverlay;
    this.loginCard = loginCard;
    this.progressIndicator = progressIndicator;
    this.tvForgotPassword = tvForgotPassword;
    this.txtSignup = txtSignup;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the returned root is detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is fragment_login_, trailing underscore included, and that file must
    // contain all ten ids checked in bind; the parent is passed only for layout params, and
    // attaching happens afterwards.
    View root = inflater.inflate(R.layout.fragment_login_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Any failed lookup exits this block early, with id carrying the failing id out to the throw
    // below.
    missingId: {
      id = R.id.btnGoogle;
      // findChildViewById casts its result to the declared type at this assignment, so a view of
      // another type throws ClassCastException, not the missing-view error.
      LinearLayout btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      NeumorphButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etPassword;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.loginCard;
      NeumorphCardView loginCard = ViewBindings.findChildViewById(rootView, id);
      if (loginCard == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.tvForgotPassword;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.txtSignup;
      TextView txtSignup = ViewBindings.findChildViewById(rootView, id);
      if (txtSignup == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // This cast requires the layout root to be a FrameLayout.
      return new FragmentLoginBinding((FrameLayout) rootView, btnGoogle, btnLogin, etEmail,
          etPassword, loadingOverlay, loginCard, progressIndicator, tvForgotPassword, txtSignup,
          txtTitle);
    }
    // Example: with etPassword absent but btnGoogle, btnLogin and etEmail present, the fourth
    // lookup breaks out, and the thrown message names etPassword's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

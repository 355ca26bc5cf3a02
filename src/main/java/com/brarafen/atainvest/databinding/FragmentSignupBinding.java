/*
 * Collects the views of the fragment_signup layout into one object of typed, non-null fields.
 * inflate builds the view tree from the layout and hands its root to bind. bind finds sixteen
 * child views by id and passes them, with the root cast to FrameLayout, to the private
 * constructor. Both creation paths end in bind, so a binding exists only after every listed view
 * has been found. The fields are final and set once, so each binding stays tied to the single tree
 * it was made from.
 */
package com.brarafen.atainvest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public final class FragmentSignupBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot, which returns it as
   * a FrameLayout rather than a plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * btnGoogle is a LinearLayout, not a Button subclass, so listeners and state attach to the
   * container itself.
   */
  @NonNull
  public final LinearLayout btnGoogle;

  @NonNull
  public final NeumorphButton btnSignup;

  @NonNull
  public final CheckBox cbTerms;

  @NonNull
  public final TextInputEditText etAddress;

  @NonNull
  public final TextInputEditText etConfirmPassword;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final TextInputEditText etReferralCode;

  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final NeumorphCardView signupCard;

  @NonNull
  public final TextView txtLogin;

  @NonNull
  public final TextView txtTerms;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so bind is the only way in; by then each looked-up argument has passed its null
   * check, and the root comes from a cast rather than a lookup.
   */
  private FragmentSignupBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout btnGoogle,
      @NonNull NeumorphButton btnSignup, @NonNull CheckBox cbTerms,
      @NonNull TextInputEditText etAddress, @NonNull TextInputEditText etConfirmPassword,
      @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etName,
      @NonNull TextInputEditText etPassword, @NonNull TextInputEditText etPhone,
      @NonNull TextInputEditText etReferralCode, @NonNull FrameLayout loadingOverlay,
      @NonNull ProgressBar progressIndicator, @NonNull NeumorphCardView signupCard,
      @NonNull TextView txtLogin, @NonNull TextView txtTerms, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnGoogle = btnGoogle;
    this.btnSignup = btnSignup;
    this.cbTerms = cbTerms;
    this.etAddress = etAddress;
    this.etConfirmPassword = etConfirmPassword;
    this.etEmail = etEmail;
    this.etName = etName;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.etReferralCode = etReferralCode;
    this.loadingOverlay = loadingOverlay;
    this.progressIndicator = progressIndicator;
    this.signupCard = signupCard;
    this.txtLogin = txtLogin;
    this.txtTerms = txtTerms;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout parameters from it;
    // attaching is left to the next step, which dereferences parent, so a caller that sets
    // attachToParent must pass a non-null parent.
    View root = inflater.inflate(R.layout.fragment_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each view in a fixed order and stops at the first one not found; every failed check
   * ends in the same throw, so a returned binding has all sixteen fields set.
   */
  @NonNull
  public static FragmentSignupBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // id always holds the id of the last lookup tried, so after a break it names the missing view.
    // Example: if btnGoogle through etConfirmPassword are found but etEmail is not, the break
    // leaves id equal to R.id.etEmail, and only that id is reported even if later views are also
    // missing.
    missingId: {
      id = R.id.btnGoogle;
      LinearLayout btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.btnSignup;
      NeumorphButton btnSignup = ViewBindings.findChildViewById(rootView, id);
      if (btnSignup == null) {
        break missingId;
      }

      id = R.id.cbTerms;
      CheckBox cbTerms = ViewBindings.findChildViewById(rootView, id);
      if (cbTerms == null) {
        break missingId;
      }

      id = R.id.etAddress;
      TextInputEditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etConfirmPassword;
      TextInputEditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etName;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPassword;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etPhone;
      TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etReferralCode;
      TextInputEditText etReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (etReferralCode == null) {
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

      id = R.id.signupCard;
      NeumorphCardView signupCard = ViewBindings.findChildViewById(rootView, id);
      if (signupCard == null) {
        break missingId;
      }

      id = R.id.txtLogin;
      TextView txtLogin = ViewBindings.findChildViewById(rootView, id);
      if (txtLogin == null) {
        break missingId;
      }

      id = R.id.txtTerms;
      TextView txtTerms = ViewBindings.findChildViewById(rootView, id);
      if (txtTerms == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the cast assumes the layout root is a
      // FrameLayout and throws ClassCastException if it is not.
      return new FragmentSignupBinding((FrameLayout) rootView, btnGoogle, btnSignup, cbTerms,
          etAddress, etConfirmPassword, etEmail, etName, etPassword, etPhone, etReferralCode,
          loadingOverlay, progressIndicator, signupCard, txtLogin, txtTerms, txtTitle);
    }
    // getResourceName turns the numeric id back into its full resource name, package, type and
    // entry, so the message shows something like "…:id/etEmail" instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The mismatch between layout and binding fails here at bind time, not later as a null field
    // dereferenced somewhere in the UI code.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the profile edit screen, which has profile and security tabs,
 * profile and password input fields, and image and save buttons. inflate inflates
 * R.layout.fragment_profile_edit, can attach it to a parent, and then delegates to bind. bind
 * looks up each of the 21 required views by id, in declaration order. It returns a binding only
 * when all are present and otherwise throws a NullPointerException naming the first missing id.
 * The NestedScrollView root and every view reference are final fields fixed by the private
 * constructor.
 */
package com.brarafen.atainvest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.brarafen.atainvest.R;

import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphCardView;

public final class FragmentProfileEditBinding implements ViewBinding {
  /**
   * Root of this layout. bind casts the view it receives to NestedScrollView, so any other root
   * type fails with ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed as NeumorphCardView rather than a button class, so a click listener set for changing the
   * image is set on a card view.
   */
  @NonNull
  public final NeumorphCardView btnChangeImage;

  @NonNull
  public final NeumorphButton btnSaveProfile;

  @NonNull
  public final NeumorphButton btnUpdateImage;

  @NonNull
  public final NeumorphButton btnUpdatePassword;

  @NonNull
  public final NeumorphCardView cardProfileTab;

  @NonNull
  public final NeumorphCardView cardSecurityTab;

  @NonNull
  public final TextInputEditText etAddress;

  @NonNull
  public final TextInputEditText etConfirmNewPassword;

  @NonNull
  public final TextInputEditText etCurrentPassword;

  @NonNull
  public final TextInputEditText etFullName;

  @NonNull
  public final TextInputEditText etNewPassword;

  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final LinearLayout layoutPasswordUpdate;

  @NonNull
  public final LinearLayout layoutProfileUpdate;

  /**
   * Typed as plain View, so bind accepts whatever view class carries this id, and callers get only
   * View methods such as visibility changes.
   */
  @NonNull
  public final View profileIndicator;

  @NonNull
  public final View securityIndicator;

  @NonNull
  public final LinearLayout tabProfileUpdate;

  @NonNull
  public final LinearLayout tabUpdatePassword;

  @NonNull
  public final TextView txtProfile;

  @NonNull
  public final TextView txtSecurity;

  /**
   * Private; the only caller is bind, after every argument has passed its null check, so the
   * parameter order here must match that call.
   */
  private FragmentProfileEditBinding(@NonNull NestedScrollView rootView,
      @NonNull NeumorphCardView btnChangeImage, @NonNull NeumorphButton btnSaveProfile,
      @NonNull NeumorphButton btnUpdateImage, @NonNull NeumorphButton btnUpdatePassword,
      @NonNull NeumorphCardView cardProfileTab, @NonNull NeumorphCardView cardSecurityTab,
      @NonNull TextInputEditText etAddress, @NonNull TextInputEditText etConfirmNewPassword,
      @NonNull TextInputEditText etCurrentPassword, @NonNull TextInputEditText etFullName,
      @NonNull TextInputEditText etNewPassword, @NonNull TextInputEditText etPhone,
      @NonNull ImageView imgProfile, @NonNull LinearLayout layoutPasswordUpdate,
      @NonNull LinearLayout layoutProfileUpdate, @NonNull View profileIndicator,
      @NonNull View securityIndicator, @NonNull LinearLayout tabProfileUpdate,
      @NonNull LinearLayout tabUpdatePassword, @NonNull TextView txtProfile,
      @NonNull TextView txtSecurity) {
    this.rootView = rootView;
    this.btnChangeImage = btnChangeImage;
    this.btnSaveProfile = btnSaveProfile;
    this.btnUpdateImage = btnUpdateImage;
    this.btnUpdatePassword = btnUpdatePassword;
    this.cardProfileTab = cardProfileTab;
    this.cardSecurityTab = cardSecurityTab;
    this.etAddress = etAddress;
    this.etConfirmNewPassword = etConfirmNewPassword;
    this.etCurrentPassword = etCurrentPassword;
    this.etFullName = etFullName;
    this.etNewPassword = etNewPassword;
    this.etPhone = etPhone;
    this.imgProfile = imgProfile;
    this.layoutPasswordUpdate = layoutPasswordUpdate;
    this.layoutProfileUpdate = layoutProfileUpdate;
    this.profileIndicator = profileIndicator;
    this.securityIndicator = securityIndicator;
    this.tabProfileUpdate = tabProfileUpdate;
    this.tabUpdatePassword = tabUpdatePassword;
    this.txtProfile = txtProfile;
    this.txtSecurity = txtSecurity;
  }

  /**
   * Returns the root given to bind, already typed as NestedScrollView.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Equivalent to a null parent with no attaching. The root's layout params are then not built
   * from any parent, and the caller must place the returned root in a hierarchy itself.
   */
  @NonNull
  public static FragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and false
    // keeps inflate returning the layout root; attachment happens in the next step.
    View root = inflater.inflate(R.layout.fragment_profile_edit, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attaching, so a layout missing a view is already inside the parent when bind
    // throws.
    return bind(root);
  }

  /**
   * Accepts any already inflated view whose descendants carry these ids and never inflates
   * anything itself.
   */
  @NonNull
  public static FragmentProfileEditBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported by name.
    int id;
    // A break from this block means a lookup failed, with id left on that view's id. A complete
    // pass returns inside the block, so the code after the block only reports the failure.
    missingId: {
      // The checks run in field order and stop at the first null, so a layout missing several
      // views reports only the earliest of them.
      id = R.id.btnChangeImage;
      NeumorphCardView btnChangeImage = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeImage == null) {
        break missingId;
      }

      id = R.id.btnSaveProfile;
      NeumorphButton btnSaveProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveProfile == null) {
        break missingId;
      }

      id = R.id.btnUpdateImage;
      NeumorphButton btnUpdateImage = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateImage == null) {
        break missingId;
      }

      id = R.id.btnUpdatePassword;
      NeumorphButton btnUpdatePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdatePassword == null) {
        break missingId;
      }

      id = R.id.cardProfileTab;
      NeumorphCardView cardProfileTab = ViewBindings.findChildViewById(rootView, id);
      if (cardProfileTab == null) {
        break missingId;
      }

      id = R.id.cardSecurityTab;
      NeumorphCardView cardSecurityTab = ViewBindings.findChildViewById(rootView, id);
      if (cardSecurityTab == null) {
        break missingId;
      }

      id = R.id.etAddress;
      TextInputEditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etConfirmNewPassword;
      TextInputEditText etConfirmNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmNewPassword == null) {
        break missingId;
      }

      id = R.id.etCurrentPassword;
      TextInputEditText etCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (etCurrentPassword == null) {
        break missingId;
      }

      id = R.id.etFullName;
      TextInputEditText etFullName = ViewBindings.findChildViewById(rootView, id);
      if (etFullName == null) {
        break missingId;
      }

      id = R.id.etNewPassword;
      TextInputEditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.etPhone;
      TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.layoutPasswordUpdate;
      LinearLayout layoutPasswordUpdate = ViewBindings.findChildViewById(rootView, id);
      if (layoutPasswordUpdate == null) {
        break missingId;
      }

      id = R.id.layoutProfileUpdate;
      LinearLayout layoutProfileUpdate = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfileUpdate == null) {
        break missingId;
      }

      // The lookup result is assigned to View, so no narrower class is required of the view with
      // this id.
      id = R.id.profileIndicator;
      View profileIndicator = ViewBindings.findChildViewById(rootView, id);
      if (profileIndicator == null) {
        break missingId;
      }

      id = R.id.securityIndicator;
      View securityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (securityIndicator == null) {
        break missingId;
      }

      id = R.id.tabProfileUpdate;
      LinearLayout tabProfileUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tabProfileUpdate == null) {
        break missingId;
      }

      id = R.id.tabUpdatePassword;
      LinearLayout tabUpdatePassword = ViewBindings.findChildViewById(rootView, id);
      if (tabUpdatePassword == null) {
        break missingId;
      }

      id = R.id.txtProfile;
      TextView txtProfile = ViewBindings.findChildViewById(rootView, id);
      if (txtProfile == null) {
        break missingId;
      }

      id = R.id.txtSecurity;
      TextView txtSecurity = ViewBindings.findChildViewById(rootView, id);
      if (txtSecurity == null) {
        break missingId;
      }

      // Reached only after all 21 lookups succeeded, so every constructor argument is non-null.
      return new FragmentProfileEditBinding((NestedScrollView) rootView, btnChangeImage,
          btnSaveProfile, btnUpdateImage, btnUpdatePassword, cardProfileTab, cardSecurityTab,
          etAddress, etConfirmNewPassword, etCurrentPassword, etFullName, etNewPassword, etPhone,
          imgProfile, layoutPasswordUpdate, layoutProfileUpdate, profileIndicator,
          securityIndicator, tabProfileUpdate, tabUpdatePassword, txtProfile, txtSecurity);
    }
    // Converts the failing id to its package:id/entry name. For example, if etPhone were missing,
    // id would hold R.id.etPhone, and the message would end in :id/etPhone.
    String missingId = rootView.getResources().getResourceName(id);
    // The throw replaces any return value, so callers either receive a binding with all fields set
    // or no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the profile screen layout, so callers use fields instead of
 * looking up ids. An instance comes either from inflate, which inflates R.layout.fragment_profile
 * and passes its root to bind, or from calling bind on a root that is already inflated. bind
 * resolves the 27 required views by id in a fixed order and builds the binding only when every one
 * is found; the first absent view aborts with a NullPointerException naming its id. Every
 * reference is a final field set once in the private constructor, and getRoot returns the
 * FrameLayout at the top of the layout.
 */
package com.brarafen.atainvest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarafen.atainvest.R;

import soup.neumorphism.NeumorphButton;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it receives to FrameLayout, so a root of any other
   * type fails there with ClassCastException and no binding is returned.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView activePackageBadge;

  @NonNull
  public final TextView addressInfo;

  @NonNull
  public final NeumorphButton btnDeposit;

  @NonNull
  public final LinearLayout btnHistory;

  @NonNull
  public final NeumorphButton btnInvest;

  @NonNull
  public final LinearLayout btnLogout;

  @NonNull
  public final LinearLayout btnPackageUpdate;

  @NonNull
  public final LinearLayout btnProfileInfo;

  @NonNull
  public final LinearLayout btnSupport;

  @NonNull
  public final NeumorphButton btnTransfer;

  @NonNull
  public final NeumorphButton btnWithdraw;

  @NonNull
  public final LinearLayout copyBtn;

  @NonNull
  public final TextView editProfile;

  @NonNull
  public final TextView gmailInfo;

  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final TextView phoneInfo;

  @NonNull
  public final LinearLayout profileDetails;

  @NonNull
  public final TextView profileId;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView profileName;

  /**
   * Found through a child lookup from the root rather than being the root itself, so this
   * SwipeRefreshLayout sits somewhere below the FrameLayout.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvAvailableBalance;

  @NonNull
  public final TextView tvJoinDate;

  @NonNull
  public final TextView tvReferralBonus;

  @NonNull
  public final TextView tvTotalInvest;

  @NonNull
  public final TextView tvTotalProfit;

  @NonNull
  public final TextView tvWithdrawBalance;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null;
   * the parameter order must match bind's constructor call at its end.
   */
  private FragmentProfileBinding(@NonNull FrameLayout rootView,
      @NonNull TextView activePackageBadge, @NonNull TextView addressInfo,
      @NonNull NeumorphButton btnDeposit, @NonNull LinearLayout btnHistory,
      @NonNull NeumorphButton btnInvest, @NonNull LinearLayout btnLogout,
      @NonNull LinearLayout btnPackageUpdate, @NonNull LinearLayout btnProfileInfo,
      @NonNull LinearLayout btnSupport, @NonNull NeumorphButton btnTransfer,
      @NonNull NeumorphButton btnWithdraw, @NonNull LinearLayout copyBtn,
      @NonNull TextView editProfile, @NonNull TextView gmailInfo,
      @NonNull FrameLayout loadingOverlay, @NonNull TextView phoneInfo,
      @NonNull LinearLayout profileDetails, @NonNull TextView profileId,
      @NonNull ImageView profileImage, @NonNull TextView profileName,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvAvailableBalance,
      @NonNull TextView tvJoinDate, @NonNull TextView tvReferralBonus,
      @NonNull TextView tvTotalInvest, @NonNull TextView tvTotalProfit,
      @NonNull TextView tvWithdrawBalance) {
    this.rootView = rootView;
    this.activePackageBadge = activePackageBadge;
    this.addressInfo = addressInfo;
    this.btnDeposit = btnDeposit;
    this.btnHistory = btnHistory;
    this.btnInvest = btnInvest;
    this.btnLogout = btnLogout;
    this.btnPackageUpdate = btnPackageUpdate;
    this.btnProfileInfo = btnProfileInfo;
    this.btnSupport = btnSupport;
    this.btnTransfer = btnTransfer;
    this.btnWithdraw = btnWithdraw;
    this.copyBtn = copyBtn;
    this.editProfile = editProfile;
    this.gmailInfo = gmailInfo;
    this.loadingOverlay = loadingOverlay;
    this.phoneInfo = phoneInfo;
    this.profileDetails = profileDetails;
    this.profileId = profileId;
    this.profileImage = profileImage;
    this.profileName = profileName;
    this.swipeRefresh = swipeRefresh;
    this.tvAvailableBalance = tvAvailableBalance;
    this.tvJoinDate = tvJoinDate;
    this.tvReferralBonus = tvReferralBonus;
    this.tvTotalInvest = tvTotalInvest;
    this.tvTotalProfit = tvTotalProfit;
    this.tvWithdrawBalance = tvWithdrawBalance;
  }

  /**
   * Returns the root passed into bind, typed as FrameLayout rather than View so callers need no
   * cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and no attaching. With no parent,
   * the root gets no layout params from a parent and stays detached, so the caller must add it to
   * a hierarchy.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from the parent
    // while leaving attachment to the step below. Passing true would make inflate return the
    // parent instead of the layout root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view still throws from bind even though the root
    // has already been added to the parent.
    return bind(root);
  }

  /**
   * Does no inflating itself; it works on any view whose descendants carry the ids below, such as
   * a root that was inflated elsewhere.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out to the error path below with id still holding
    // the failing id, while a full pass returns from inside the block. The lines after the block
    // therefore run only on failure.
    missingId: {
      // Lookups follow the field order. Only the first absent view is reported, and the views
      // after it are never checked.
      id = R.id.activePackageBadge;
      TextView activePackageBadge = ViewBindings.findChildViewById(rootView, id);
      if (activePackageBadge == null) {
        break missingId;
      }

      id = R.id.addressInfo;
      TextView addressInfo = ViewBindings.findChildViewById(rootView, id);
      if (addressInfo == null) {
        break missingId;
      }

      id = R.id.btnDeposit;
      NeumorphButton btnDeposit = ViewBindings.findChildViewById(rootView, id);
      if (btnDeposit == null) {
        break missingId;
      }

      id = R.id.btnHistory;
      LinearLayout btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.btnInvest;
      NeumorphButton btnInvest = ViewBindings.findChildViewById(rootView, id);
      if (btnInvest == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      LinearLayout btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnPackageUpdate;
      LinearLayout btnPackageUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnPackageUpdate == null) {
        break missingId;
      }

      id = R.id.btnProfileInfo;
      LinearLayout btnProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileInfo == null) {
        break missingId;
      }

      id = R.id.btnSupport;
      LinearLayout btnSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnSupport == null) {
        break missingId;
      }

      id = R.id.btnTransfer;
      NeumorphButton btnTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnTransfer == null) {
        break missingId;
      }

      id = R.id.btnWithdraw;
      NeumorphButton btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.copyBtn;
      LinearLayout copyBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyBtn == null) {
        break missingId;
      }

      id = R.id.editProfile;
      TextView editProfile = ViewBindings.findChildViewById(rootView, id);
      if (editProfile == null) {
        break missingId;
      }

      id = R.id.gmailInfo;
      TextView gmailInfo = ViewBindings.findChildViewById(rootView, id);
      if (gmailInfo == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.phoneInfo;
      TextView phoneInfo = ViewBindings.findChildViewById(rootView, id);
      if (phoneInfo == null) {
        break missingId;
      }

      id = R.id.profileDetails;
      LinearLayout profileDetails = ViewBindings.findChildViewById(rootView, id);
      if (profileDetails == null) {
        break missingId;
      }

      id = R.id.profileId;
      TextView profileId = ViewBindings.findChildViewById(rootView, id);
      if (profileId == null) {
        break missingId;
      }

      id = R.id.profileImage;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profileName;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvAvailableBalance;
      TextView tvAvailableBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableBalance == null) {
        break missingId;
      }

      id = R.id.tvJoinDate;
      TextView tvJoinDate = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinDate == null) {
        break missingId;
      }

      id = R.id.tvReferralBonus;
      TextView tvReferralBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralBonus == null) {
        break missingId;
      }

      id = R.id.tvTotalInvest;
      TextView tvTotalInvest = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalInvest == null) {
        break missingId;
      }

      id = R.id.tvTotalProfit;
      TextView tvTotalProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalProfit == null) {
        break missingId;
      }

      id = R.id.tvWithdrawBalance;
      TextView tvWithdrawBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawBalance == null) {
        break missingId;
      }

      // Reached only when all 27 lookups returned non-null, so every @NonNull constructor argument
      // holds.
      return new FragmentProfileBinding((FrameLayout) rootView, activePackageBadge, addressInfo,
          btnDeposit, btnHistory, btnInvest, btnLogout, btnPackageUpdate, btnProfileInfo,
          btnSupport, btnTransfer, btnWithdraw, copyBtn, editProfile, gmailInfo, loadingOverlay,
          phoneInfo, profileDetails, profileId, profileImage, profileName, swipeRefresh,
          tvAvailableBalance, tvJoinDate, tvReferralBonus, tvTotalInvest, tvTotalProfit,
          tvWithdrawBalance);
    }
    // Turns the numeric id into its resource name, of the form package:id/entry. If addressInfo
    // were absent, id would still equal R.id.addressInfo here, and the message would end in
    // :id/addressInfo.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names a layout that lacks a view this binding requires. It is thrown before
    // any binding exists, so the caller never receives a partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

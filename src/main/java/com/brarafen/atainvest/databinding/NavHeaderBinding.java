/*
 * Collects the views of the nav_header layout into one object with a LinearLayout root. inflate
 * builds the tree and hands its root to bind. bind finds five child views by id: two text views,
 * an image, a Lottie animation and a third text view. It builds the binding only when all five are
 * present.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.brarafen.atainvest.R;

public final class NavHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final LottieAnimationView lottieTop;

  @NonNull
  public final ImageView profileImage;

  /**
   * Bound to the id profile_NM; like profile_image and user_id, the field name drops the
   * underscore and camel-cases the rest.
   */
  @NonNull
  public final TextView profileNM;

  @NonNull
  public final TextView userId;

  /**
   * Private, so bind is the only caller, and each view argument has been null-checked before it
   * arrives.
   */
  private NavHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull LottieAnimationView lottieTop, @NonNull ImageView profileImage,
      @NonNull TextView profileNM, @NonNull TextView userId) {
    this.rootView = rootView;
    this.amount = amount;
    this.lottieTop = lottieTop;
    this.profileImage = profileImage;
    this.profileNM = profileNM;
    this.userId = userId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false so the inflater only takes layout parameters from parent; when
    // attachToParent is true, parent is dereferenced below and must be non-null.
    View root = inflater.inflate(R.layout.nav_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Example: if amount and lottieTop are found but profile_image is not, id is left at
    // R.id.profile_image and the exception names that id; profile_NM and user_id are never looked
    // up.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.lottieTop;
      LottieAnimationView lottieTop = ViewBindings.findChildViewById(rootView, id);
      if (lottieTop == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_NM;
      TextView profileNM = ViewBindings.findChildViewById(rootView, id);
      if (profileNM == null) {
        break missingId;
      }

      id = R.id.user_id;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new NavHeaderBinding((LinearLayout) rootView, amount, lottieTop, profileImage,
          profileNM, userId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

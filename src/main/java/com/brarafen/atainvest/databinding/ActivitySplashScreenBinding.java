/*
 * Binds the activity_splash_screen layout to typed fields covering Lottie animations, containers,
 * decoration views, an image and text labels. bind searches for each view by id under the given
 * root in a fixed order and casts the root itself to ConstraintLayout for the splash field. The
 * first null lookup aborts binding with an exception that names the missing id, so a returned
 * instance never holds a null view. Both inflate overloads route through bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.brarafen.atainvest.R;

public final class ActivitySplashScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView backgroundPattern;

  @NonNull
  public final LinearLayout brandingContainer;

  /**
   * Typed as plain View, so only View methods are available through this field and decorationOrb2.
   */
  @NonNull
  public final View decorationOrb1;

  @NonNull
  public final View decorationOrb2;

  @NonNull
  public final LinearLayout loadingContainer;

  @NonNull
  public final FrameLayout logoGlowContainer;

  @NonNull
  public final LottieAnimationView lottieLoadingIndicator;

  @NonNull
  public final ImageView profileImage;

  /**
   * The same object as rootView, exposed under its layout id.
   */
  @NonNull
  public final ConstraintLayout splash;

  @NonNull
  public final TextView tvAppTagline;

  @NonNull
  public final TextView tvBrandName;

  @NonNull
  public final TextView tvFooterSecurity;

  @NonNull
  public final TextView tvPreparing;

  private ActivitySplashScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView backgroundPattern, @NonNull LinearLayout brandingContainer,
      @NonNull View decorationOrb1, @NonNull View decorationOrb2,
      @NonNull LinearLayout loadingContainer, @NonNull FrameLayout logoGlowContainer,
      @NonNull LottieAnimationView lottieLoadingIndicator, @NonNull ImageView profileImage,
      @NonNull ConstraintLayout splash, @NonNull TextView tvAppTagline,
      @NonNull TextView tvBrandName, @NonNull TextView tvFooterSecurity,
      @NonNull TextView tvPreparing) {
    this.rootView = rootView;
    this.backgroundPattern = backgroundPattern;
    this.brandingContainer = brandingContainer;
    this.decorationOrb1 = decorationOrb1;
    this.decorationOrb2 = decorationOrb2;
    this.loadingContainer = loadingContainer;
    this.logoGlowContainer = logoGlowContainer;
    this.lottieLoadingIndicator = lottieLoadingIndicator;
    this.profileImage = profileImage;
    this.splash = splash;
    this.tvAppTagline = tvAppTagline;
    this.tvBrandName = tvBrandName;
    this.tvFooterSecurity = tvFooterSecurity;
    this.tvPreparing = tvPreparing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the result is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and then adds the root to parent only if attachToParent is
    // set; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so a break out of this block leaves id set to
    // the first view found missing. If both tv_brand_name and tv_preparing were absent, the
    // message would name tv_brand_name, because it is checked first.
    missingId: {
      id = R.id.background_pattern;
      // findChildViewById searches the root's descendants; a null result means the layout lacks
      // this id or uses it elsewhere.
      LottieAnimationView backgroundPattern = ViewBindings.findChildViewById(rootView, id);
      if (backgroundPattern == null) {
        break missingId;
      }

      id = R.id.branding_container;
      LinearLayout brandingContainer = ViewBindings.findChildViewById(rootView, id);
      if (brandingContainer == null) {
        break missingId;
      }

      id = R.id.decoration_orb_1;
      View decorationOrb1 = ViewBindings.findChildViewById(rootView, id);
      if (decorationOrb1 == null) {
        break missingId;
      }

      id = R.id.decoration_orb_2;
      View decorationOrb2 = ViewBindings.findChildViewById(rootView, id);
      if (decorationOrb2 == null) {
        break missingId;
      }

      id = R.id.loading_container;
      LinearLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.logo_glow_container;
      FrameLayout logoGlowContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoGlowContainer == null) {
        break missingId;
      }

      id = R.id.lottie_loading_indicator;
      LottieAnimationView lottieLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      // Cast instead of looked up; a root of another type fails with ClassCastException instead of
      // the missing-id exception.
      ConstraintLayout splash = (ConstraintLayout) rootView;

      id = R.id.tv_app_tagline;
      TextView tvAppTagline = ViewBindings.findChildViewById(rootView, id);
      if (tvAppTagline == null) {
        break missingId;
      }

      id = R.id.tv_brand_name;
      TextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName == null) {
        break missingId;
      }

      id = R.id.tv_footer_security;
      TextView tvFooterSecurity = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterSecurity == null) {
        break missingId;
      }

      id = R.id.tv_preparing;
      TextView tvPreparing = ViewBindings.findChildViewById(rootView, id);
      if (tvPreparing == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView and once as splash.
      return new ActivitySplashScreenBinding((ConstraintLayout) rootView, backgroundPattern,
          brandingContainer, decorationOrb1, decorationOrb2, loadingContainer, logoGlowContainer,
          lottieLoadingIndicator, profileImage, splash, tvAppTagline, tvBrandName, tvFooterSecurity,
          tvPreparing);
    }
    // getResourceName gives the readable resource name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

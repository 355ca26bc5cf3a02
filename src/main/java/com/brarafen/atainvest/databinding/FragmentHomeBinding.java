/*
 * Wraps the fragment_home layout so callers reach its six views through typed final fields instead
 * of repeated lookups. Either inflate overload builds the view tree and hands its root to bind.
 * bind resolves each id below that root and calls the private constructor only once all six are
 * found; otherwise it throws, naming the first id that is missing. getRoot returns the root, which
 * must be a FrameLayout because bind casts to it.
 */
package com.brarafen.atainvest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarafen.atainvest.R;

import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphCardView;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the view passed to bind, so it is the
   * layout root itself, not one of its children.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NeumorphButton btnMonthly;

  @NonNull
  public final NeumorphButton btnQuarterly;

  @NonNull
  public final NeumorphButton btnYearly;

  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final NeumorphCardView webVisit;

  /**
   * Private, so bind is the only way to get an instance, and every field is non-null once one
   * exists.
   */
  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull NeumorphButton btnMonthly,
      @NonNull NeumorphButton btnQuarterly, @NonNull NeumorphButton btnYearly,
      @NonNull FrameLayout loadingOverlay, @NonNull ProgressBar progressIndicator,
      @NonNull NeumorphCardView webVisit) {
    this.rootView = rootView;
    this.btnMonthly = btnMonthly;
    this.btnQuarterly = btnQuarterly;
    this.btnYearly = btnYearly;
    this.loadingOverlay = loadingOverlay;
    this.progressIndicator = progressIndicator;
    this.webVisit = webVisit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater builds no parent-specific LayoutParams for the root, and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that suit it, while false stops
    // it from attaching; attaching is done by hand below so bind still receives the layout root
    // rather than the parent. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btnMonthly;
      // findChildViewById is generic, so the cast to NeumorphButton happens at this assignment; a
      // view of another class under this id throws ClassCastException rather than reaching the
      // missing-id path.
      NeumorphButton btnMonthly = ViewBindings.findChildViewById(rootView, id);
      if (btnMonthly == null) {
        break missingId;
      }

      id = R.id.btnQuarterly;
      NeumorphButton btnQuarterly = ViewBindings.findChildViewById(rootView, id);
      if (btnQuarterly == null) {
        break missingId;
      }

      id = R.id.btnYearly;
      NeumorphButton btnYearly = ViewBindings.findChildViewById(rootView, id);
      if (btnYearly == null) {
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

      id = R.id.webVisit;
      NeumorphCardView webVisit = ViewBindings.findChildViewById(rootView, id);
      if (webVisit == null) {
        break missingId;
      }

      // This cast requires the layout root to be a FrameLayout.
      return new FragmentHomeBinding((FrameLayout) rootView, btnMonthly, btnQuarterly, btnYearly,
          loadingOverlay, progressIndicator, webVisit);
    }
    // Example: if btnYearly alone is absent, the first two lookups pass, id still holds
    // R.id.btnYearly at the break, and the message ends with its full resource name in
    // package:id/btnYearly form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

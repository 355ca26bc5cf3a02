/*
 * Collects the views of the no_internet layout into one object with a ConstraintLayout root.
 * inflate builds the tree and passes the root to bind. bind takes the root itself as
 * layoutDialogContainer by cast, then finds four child views by id: a Lottie animation, two text
 * views and a LinearLayout. The binding is built only if all four are present.
 */
package com.brarafen.atainvest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.brarafen.atainvest.R;

public final class NoInternetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView; the layout gives its root an id, so the root is exposed
   * under that name as well.
   */
  @NonNull
  public final ConstraintLayout layoutDialogContainer;

  @NonNull
  public final LottieAnimationView lottieTop;

  @NonNull
  public final TextView nonetDescription;

  @NonNull
  public final TextView nonetTitle;

  /**
   * Bound to the id relativeLayout but typed and received as LinearLayout; a different view class
   * under that id would make the assignment throw ClassCastException.
   */
  @NonNull
  public final LinearLayout relativeLayout;

  /**
   * Both ConstraintLayout arguments receive the same root object from bind.
   */
  private NoInternetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutDialogContainer, @NonNull LottieAnimationView lottieTop,
      @NonNull TextView nonetDescription, @NonNull TextView nonetTitle,
      @NonNull LinearLayout relativeLayout) {
    this.rootView = rootView;
    this.layoutDialogContainer = layoutDialogContainer;
    this.lottieTop = lottieTop;
    this.nonetDescription = nonetDescription;
    this.nonetTitle = nonetTitle;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoInternetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters; when attachToParent is true it is
    // dereferenced below, so it must be non-null then.
    View root = inflater.inflate(R.layout.no_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoInternetBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    ConstraintLayout layoutDialogContainer = (ConstraintLayout) rootView;

    // The container was taken above by cast with no id assigned, so only the four lookups that
    // follow can end in the missing-view throw; a root of the wrong type fails earlier with
    // ClassCastException.
    int id;
    // Example: if lottieTop is found but nonetDescription is not, id is left at
    // R.id.nonetDescription and the two later lookups are skipped.
    missingId: {
      id = R.id.lottieTop;
      LottieAnimationView lottieTop = ViewBindings.findChildViewById(rootView, id);
      if (lottieTop == null) {
        break missingId;
      }

      id = R.id.nonetDescription;
      TextView nonetDescription = ViewBindings.findChildViewById(rootView, id);
      if (nonetDescription == null) {
        break missingId;
      }

      id = R.id.nonetTitle;
      TextView nonetTitle = ViewBindings.findChildViewById(rootView, id);
      if (nonetTitle == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      LinearLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      // rootView is cast a second time here for the private root field, so the same object fills
      // both the root and layoutDialogContainer slots.
      return new NoInternetBinding((ConstraintLayout) rootView, layoutDialogContainer, lottieTop,
          nonetDescription, nonetTitle, relativeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_main layout to typed fields. bind looks up the toolbar, a button container,
 * the fragment container and the navigation view by id under the root, treats the root itself as
 * the DrawerLayout, and throws if any lookup returns null. Both inflate overloads end in bind, so
 * a returned instance holds non-null views.
 */
package com.brarafen.atainvest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.brarafen.atainvest.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final MaterialToolbar appBar;

  @NonNull
  public final LinearLayout ceoButton;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Refers to the same object as rootView: the root, cast.
   */
  @NonNull
  public final DrawerLayout main;

  @NonNull
  public final NavigationView navigationView;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull MaterialToolbar appBar,
      @NonNull LinearLayout ceoButton, @NonNull FrameLayout fragmentContainer,
      @NonNull DrawerLayout main, @NonNull NavigationView navigationView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ceoButton = ceoButton;
    this.fragmentContainer = fragmentContainer;
    this.main = main;
    this.navigationView = navigationView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view itself only when asked, so attaching
    // follows the caller's flag. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching. A break from this labeled block therefore leaves
    // id holding the first missing view's id; later views are not checked.
    missingId: {
      id = R.id.app_bar;
      MaterialToolbar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.ceoButton;
      LinearLayout ceoButton = ViewBindings.findChildViewById(rootView, id);
      if (ceoButton == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // No lookup happens here; a root that is not a DrawerLayout fails with ClassCastException.
      DrawerLayout main = (DrawerLayout) rootView;

      id = R.id.navigation_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, appBar, ceoButton, fragmentContainer,
          main, navigationView);
    }
    // getResourceName turns the int id into its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Collects the views of the fragment_ts_history layout into one object, with a NestedScrollView as
 * the root. inflate builds the tree and passes its root to bind. bind finds nine child views by
 * id, including a RecyclerView, a Lottie animation, an empty-state container and six text views.
 * It constructs the binding only when all nine are present and otherwise throws with the id of the
 * first missing one.
 */
package com.brarafen.atainvest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.brarafen.atainvest.R;

public final class FragmentTsHistoryBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView, so getRoot hands callers the scroll container directly.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LottieAnimationView emptyLottie;

  @NonNull
  public final LinearLayout emptyStateLayout;

  @NonNull
  public final RecyclerView transactionRecyclerView;

  @NonNull
  public final TextView tvHeaderSubtitle;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvTotalDeposit;

  @NonNull
  public final TextView tvTotalTransactions;

  @NonNull
  public final TextView tvTotalTransfer;

  @NonNull
  public final TextView tvTotalWithdraw;

  /**
   * Only bind calls this, so every argument has already been found; the root alone comes from a
   * cast.
   */
  private FragmentTsHistoryBinding(@NonNull NestedScrollView rootView,
      @NonNull LottieAnimationView emptyLottie, @NonNull LinearLayout emptyStateLayout,
      @NonNull RecyclerView transactionRecyclerView, @NonNull TextView tvHeaderSubtitle,
      @NonNull TextView tvHeaderTitle, @NonNull TextView tvTotalDeposit,
      @NonNull TextView tvTotalTransactions, @NonNull TextView tvTotalTransfer,
      @NonNull TextView tvTotalWithdraw) {
    this.rootView = rootView;
    this.emptyLottie = emptyLottie;
    this.emptyStateLayout = emptyStateLayout;
    this.transactionRecyclerView = transactionRecyclerView;
    this.tvHeaderSubtitle = tvHeaderSubtitle;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvTotalDeposit = tvTotalDeposit;
    this.tvTotalTransactions = tvTotalTransactions;
    this.tvTotalTransfer = tvTotalTransfer;
    this.tvTotalWithdraw = tvTotalWithdraw;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the root without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false here; the parent only shapes the root's layout parameters. When
    // attachToParent is true the code below calls parent.addView, so parent must be non-null in
    // that case.
    View root = inflater.inflate(R.layout.fragment_ts_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTsHistoryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order and id is reassigned before each one. Example: if emptyLottie is
    // found but emptyStateLayout is not, the break leaves id at R.id.emptyStateLayout, and the
    // seven later lookups never run.
    missingId: {
      id = R.id.emptyLottie;
      LottieAnimationView emptyLottie = ViewBindings.findChildViewById(rootView, id);
      if (emptyLottie == null) {
        break missingId;
      }

      id = R.id.emptyStateLayout;
      LinearLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = R.id.transactionRecyclerView;
      RecyclerView transactionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (transactionRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvHeaderSubtitle;
      TextView tvHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.tvHeaderTitle;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalDeposit;
      TextView tvTotalDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDeposit == null) {
        break missingId;
      }

      id = R.id.tvTotalTransactions;
      TextView tvTotalTransactions = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTransactions == null) {
        break missingId;
      }

      id = R.id.tvTotalTransfer;
      TextView tvTotalTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTransfer == null) {
        break missingId;
      }

      id = R.id.tvTotalWithdraw;
      TextView tvTotalWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalWithdraw == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views; the cast fails with ClassCastException
      // if the layout root is not a NestedScrollView.
      return new FragmentTsHistoryBinding((NestedScrollView) rootView, emptyLottie, emptyStateLayout,
          transactionRecyclerView, tvHeaderSubtitle, tvHeaderTitle, tvTotalDeposit,
          tvTotalTransactions, tvTotalTransfer, tvTotalWithdraw);
    }
    // Turns the integer id back into its resource name so the exception message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

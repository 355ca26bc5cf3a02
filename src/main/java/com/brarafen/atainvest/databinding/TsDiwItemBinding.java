/*
 * Collects the views of the ts_diw_item layout into one object whose root is a NeumorphCardView.
 * inflate builds the tree and passes its root to bind. bind finds seven child views by id and
 * takes the root itself, by cast, as tsItemCard. The binding is built only if every lookup
 * succeeds; otherwise bind throws with the id of the first view it could not find.
 */
package com.brarafen.atainvest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarafen.atainvest.R;

import soup.neumorphism.NeumorphCardView;

public final class TsDiwItemBinding implements ViewBinding {
  @NonNull
  private final NeumorphCardView rootView;

  /**
   * Both iconBg and statusBadge are CardView containers around content, so colours and shapes set
   * on them frame the icon and status text.
   */
  @NonNull
  public final CardView iconBg;

  @NonNull
  public final CardView statusBadge;

  @NonNull
  public final ImageView tsIcon;

  /**
   * The same object as the root, exposed under the field name the layout's root id maps to.
   */
  @NonNull
  public final NeumorphCardView tsItemCard;

  @NonNull
  public final TextView tvTsAmount;

  @NonNull
  public final TextView tvTsDate;

  @NonNull
  public final TextView tvTsDesc;

  @NonNull
  public final TextView tvTsStatus;

  @NonNull
  public final TextView tvTsType;

  /**
   * bind passes the root twice, once as rootView and once as tsItemCard, so the two fields always
   * refer to the same card.
   */
  private TsDiwItemBinding(@NonNull NeumorphCardView rootView, @NonNull CardView iconBg,
      @NonNull CardView statusBadge, @NonNull ImageView tsIcon,
      @NonNull NeumorphCardView tsItemCard, @NonNull TextView tvTsAmount,
      @NonNull TextView tvTsDate, @NonNull TextView tvTsDesc, @NonNull TextView tvTsStatus,
      @NonNull TextView tvTsType) {
    this.rootView = rootView;
    this.iconBg = iconBg;
    this.statusBadge = statusBadge;
    this.tsIcon = tsIcon;
    this.tsItemCard = tsItemCard;
    this.tvTsAmount = tvTsAmount;
    this.tvTsDate = tvTsDate;
    this.tvTsDesc = tvTsDesc;
    this.tvTsStatus = tvTsStatus;
    this.tvTsType = tvTsType;
  }

  @Override
  @NonNull
  public NeumorphCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TsDiwItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TsDiwItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false so the parent only supplies the root's layout parameters; when
    // attachToParent is true, parent is dereferenced below and must be non-null.
    View root = inflater.inflate(R.layout.ts_diw_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TsDiwItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in the layout's id order, with the root cast placed between ts_icon and
    // tv_ts_amount. Example: if icon_bg, status_badge and ts_icon are found but tv_ts_amount is
    // not, id holds R.id.tv_ts_amount and the last four lookups are skipped.
    missingId: {
      id = R.id.icon_bg;
      CardView iconBg = ViewBindings.findChildViewById(rootView, id);
      if (iconBg == null) {
        break missingId;
      }

      id = R.id.status_badge;
      CardView statusBadge = ViewBindings.findChildViewById(rootView, id);
      if (statusBadge == null) {
        break missingId;
      }

      id = R.id.ts_icon;
      ImageView tsIcon = ViewBindings.findChildViewById(rootView, id);
      if (tsIcon == null) {
        break missingId;
      }

      // Leaves id unchanged and needs no null check; a root of another class throws
      // ClassCastException here rather than reaching the missing-view message.
      NeumorphCardView tsItemCard = (NeumorphCardView) rootView;

      id = R.id.tv_ts_amount;
      TextView tvTsAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTsAmount == null) {
        break missingId;
      }

      id = R.id.tv_ts_date;
      TextView tvTsDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTsDate == null) {
        break missingId;
      }

      id = R.id.tv_ts_desc;
      TextView tvTsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTsDesc == null) {
        break missingId;
      }

      id = R.id.tv_ts_status;
      TextView tvTsStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTsStatus == null) {
        break missingId;
      }

      id = R.id.tv_ts_type;
      TextView tvTsType = ViewBindings.findChildViewById(rootView, id);
      if (tvTsType == null) {
        break missingId;
      }

      // All seven lookups succeeded; rootView is cast again for the root field, so the same card
      // fills two constructor arguments.
      return new TsDiwItemBinding((NeumorphCardView) rootView, iconBg, statusBadge, tsIcon,
          tsItemCard, tvTsAmount, tvTsDate, tvTsDesc, tvTsStatus, tvTsType);
    }
    // Converts the id of the first missing view into its resource name, which is what the
    // exception message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the fragment_investory layout, whose root is a NestedScrollView, and exposes forty of its
 * views as typed final fields. The inflate overloads create the view tree and pass its root to
 * bind. bind looks up every id in a fixed order, stops at the first one that is absent and throws
 * with that id's resource name; only when all forty resolve does it call the private constructor.
 * The order of lookups therefore decides which id is reported when several are missing, and the
 * constructor's parameter order must match the argument list at the end of bind.
 */
package com.brarafen.atainvest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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

public final class FragmentInvestoryBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; a NestedScrollView accepts a single direct child, so all
   * forty views below are found inside that child rather than beside it.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field is assigned once in the constructor and stays non-null for the life of the
   * binding, so callers need no null checks; holding the binding also keeps the whole view tree
   * reachable.
   */
  @NonNull
  public final TextView balanceText;

  /**
   * The six NeumorphButton fields are typed to that library class, so the layout must use
   * NeumorphButton or a subclass under these ids; a plain Button would fail the cast in bind.
   */
  @NonNull
  public final NeumorphButton btnCancel;

  @NonNull
  public final NeumorphButton btnConfirmTransfer;

  @NonNull
  public final NeumorphButton btnDeposit;

  @NonNull
  public final NeumorphButton btnInvest;

  @NonNull
  public final NeumorphButton btnUpdate;

  @NonNull
  public final NeumorphButton btnWithdraw;

  /**
   * The six card fields come in base and 2-suffixed pairs; each suffix is a separate id, and bind
   * requires both members of every pair, so removing either one from the layout makes bind throw.
   */
  @NonNull
  public final NeumorphCardView cardMonthlyPlan;

  @NonNull
  public final NeumorphCardView cardMonthlyPlan2;

  @NonNull
  public final NeumorphCardView cardQuarterlyPlan;

  @NonNull
  public final NeumorphCardView cardQuarterlyPlan2;

  @NonNull
  public final NeumorphCardView cardYearlyPlan;

  @NonNull
  public final NeumorphCardView cardYearlyPlan2;

  /**
   * The LinearLayout fields are declared as exactly that type, so swapping one of them in the
   * layout for another ViewGroup class also requires changing the type here, or bind fails its
   * cast.
   */
  @NonNull
  public final LinearLayout commonSection;

  @NonNull
  public final LinearLayout depositLayout;

  /**
   * TextInputEditText comes from the Material library; these five inputs must be declared with
   * that class or a subclass, not a bare EditText, for the typed lookup in bind to succeed.
   */
  @NonNull
  public final TextInputEditText etAmount;

  @NonNull
  public final TextInputEditText etDepositAmount;

  @NonNull
  public final TextInputEditText etReceiverId;

  @NonNull
  public final TextInputEditText etTransferAmount;

  @NonNull
  public final TextInputEditText etWithdrawAmount;

  @NonNull
  public final LinearLayout investLayout;

  @NonNull
  public final LinearLayout packageLayout;

  @NonNull
  public final TextView packageName;

  @NonNull
  public final LinearLayout packageUpdateLayout;

  /**
   * The radio fields keep the layout's spelling, radioQuaterly and radioQuaterly2, and bind looks
   * them up under exactly those ids, so renaming only one side breaks the lookup.
   */
  @NonNull
  public final RadioButton radioMonthly;

  @NonNull
  public final RadioButton radioMonthly2;

  @NonNull
  public final RadioButton radioQuaterly;

  @NonNull
  public final RadioButton radioQuaterly2;

  @NonNull
  public final RadioButton radioYearly;

  @NonNull
  public final RadioButton radioYearly2;

  /**
   * TextView fields accept any TextView subclass in the layout, such as a Button, since the cast
   * in bind checks only assignability.
   */
  @NonNull
  public final TextView totalBalance;

  @NonNull
  public final LinearLayout transferLayout;

  @NonNull
  public final TextView tvCurrentInvestAmount;

  @NonNull
  public final TextView tvCurrentProfitRate;

  @NonNull
  public final TextView tvDepositNotice;

  @NonNull
  public final TextView tvInvestAmount;

  @NonNull
  public final TextView tvInvestDate;

  @NonNull
  public final TextView tvWithdrawMainBal;

  @NonNull
  public final TextView withdrawBalance;

  @NonNull
  public final LinearLayout withdrawLayout;

  /**
   * The forty parameters are positional and many share a type, so swapping two of the same type in
   * the call at the end of bind would still compile but store views in the wrong fields; keep both
   * lists in the same order.
   */
  private FragmentInvestoryBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView balanceText, @NonNull NeumorphButton btnCancel,
      @NonNull NeumorphButton btnConfirmTransfer, @NonNull NeumorphButton btnDeposit,
      @NonNull NeumorphButton btnInvest, @NonNull NeumorphButton btnUpdate,
      @NonNull NeumorphButton btnWithdraw, @NonNull NeumorphCardView cardMonthlyPlan,
      @NonNull NeumorphCardView cardMonthlyPlan2, @NonNull NeumorphCardView cardQuarterlyPlan,
      @NonNull NeumorphCardView cardQuarterlyPlan2, @NonNull NeumorphCardView cardYearlyPlan,
      @NonNull NeumorphCardView cardYearlyPlan2, @NonNull LinearLayout commonSection,
      @NonNull LinearLayout depositLayout, @NonNull TextInputEditText etAmount,
      @NonNull TextInputEditText etDepositAmount, @NonNull TextInputEditText etReceiverId,
      @NonNull TextInputEditText etTransferAmount, @NonNull TextInputEditText etWithdrawAmount,
      @NonNull LinearLayout investLayout, @NonNull LinearLayout packageLayout,
      @NonNull TextView packageName, @NonNull LinearLayout packageUpdateLayout,
      @NonNull RadioButton radioMonthly, @NonNull RadioButton radioMonthly2,
      @NonNull RadioButton radioQuaterly, @NonNull RadioButton radioQuaterly2,
      @NonNull RadioButton radioYearly, @NonNull RadioButton radioYearly2,
      @NonNull TextView totalBalance, @NonNull LinearLayout transferLayout,
      @NonNull TextView tvCurrentInvestAmount, @NonNull TextView tvCurrentProfitRate,
      @NonNull TextView tvDepositNotice, @NonNull TextView tvInvestAmount,
      @NonNull TextView tvInvestDate, @NonNull TextView tvWithdrawMainBal,
      @NonNull TextView withdrawBalance, @NonNull LinearLayout withdrawLayout) {
    this.rootView = rootView;
    this.balanceText = balanceText;
    this.btnCancel = btnCancel;
    this.btnConfirmTransfer = btnConfirmTransfer;
    this.btnDeposit = btnDeposit;
    this.btnInvest = btnInvest;
    this.btnUpdate = btnUpdate;
    this.btnWithdraw = btnWithdraw;
    this.cardMonthlyPlan = cardMonthlyPlan;
    this.cardMonthlyPlan2 = cardMonthlyPlan2;
    this.cardQuarterlyPlan = cardQuarterlyPlan;
    this.cardQuarterlyPlan2 = cardQuarterlyPlan2;
    this.cardYearlyPlan = cardYearlyPlan;
    this.cardYearlyPlan2 = cardYearlyPlan2;
    this.commonSection = commonSection;
    this.depositLayout = depositLayout;
    this.etAmount = etAmount;
    this.etDepositAmount = etDepositAmount;
    this.etReceiverId = etReceiverId;
    this.etTransferAmount = etTransferAmount;
    this.etWithdrawAmount = etWithdrawAmount;
    this.investLayout = investLayout;
    this.packageLayout = packageLayout;
    this.packageName = packageName;
    this.packageUpdateLayout = packageUpdateLayout;
    this.radioMonthly = radioMonthly;
    this.radioMonthly2 = radioMonthly2;
    this.radioQuaterly = radioQuaterly;
    this.radioQuaterly2 = radioQuaterly2;
    this.radioYearly = radioYearly;
    this.radioYearly2 = radioYearly2;
    this.totalBalance = totalBalance;
    this.transferLayout = transferLayout;
    this.tvCurrentInvestAmount = tvCurrentInvestAmount;
    this.tvCurrentProfitRate = tvCurrentProfitRate;
    this.tvDepositNotice = tvDepositNotice;
    this.tvInvestAmount = tvInvestAmount;
    this.tvInvestDate = tvInvestDate;
    this.tvWithdrawMainBal = tvWithdrawMainBal;
    this.withdrawBalance = withdrawBalance;
    this.withdrawLayout = withdrawLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvestoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent-derived layout params and is returned unattached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvestoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only so the inflater can generate matching layout params; the false
    // flag makes inflate return the scroll view itself, which is what bind must receive, and the
    // optional attach happens afterwards. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_investory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvestoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The labeled block lets every failed lookup jump straight to the error path, with id holding
    // the id that failed, instead of a separate throw per view. The label and the String named
    // missingId below live in different namespaces, so they do not clash.
    missingId: {
      // Lookups run in field order, so if balanceText and btnCancel are both absent, only
      // balanceText is reported.
      id = R.id.balanceText;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      NeumorphButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirmTransfer;
      NeumorphButton btnConfirmTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmTransfer == null) {
        break missingId;
      }

      id = R.id.btnDeposit;
      NeumorphButton btnDeposit = ViewBindings.findChildViewById(rootView, id);
      if (btnDeposit == null) {
        break missingId;
      }

      id = R.id.btnInvest;
      NeumorphButton btnInvest = ViewBindings.findChildViewById(rootView, id);
      if (btnInvest == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      NeumorphButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.btnWithdraw;
      NeumorphButton btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      // If this card is missing after seven successful lookups, the scan stops here and the
      // remaining thirty-two ids are never checked, so a layout with several problems reveals them
      // one per run.
      id = R.id.cardMonthlyPlan;
      NeumorphCardView cardMonthlyPlan = ViewBindings.findChildViewById(rootView, id);
      if (cardMonthlyPlan == null) {
        break missingId;
      }

      id = R.id.cardMonthlyPlan2;
      NeumorphCardView cardMonthlyPlan2 = ViewBindings.findChildViewById(rootView, id);
      if (cardMonthlyPlan2 == null) {
        break missingId;
      }

      id = R.id.cardQuarterlyPlan;
      NeumorphCardView cardQuarterlyPlan = ViewBindings.findChildViewById(rootView, id);
      if (cardQuarterlyPlan == null) {
        break missingId;
      }

      id = R.id.cardQuarterlyPlan2;
      NeumorphCardView cardQuarterlyPlan2 = ViewBindings.findChildViewById(rootView, id);
      if (cardQuarterlyPlan2 == null) {
        break missingId;
      }

      id = R.id.cardYearlyPlan;
      NeumorphCardView cardYearlyPlan = ViewBindings.findChildViewById(rootView, id);
      if (cardYearlyPlan == null) {
        break missingId;
      }

      id = R.id.cardYearlyPlan2;
      NeumorphCardView cardYearlyPlan2 = ViewBindings.findChildViewById(rootView, id);
      if (cardYearlyPlan2 == null) {
        break missingId;
      }

      id = R.id.commonSection;
      LinearLayout commonSection = ViewBindings.findChildViewById(rootView, id);
      if (commonSection == null) {
        break missingId;
      }

      id = R.id.depositLayout;
      LinearLayout depositLayout = ViewBindings.findChildViewById(rootView, id);
      if (depositLayout == null) {
        break missingId;
      }

      // The search covers the descendants of rootView, so these inputs may sit at any depth inside
      // nested layouts; if two views share an id, the first match found is the one bound.
      id = R.id.etAmount;
      TextInputEditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.etDepositAmount;
      TextInputEditText etDepositAmount = ViewBindings.findChildViewById(rootView, id);
      if (etDepositAmount == null) {
        break missingId;
      }

      id = R.id.etReceiverId;
      TextInputEditText etReceiverId = ViewBindings.findChildViewById(rootView, id);
      if (etReceiverId == null) {
        break missingId;
      }

      id = R.id.etTransferAmount;
      TextInputEditText etTransferAmount = ViewBindings.findChildViewById(rootView, id);
      if (etTransferAmount == null) {
        break missingId;
      }

      id = R.id.etWithdrawAmount;
      TextInputEditText etWithdrawAmount = ViewBindings.findChildViewById(rootView, id);
      if (etWithdrawAmount == null) {
        break missingId;
      }

      id = R.id.investLayout;
      LinearLayout investLayout = ViewBindings.findChildViewById(rootView, id);
      if (investLayout == null) {
        break missingId;
      }

      id = R.id.packageLayout;
      LinearLayout packageLayout = ViewBindings.findChildViewById(rootView, id);
      if (packageLayout == null) {
        break missingId;
      }

      id = R.id.packageName;
      TextView packageName = ViewBindings.findChildViewById(rootView, id);
      if (packageName == null) {
        break missingId;
      }

      // The id looked up here is package_update_layout, in underscore form, while the field is
      // packageUpdateLayout; an error for this view shows the underscore name.
      id = R.id.package_update_layout;
      LinearLayout packageUpdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (packageUpdateLayout == null) {
        break missingId;
      }

      id = R.id.radioMonthly;
      RadioButton radioMonthly = ViewBindings.findChildViewById(rootView, id);
      if (radioMonthly == null) {
        break missingId;
      }

      id = R.id.radioMonthly2;
      RadioButton radioMonthly2 = ViewBindings.findChildViewById(rootView, id);
      if (radioMonthly2 == null) {
        break missingId;
      }

      id = R.id.radioQuaterly;
      RadioButton radioQuaterly = ViewBindings.findChildViewById(rootView, id);
      if (radioQuaterly == null) {
        break missingId;
      }

      id = R.id.radioQuaterly2;
      RadioButton radioQuaterly2 = ViewBindings.findChildViewById(rootView, id);
      if (radioQuaterly2 == null) {
        break missingId;
      }

      id = R.id.radioYearly;
      RadioButton radioYearly = ViewBindings.findChildViewById(rootView, id);
      if (radioYearly == null) {
        break missingId;
      }

      id = R.id.radioYearly2;
      RadioButton radioYearly2 = ViewBindings.findChildViewById(rootView, id);
      if (radioYearly2 == null) {
        break missingId;
      }

      id = R.id.totalBalance;
      TextView totalBalance = ViewBindings.findChildViewById(rootView, id);
      if (totalBalance == null) {
        break missingId;
      }

      // As with package_update_layout, the underscore id transfer_layout fills a camel-case field;
      // withdraw_layout at the end of the chain follows the same pattern.
      id = R.id.transfer_layout;
      LinearLayout transferLayout = ViewBindings.findChildViewById(rootView, id);
      if (transferLayout == null) {
        break missingId;
      }

      id = R.id.tvCurrentInvestAmount;
      TextView tvCurrentInvestAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentInvestAmount == null) {
        break missingId;
      }

      id = R.id.tvCurrentProfitRate;
      TextView tvCurrentProfitRate = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentProfitRate == null) {
        break missingId;
      }

      id = R.id.tvDepositNotice;
      TextView tvDepositNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositNotice == null) {
        break missingId;
      }

      id = R.id.tvInvestAmount;
      TextView tvInvestAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestAmount == null) {
        break missingId;
      }

      id = R.id.tvInvestDate;
      TextView tvInvestDate = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestDate == null) {
        break missingId;
      }

      id = R.id.tvWithdrawMainBal;
      TextView tvWithdrawMainBal = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawMainBal == null) {
        break missingId;
      }

      id = R.id.withdrawBalance;
      TextView withdrawBalance = ViewBindings.findChildViewById(rootView, id);
      if (withdrawBalance == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all forty ids resolved with the
      // expected types.
      id = R.id.withdraw_layout;
      LinearLayout withdrawLayout = ViewBindings.findChildViewById(rootView, id);
      if (withdrawLayout == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only after every child is found, so a layout whose
      // root is of another type fails here with ClassCastException rather than with the
      // missing-view message.
      return new FragmentInvestoryBinding((NestedScrollView) rootView, balanceText, btnCancel,
          btnConfirmTransfer, btnDeposit, btnInvest, btnUpdate, btnWithdraw, cardMonthlyPlan,
          cardMonthlyPlan2, cardQuarterlyPlan, cardQuarterlyPlan2, cardYearlyPlan, cardYearlyPlan2,
          commonSection, depositLayout, etAmount, etDepositAmount, etReceiverId, etTransferAmount,
          etWithdrawAmount, investLayout, packageLayout, packageName, packageUpdateLayout,
          radioMonthly, radioMonthly2, radioQuaterly, radioQuaterly2, radioYearly, radioYearly2,
          totalBalance, transferLayout, tvCurrentInvestAmount, tvCurrentProfitRate,
          tvDepositNotice, tvInvestAmount, tvInvestDate, tvWithdrawMainBal, withdrawBalance,
          withdrawLayout);
    }
    // getResourceName turns the numeric id into package:type/name form, so a missing etReceiverId
    // yields a message ending in id/etReceiverId; an id unknown to these resources makes it throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

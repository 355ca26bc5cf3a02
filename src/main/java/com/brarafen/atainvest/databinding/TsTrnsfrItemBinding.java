/*
 * Maps the views of the ts_trnsfr_item layout onto typed fields so a caller can reach each one
 * without its own lookups. inflate builds the view tree from the layout, attaches it to a parent
 * if asked, and passes it to bind. bind finds each required child by id and then calls the private
 * constructor. The root is a NeumorphCardView and is held twice, as rootView and as
 * transferItemCard. If a required child is absent, binding throws a NullPointerException that
 * names the missing id.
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

public final class TsTrnsfrItemBinding implements ViewBinding {
    /**
     * Same object as transferItemCard, since bind passes the cast root for both.
     */
    @NonNull
    private final NeumorphCardView rootView;

    @NonNull
    public final ImageView imgTransferType;

    @NonNull
    public final CardView transferIconBg;

    /**
     * Not found by id: bind fills this with the root view itself.
     */
    @NonNull
    public final NeumorphCardView transferItemCard;

    @NonNull
    public final CardView transferStatusBadge;

    @NonNull
    public final TextView tvTransferAmount;

    @NonNull
    public final TextView tvTransferDate;

    @NonNull
    public final TextView tvTransferStatus;

    @NonNull
    public final TextView tvTransferTitle;

    @NonNull
    public final TextView tvTransferUserInfo;

    private TsTrnsfrItemBinding(@NonNull NeumorphCardView rootView,
            @NonNull ImageView imgTransferType, @NonNull CardView transferIconBg,
            @NonNull NeumorphCardView transferItemCard, @NonNull CardView transferStatusBadge,
            @NonNull TextView tvTransferAmount, @NonNull TextView tvTransferDate,
            @NonNull TextView tvTransferStatus, @NonNull TextView tvTransferTitle,
            @NonNull TextView tvTransferUserInfo) {
        this.rootView = rootView;
        this.imgTransferType = imgTransferType;
        this.transferIconBg = transferIconBg;
        this.transferItemCard = transferItemCard;
        this.transferStatusBadge = transferStatusBadge;
        this.tvTransferAmount = tvTransferAmount;
        this.tvTransferDate = tvTransferDate;
        this.tvTransferStatus = tvTransferStatus;
        this.tvTransferTitle = tvTransferTitle;
        this.tvTransferUserInfo = tvTransferUserInfo;
    }

    @Override
    @NonNull
    public NeumorphCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static TsTrnsfrItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to size the root's layout params against,
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TsTrnsfrItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. With attachToRoot true it would return the
        // parent rather than the new row, and bind needs the row as its root.
        View root = inflater.inflate(R.layout.ts_trnsfr_item, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TsTrnsfrItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out of this block to the throw below, with id still holding
        // the id that was not found. A full success returns from inside the block, so the code
        // after it runs only on failure.
        missingId: {
            id = R.id.img_transfer_type;
            ImageView imgTransferType = ViewBindings.findChildViewById(rootView, id);
            if (imgTransferType == null) {
                break missingId;
            }

            id = R.id.transfer_icon_bg;
            CardView transferIconBg = ViewBindings.findChildViewById(rootView, id);
            if (transferIconBg == null) {
                break missingId;
            }

            // A plain cast with no lookup, so id is not updated here. A root of any other type
            // fails with ClassCastException, not the missing-view error.
            NeumorphCardView transferItemCard = (NeumorphCardView) rootView;

            id = R.id.transfer_status_badge;
            CardView transferStatusBadge = ViewBindings.findChildViewById(rootView, id);
            if (transferStatusBadge == null) {
                break missingId;
            }

            id = R.id.tv_transfer_amount;
            TextView tvTransferAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvTransferAmount == null) {
                break missingId;
            }

            id = R.id.tv_transfer_date;
            TextView tvTransferDate = ViewBindings.findChildViewById(rootView, id);
            if (tvTransferDate == null) {
                break missingId;
            }

            id = R.id.tv_transfer_status;
            TextView tvTransferStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvTransferStatus == null) {
                break missingId;
            }

            id = R.id.tv_transfer_title;
            TextView tvTransferTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTransferTitle == null) {
                break missingId;
            }

            id = R.id.tv_transfer_user_info;
            TextView tvTransferUserInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvTransferUserInfo == null) {
                break missingId;
            }

            return new TsTrnsfrItemBinding((NeumorphCardView) rootView, imgTransferType,
                    transferIconBg, transferItemCard, transferStatusBadge, tvTransferAmount,
                    tvTransferDate, tvTransferStatus, tvTransferTitle, tvTransferUserInfo);
        }
        // Turns the numeric id into its full resource name for the message. For example, if
        // tv_transfer_date is absent, id still holds R.id.tv_transfer_date and the message names
        // that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

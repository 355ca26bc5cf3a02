/*
 * Shows a user's transaction history. When the view is created, it posts the user id from shared
 * preferences to a history endpoint with Volley and parses the JSON array reply into a list of
 * string maps. It sums deposit, withdraw and transfer amounts into the summary texts and shows
 * either the list or an empty-state layout. The inner adapter reads that same list field and picks
 * one of two row layouts from the Item_Type key the parser writes into each map, so rows must be
 * added and typed before the adapter is notified. A blocking progress dialog covers the request,
 * and each callback path dismisses it.
 */
package com.brarafen.atainvest;

import static android.content.Context.MODE_PRIVATE;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TS_History_Fragment extends Fragment {
    TextView tvTotalTransactions, tvTotalDeposit, tvTotalWithdraw, tvTotalTransfer;
    RecyclerView transactionRecyclerView;
    LinearLayout emptyStateLayout;
    /**
     * Shared by the response handler and the adapter with no copy in between; each row maps
     * transaction_type, amount, transfer_user_id, status, date and Item_Type to strings.
     */
    ArrayList<HashMap<String, String>> transactionList;
    myAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ts_history, container, false);

        // Initialize Views
        tvTotalTransactions = view.findViewById(R.id.tvTotalTransactions);
        tvTotalDeposit = view.findViewById(R.id.tvTotalDeposit);
        tvTotalWithdraw = view.findViewById(R.id.tvTotalWithdraw);
        tvTotalTransfer = view.findViewById(R.id.tvTotalTransfer);
        transactionRecyclerView = view.findViewById(R.id.transactionRecyclerView);
        emptyStateLayout = view.findViewById(R.id.emptyStateLayout);

        transactionList = new ArrayList<>();

        adapter = new myAdapter();
        transactionRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        transactionRecyclerView.setAdapter(adapter);

        // Runs after the adapter is attached, so the response callback can notify an adapter that
        // is already in place; each new view starts a fresh load.
        TransactionListLoad();

        return view;
    }

    /**
     * Builds and sends one POST request; the response listener fills transactionList and the
     * summary, and the error listener only reports connectivity.
     */
    private void TransactionListLoad() {
        // A fragment with no context yet shows no dialog and sends no request.
        if (getContext() == null) return;

        ProgressDialog pd = new ProgressDialog(getContext());
        pd.setMessage("Loading...");
        // The user cannot dismiss the dialog; only the success, parse-failure or error callbacks
        // close it.
        pd.setCancelable(false);
        pd.show();

        SharedPreferences sp = requireActivity().getSharedPreferences("USER_DATA", MODE_PRIVATE);
        // With no stored id, an empty userid is still posted.
        String userid = sp.getString("User_ID", "");

        RequestQueue que = Volley.newRequestQueue(requireContext());
        // The queue is created for this single call and stopped once its request finishes, so its
        // worker threads do not outlive the load.
        que.addRequestFinishedListener(finished -> que.stop());

        StringRequest sr = new StringRequest(Request.Method.POST, "https://api.example/investapp/load_transaction_history.php", response -> {
            try {
                pd.dismiss();
                // Each load replaces the previous rows rather than appending to them.
                transactionList.clear();

                JSONArray ja = new JSONArray(response);

                double totalDeposit = 0, totalWithdraw = 0, totalTransfer = 0;

                for (int i = 0; i < ja.length(); i++) {
                    // An element that is not a JSON object throws here, and the catch below then
                    // drops the whole list.
                    JSONObject jo = ja.getJSONObject(i);
                    HashMap<String, String> map = new HashMap<>();

                    String transactionType = jo.optString("transaction_type", "");
                    // Missing keys fall back to "", "0", "Pending", "" and "N/A", so later string
                    // calls on these values get non-null input.
                    String amount = jo.optString("amount", "0");
                    String status = jo.optString("status", "Pending");
                    String date = jo.optString("date", "");
                    String transferUserId = jo.optString("transfer_user_id", "N/A");
                    String item_type = "diw_type";

                    map.put("transaction_type", transactionType);
                    map.put("amount", amount);
                    map.put("transfer_user_id", transferUserId);
                    map.put("status", status);
                    map.put("date", date);

                    // Calculate Totals with sanitation
                    double amountVal = 0;
                    // Strips everything but digits and dots before parsing, so "$1,250.50" becomes
                    // 1250.5 and "-20" becomes 20. An unparseable result such as "1.2.3" leaves 0.
                    try { amountVal = Double.parseDouble(amount.replaceAll("[^0-9.]", "")); } catch(Exception ignored){}

                    // Matching is by lowercase substring and the first match wins. "Withdrawal"
                    // counts as withdraw, and a type containing both "deposit" and "transfer" adds
                    // only to deposit. Types matching none, such as "profit", add to no total but
                    // still count as rows.
                    if (transactionType.toLowerCase().contains("deposit")) {
                        totalDeposit += amountVal;
                    } else if (transactionType.toLowerCase().contains("withdraw")) {
                        totalWithdraw += amountVal;
                    } else if (transactionType.toLowerCase().contains("transfer")) {
                        totalTransfer += amountVal;
                    }

                    // Unlike the totals, this prefix check is case-sensitive. "transfer_send"
                    // becomes a transfer row, while "Transfer" stays a diw row even though its
                    // amount went to the transfer total.
                    if (transactionType.startsWith("transfer")) {
                        item_type = "transfer_type";
                    }

                    map.put("Item_Type", item_type);
                    transactionList.add(map);
                }

                // Update UI Summary
                tvTotalTransactions.setText(String.valueOf(transactionList.size()));
                // Two decimals with a dollar prefix, e.g. 1250.5 is shown as "$1250.50".
                tvTotalDeposit.setText("$" + String.format("%.2f", totalDeposit));
                tvTotalWithdraw.setText("$" + String.format("%.2f", totalWithdraw));
                tvTotalTransfer.setText("$" + String.format("%.2f", totalTransfer));

                // Toggle Visibility based on data
                if (transactionList.isEmpty()) {
                    transactionRecyclerView.setVisibility(View.GONE);
                    emptyStateLayout.setVisibility(View.VISIBLE);
                } else {
                    transactionRecyclerView.setVisibility(View.VISIBLE);
                    emptyStateLayout.setVisibility(View.GONE);
                    // The adapter is notified only in this branch; an empty result just hides the
                    // list.
                    adapter.notifyDataSetChanged();
                }

            } catch (JSONException e) {
                // Any parse failure, including a body that is not a JSON array, shows the empty
                // state in place of the list, rows parsed before the failure dropped. The summary
                // texts keep their previous values.
                pd.dismiss();
                Log.e("server_res", "JSON error: " + e.getMessage());
                transactionList.clear();
                adapter.notifyDataSetChanged();
                transactionRecyclerView.setVisibility(View.GONE);
                emptyStateLayout.setVisibility(View.VISIBLE);
            }

        }, volleyError -> {
            pd.dismiss();
            // Shows the dialog only while the fragment is still attached, since the reply can
            // arrive after it is gone.
            if (isAdded()) {
                All_Methods.showNoInternetDialog(getContext());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The form body carries the single field userid.
                Map<String, String> map = new HashMap<>();
                map.put("userid", userid);
                return map;
            }
        };

        // A 15 second timeout with zero retries, so the POST is sent once.
        sr.setRetryPolicy(new DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Clears the cache of this new queue before the request is added.
        que.getCache().clear();
        que.add(sr);
    }

    /**
     * Renders transactionList directly, choosing the holder type from Item_Type and the colours,
     * signs and icons from transaction_type.
     */
    private class myAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private static final int TYPE_DIW = 0;
        private static final int TYPE_TRANSFER = 1;

        @Override
        public int getItemViewType(int position) {
            HashMap<String, String> item = transactionList.get(position);
            String type = item.get("Item_Type");
            // Any Item_Type other than exactly "diw_type", including a missing one, maps to the
            // transfer layout.
            return "diw_type".equals(type) ? TYPE_DIW : TYPE_TRANSFER;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each view type is paired with one holder class; onBindViewHolder dispatches with
            // instanceof, so this pairing must stay consistent.
            if (viewType == TYPE_DIW) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ts_diw_item, parent, false);
                return new diwHolder(v);
            } else {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ts_trnsfr_item, parent, false);
                return new transferHolder(v);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            HashMap<String, String> map = transactionList.get(position);
            String type = map.get("transaction_type");
            String amount = map.get("amount");
            String status = map.get("status");
            String date = map.get("date");

            if (holder instanceof diwHolder) {
                diwHolder diwHolder = (diwHolder) holder;
                // For rows built by the parser the type is never null, since a missing key was
                // stored as "".
                diwHolder.tv_ts_type.setText(type.toUpperCase());

                // Holders are recycled, so the default description is set on every bind. The
                // invest branch overwrites it, and without this reset a reused invest row would
                // keep the internal-balance text.
                diwHolder.tv_ts_desc.setText("Completed by User Requirement");
                diwHolder.tv_ts_date.setText(date);
                diwHolder.tv_ts_status.setText(status);

                // Deposit or profit rows get a green plus sign and invest rows a blue unsigned
                // amount. Every other type, withdraw or unrecognized, gets a red minus sign and
                // the withdraw icon. The raw amount string is shown, so "1,250" appears as
                // "+$1,250".
                if (type.toLowerCase().contains("deposit") || type.toLowerCase().contains("profit")) {
                    diwHolder.tv_ts_amount.setText("+$" + amount);
                    diwHolder.tv_ts_amount.setTextColor(Color.parseColor("#4CAF50"));
                    diwHolder.ts_icon.setImageResource(R.drawable.deposit);
                }

                else if (type.toLowerCase().contains("invest")) {
                    diwHolder.tv_ts_desc.setText("Completed by Internal Balance");
                    diwHolder.ts_icon.setImageResource(R.drawable.investment);
                    diwHolder.tv_ts_amount.setText("$" + amount);
                    diwHolder.tv_ts_amount.setTextColor(Color.parseColor("#00BFFF"));

                }else {
                    diwHolder.tv_ts_amount.setText("-$" + amount);
                    diwHolder.tv_ts_amount.setTextColor(Color.parseColor("#F44336"));
                    diwHolder.ts_icon.setImageResource(R.drawable.withdraw);

                }

            } else if (holder instanceof transferHolder) {
                transferHolder tHolder = (transferHolder) holder;

                // Ensure type names are clean (transfer_send -> TRANSFER SEND)
                tHolder.tv_transfer_title.setText(type.toUpperCase().replace("_", " "));
                tHolder.tv_transfer_date.setText(date);
                tHolder.tv_transfer_status.setText(status);

                String transferUserId = map.get("transfer_user_id");

                // Only the exact value "transfer_send" is outgoing; any other transfer row, such
                // as "transfer_receive", is shown as incoming with "From:".
                if (type.equals("transfer_send")) {
                    tHolder.tv_transfer_user_info.setText("To: " + transferUserId);
                    tHolder.tv_transfer_amount.setText("-$" + amount);
                    tHolder.tv_transfer_amount.setTextColor(Color.parseColor("#F44336"));
                    tHolder.img_transfer_type.setImageResource(R.drawable.send_money);
                } else {
                    tHolder.tv_transfer_user_info.setText("From: " + transferUserId);
                    tHolder.tv_transfer_amount.setText("+$" + amount);
                    tHolder.tv_transfer_amount.setTextColor(Color.parseColor("#4CAF50"));
                    tHolder.img_transfer_type.setImageResource(R.drawable.receive_money);
                }
            }
        }

        @Override
        public int getItemCount() {
            // Reads the shared list's live size, which is why changes to it must be followed by a
            // notify call.
            return transactionList.size();
        }

        /**
         * Looks up its row views once in the constructor so that binding avoids repeated
         * findViewById calls.
         */
        private class diwHolder extends RecyclerView.ViewHolder {
            ImageView ts_icon;
            TextView tv_ts_type, tv_ts_desc, tv_ts_date, tv_ts_amount, tv_ts_status;

            public diwHolder(@NonNull View itemView) {
                super(itemView);

                ts_icon = itemView.findViewById(R.id.ts_icon);
                tv_ts_type = itemView.findViewById(R.id.tv_ts_type);
                tv_ts_desc = itemView.findViewById(R.id.tv_ts_desc);
                tv_ts_date = itemView.findViewById(R.id.tv_ts_date);
                tv_ts_amount = itemView.findViewById(R.id.tv_ts_amount);
                tv_ts_status = itemView.findViewById(R.id.tv_ts_status);
            }
        }

        /**
         * Holds the transfer row views, looked up once when the holder is created.
         */
        private class transferHolder extends RecyclerView.ViewHolder {
            ImageView img_transfer_type;
            TextView tv_transfer_title, tv_transfer_user_info, tv_transfer_date, tv_transfer_amount, tv_transfer_status;

            public transferHolder(@NonNull View itemView) {
                super(itemView);

                img_transfer_type = itemView.findViewById(R.id.img_transfer_type);
                tv_transfer_title = itemView.findViewById(R.id.tv_transfer_title);
                tv_transfer_user_info = itemView.findViewById(R.id.tv_transfer_user_info);
                tv_transfer_date = itemView.findViewById(R.id.tv_transfer_date);
                tv_transfer_amount = itemView.findViewById(R.id.tv_transfer_amount);
                tv_transfer_status = itemView.findViewById(R.id.tv_transfer_status);
            }
        }
    }
}

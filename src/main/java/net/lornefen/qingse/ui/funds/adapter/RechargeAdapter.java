/*
 * Shows a list of recharge amounts in a RecyclerView and reports taps back to the caller by
 * position. Each row is inflated from item_recharge, its views are bound through ButterKnife in
 * RechargeVH, and onBindViewHolder fills them from the RechargeMoneyBean at that index. The list
 * passed to the constructor is held directly, not copied, so changes the caller makes show up only
 * after it notifies the adapter.
 */
package net.lornefen.qingse.ui.funds.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.lornefen.qingse.R;
import net.lornefen.qingse.model.bean.funds.RechargeMoneyBean;

public class RechargeAdapter
        extends RecyclerView.Adapter<RechargeAdapter.RechargeVH> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<RechargeMoneyBean> mData;
    private OnClickListener listener;

    public interface OnClickListener {
        void onclick(int position);
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public RechargeAdapter(Context context, List<RechargeMoneyBean> list) {
        mContext = context;
        mData = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RechargeVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RechargeVH(mInflater.inflate(R.layout.item_recharge, parent, false));
    }

    @Override
    public void onBindViewHolder(final RechargeVH holder, int position) {
        holder.money.setText(mData.get(position).getText());
        holder.count.setText(mData.get(position).getCurrency());
        holder.give.setText(mData.get(position).getGiving());
        // Visibility is set only when the giving text is non-empty; an empty giving text leaves
        // the row's visibility as it already was.
        if (!TextUtils.isEmpty(mData.get(position).getGiving())) {
            holder.linearLayout.setVisibility(View.VISIBLE);
        }
        // Both the amount text and the whole row report a tap. The position is read at click time
        // with getLayoutPosition, so it matches where the row now sits, and nothing is sent while
        // no listener is set.
        holder.money.setOnClickListener(v -> {
            if (listener != null) {
                listener.onclick(holder.getLayoutPosition());
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onclick(holder.getLayoutPosition());
            }
            holder.itemView.setEnabled(true);
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class RechargeVH extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_recharge_count)
        TextView count;
        @BindView(R.id.tv_recharge_money)
        TextView money;
        @BindView(R.id.tv_recharge_give)
        TextView give;
        @BindView(R.id.ll_recharge_give)
        LinearLayout linearLayout;

        public RechargeVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

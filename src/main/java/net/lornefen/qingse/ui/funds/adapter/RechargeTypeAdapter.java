/*
 * Lists payment methods in a RecyclerView, one item_recharge_type row per
 * RechargeTypeBean.ListBean showing its pay name, and passes the tapped row's position to an
 * OnItemClickListener. The caller's list is kept as given, so getItemCount and binding always read
 * its current contents.
 */
package net.lornefen.qingse.ui.funds.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.lornefen.qingse.R;
import net.lornefen.qingse.model.bean.main.RechargeTypeBean;

public class RechargeTypeAdapter
        extends RecyclerView.Adapter<RechargeTypeAdapter.ViewHolder> {

    private Context mContext;
    private List<RechargeTypeBean.ListBean> mData;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void itemClick(int position);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public RechargeTypeAdapter(Context context, List<RechargeTypeBean.ListBean> list) {
        mContext = context;
        mData = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is obtained from mContext each time a row is created rather than being held
        // in a field.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recharge_type, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.name.setText(mData.get(position).getPay_name());
        // The listener is checked when a row is bound, not when it is tapped, so rows bound before
        // setListener is called get no click handler until they are bound again. The position is
        // still read at tap time through getLayoutPosition.
        if (listener != null) {
            holder.itemView.setOnClickListener(v -> {
                listener.itemClick(holder.getLayoutPosition());
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_recharge_type_name)
        TextView name;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

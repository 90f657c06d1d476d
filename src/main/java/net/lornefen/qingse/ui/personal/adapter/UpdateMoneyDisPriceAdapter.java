/*
 * Shows a list of strings in the price tile layout, one tile per string, writing each string into
 * the tile's text view. It reads the caller's list directly, so that list's size is the item
 * count.
 */
package net.lornefen.qingse.ui.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.lornefen.qingse.R;

public class UpdateMoneyDisPriceAdapter extends RecyclerView.Adapter<UpdateMoneyDisPriceAdapter.IntimateVH> {
    private Context mContext;
    private List<String> list;
    private LayoutInflater mInflater;
    private OnClickListener listener;

    public UpdateMoneyDisPriceAdapter(Context mContext, List<String> mData) {
        this.mContext = mContext;
        this.list = mData;
        this.mInflater = LayoutInflater.from(this.mContext);
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public IntimateVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IntimateVH(mInflater.inflate(R.layout.item_price, parent, false));
    }

    @Override
    public void onBindViewHolder(final IntimateVH holder, final int position) {
        // Only the text is set; the selection icon is not touched here and keeps whatever state it
        // already has.
        holder.tvPrice.setText(list.get(position).toString());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Fields are filled by ButterKnife.bind from the annotated ids.
     */
    class IntimateVH extends RecyclerView.ViewHolder {
        @BindView(R.id.item_price_detail)
        TextView tvPrice;
        @BindView(R.id.item_price_select)
        ImageView ivPrice;

        public IntimateVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnClickListener {
        void onclick(int position);
    }
}

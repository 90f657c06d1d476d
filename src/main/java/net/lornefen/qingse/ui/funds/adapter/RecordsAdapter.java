/*
 * Shows money records in a RecyclerView and passes a tapped row's position to an optional
 * OnItemClickListener. Each item_money_record row gives a RecordBean's content, amount and
 * creation time. Rows are built in onCreateViewHolder with the inflater made once in the
 * constructor. They are filled in onBindViewHolder from the list the caller handed in, which is
 * kept as is.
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
import net.lornefen.qingse.model.bean.funds.RecordBean;
import net.lornefen.qingse.utils.DateUtil;

public class RecordsAdapter
        extends RecyclerView.Adapter<RecordsAdapter.RecordsVH> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<RecordBean> mData;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
    
    public RecordsAdapter(Context context, List<RecordBean> list) {
        mContext = context;
        mData = list;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecordsVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordsVH(mInflater.inflate(R.layout.item_money_record, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecordsVH holder, int position) {
        final RecordBean bean = mData.get(position);
        holder.money.setText(bean.getMoney());
        holder.name.setText(bean.getContent());
        // createtime is parsed as a decimal long, so a null or non-numeric value throws
        // NumberFormatException here while binding. The number is then handed to DateUtil with the
        // pattern month-day hour:minute.
        holder.time.setText(DateUtil.millisToDateString(Long.parseLong(bean.getCreatetime()), "MM-dd HH:mm"));

        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // The position sent is the one captured when this row was bound, not read from the
                // holder at tap time.
                mOnItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class RecordsVH extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_records_name)
        TextView name;
        @BindView(R.id.tv_records_money)
        TextView money;
        @BindView(R.id.tv_records_time)
        TextView time;

        public RecordsVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

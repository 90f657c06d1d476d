/*
 * Shows a list of RelationListBean entries as blacklist rows with name, avatar and formatted
 * creation time, and reports taps back to the caller as row positions. The caller hands in the
 * list and two optional listeners. Taps on the row body or the avatar go to OnItemClickListener,
 * and the remove and follow buttons go to OnSwipeListener. The list is stored by reference, so
 * getItemCount follows whatever the caller puts in it.
 */
package net.lornefen.qingse.ui.relation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltetix.library.glide.GlideApp;

import java.util.List;

import net.lornefen.qingse.R;
import net.lornefen.qingse.model.bean.relation.RelationListBean;
import net.lornefen.qingse.utils.DateUtil;
import net.lornefen.qingse.widget.CornerImageView;

public class BlacklistAdapter extends RecyclerView.Adapter<BlacklistAdapter.BlacklistVH> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<RelationListBean> mData;
    private OnItemClickListener onItemClickListener = null;
    private OnSwipeListener onSwipeListener = null;

    public BlacklistAdapter(Context context, List<RelationListBean> data) {
        this.mContext = context;
        this.mData = data;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public BlacklistVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BlacklistVH(mInflater.inflate(R.layout.item_balcklist,parent,false));
    }

    /**
     * Listeners read the position with getLayoutPosition at tap time rather than capturing
     * position, and they check for a null listener only then, so a listener set after binding
     * still receives taps.
     */
    @Override
    public void onBindViewHolder(final BlacklistVH holder, int position) {
        RelationListBean bean = mData.get(position);

        holder.content.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.getLayoutPosition());
            }
        });

        holder.avatar.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.getLayoutPosition());
            }
        });

        holder.remove.setOnClickListener(v -> {
            if (onSwipeListener != null) {
                onSwipeListener.onRemove(holder.getLayoutPosition());
            }
        });

        holder.follow.setOnClickListener(v -> {
            if (onSwipeListener != null) {
                onSwipeListener.onFollow(holder.getLayoutPosition());
            }
        });

        holder.name.setText(bean.getNickname());
        // getCreatetime is treated as seconds, and appending "000" turns it into milliseconds
        // before parsing, so 1500000000 becomes 1500000000000. A value that does not form a valid
        // long makes parseLong throw.
        holder.time.setText(DateUtil.millisToDateString((Long.parseLong(bean.getCreatetime() + "000")),"yyyy-MM-dd HH:mm:ss"));

        // The placeholder shows while the avatar loads, replacing whatever image a recycled holder
        // still displays.
        GlideApp.with(mContext).load(bean.getAvatar()).placeholder(R.drawable.ic_avatar_round_60).into(holder.avatar);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Holds the row views. ButterKnife.bind fills the annotated fields in the constructor, so they
     * are set before onBindViewHolder reads them.
     */
    class BlacklistVH extends RecyclerView.ViewHolder{

        @BindView(R.id.ll_blacklist_content)
        LinearLayout content;
        @BindView(R.id.iv_blacklist_avatar)
        CornerImageView avatar;
        @BindView(R.id.tv_blacklist_name)
        TextView name;
        @BindView(R.id.tv_blacklist_time)
        TextView time;
        @BindView(R.id.tv_blacklist_remove_button)
        TextView remove;
        @BindView(R.id.tv_blacklist_follow_button)
        TextView follow;

        public BlacklistVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    //单击
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    //右滑
    public interface OnSwipeListener {
        void onRemove(int position);
        void onFollow(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        this.onSwipeListener = onSwipeListener;
    }
}

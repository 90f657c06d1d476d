/*
 * Shows a ranked list of IntimateBean entries, one row per entry in list order. Rows 0 to 2 show a
 * rank image, and later rows show their rank number, followed by nickname, avatar and total. Row
 * taps are passed as the row's position to the listener registered with setListener.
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
import net.lornefen.qingse.model.bean.member.IntimateBean;
import net.lornefen.qingse.utils.ImageUtil;
import net.lornefen.qingse.widget.CornerImageView;

public class IntimateAdapter extends RecyclerView.Adapter<IntimateAdapter.IntimateVH> {
    private Context mContext;
    /**
     * The list passed in is used directly, so its order is the rank order and its size is the item
     * count.
     */
    private List<IntimateBean> mData;
    private LayoutInflater mInflater;
    private OnClickListener listener;

    public IntimateAdapter(Context mContext, List<IntimateBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public IntimateVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IntimateVH(mInflater.inflate(R.layout.item_intimate, parent, false));
    }

    @Override
    public void onBindViewHolder(final IntimateVH holder, final int position) {
        // Both rank views are hidden first because holders are reused; without this, a recycled
        // row could show both an image and a number.
        holder.imTvRank.setVisibility(View.INVISIBLE);
        holder.tvTvRank.setVisibility(View.INVISIBLE);
        // Positions are zero-based, so position 0 is first place and gets the first rank image;
        // position 4 displays "5".
        switch (position) {
            case 0:
                holder.imTvRank.setVisibility(View.VISIBLE);
                ImageUtil.loadResImg(R.drawable.ic_share_rank_1, holder.imTvRank);
                break;
            case 1:
                holder.imTvRank.setVisibility(View.VISIBLE);
                ImageUtil.loadResImg(R.drawable.ic_share_rank_2, holder.imTvRank);
                break;
            case 2:
                holder.imTvRank.setVisibility(View.VISIBLE);
                ImageUtil.loadResImg(R.drawable.ic_share_rank_3, holder.imTvRank);
                break;
            default:
                holder.tvTvRank.setVisibility(View.VISIBLE);
                holder.tvTvRank.setText((position + 1) + "");
                break;
        }
        holder.mTvNickName.setText(mData.get(position).getNickname());
        // The "!100X100" suffix is passed unchanged to the avatar loader together with the head
        // image value.
        ImageUtil.loadAvatar(mData.get(position).getHead_img(),"!100X100", holder.mCivAvatar);
        // The total is shown with "k" appended as-is, with no scaling.
        holder.intimate.setText(mData.get(position).getTotal() + "k");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time, not one looked up at tap time.
                listener.onclick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Its fields are filled by ButterKnife.bind from the ids in the annotations.
     */
    class IntimateVH extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_intimate_nick)
        TextView mTvNickName;
        @BindView(R.id.im_intimate_ranking)
        ImageView imTvRank;//排名图标
        @BindView(R.id.tv_intimate_ranking)
        TextView tvTvRank;//排名文字
        @BindView(R.id.civ_intimate_avatar)
        CornerImageView mCivAvatar;
        @BindView(R.id.intimate)
        TextView intimate;

        public IntimateVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the tapped row's position.
     */
    public interface OnClickListener {
        void onclick(int position);
    }



}

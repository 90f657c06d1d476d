/*
 * Lists share-ranking rows from a list of RankBean, one row per entry, in list order. Each row
 * loads the small avatar with a placeholder, shows the nickname and total, and marks the rank: the
 * first three positions get medal images and later positions a number. The list is held by
 * reference, so later changes to it appear after the usual notify call.
 */
package net.lornefen.qingse.ui.system.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltetix.library.glide.GlideApp;

import java.util.List;

import net.lornefen.qingse.R;
import net.lornefen.qingse.model.bean.main.RankBean;
import net.lornefen.qingse.widget.CornerImageView;

public class ShareRankAdapter extends RecyclerView.Adapter<ShareRankAdapter.ViewHolder> {
    private Context mContext;
    private List<RankBean> mData;

    public ShareRankAdapter(Context context, List<RankBean> data){
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_share_rank, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GlideApp.with(mContext).load(mData.get(position).getSmallAvatar()).placeholder(R.drawable.ic_avatar_square_168).into(holder.avatar);
        // Both rank views are set on every bind because holders are recycled; otherwise a reused
        // row could show a medal and a number together. Example: position 4 shows the text "5" and
        // hides the image.
        if(position < 3){
            if(position == 0){
                holder.rankPic.setImageResource(R.drawable.ic_share_rank_1);
            }else if(position == 1){
                holder.rankPic.setImageResource(R.drawable.ic_share_rank_2);
            }else {
                holder.rankPic.setImageResource(R.drawable.ic_share_rank_3);
            }
            holder.rankPic.setVisibility(View.VISIBLE);
            holder.rankTv.setVisibility(View.GONE);
        }else {
            holder.rankTv.setText(String.valueOf(position + 1));
            holder.rankTv.setVisibility(View.VISIBLE);
            holder.rankPic.setVisibility(View.GONE);
        }
        holder.nick.setText(mData.get(position).getNickname());
        holder.money.setText(mData.get(position).getTotal());
    }

    @Override
    public int getItemCount() {
        // mData must not be null; its size is the row count.
        return mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_share_rank_ranking)
        ImageView rankPic;
        @BindView(R.id.tv_share_rank_ranking)
        TextView rankTv;
        @BindView(R.id.tv_share_rank_nick)
        TextView nick;
        @BindView(R.id.tv_share_rank_money)
        TextView money;
        @BindView(R.id.civ_share_rank_avatar)
        CornerImageView avatar;

        public ViewHolder(View itemView){
            super(itemView);
            // Binds the five fields once per holder, so onBindViewHolder can use them directly.
            ButterKnife.bind(this, itemView);
        }
    }
}

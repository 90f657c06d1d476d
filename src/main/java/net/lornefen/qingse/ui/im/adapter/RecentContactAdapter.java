/*
 * Feeds a RecyclerView with one row per RecentInfo in the caller's list, which the adapter keeps
 * by reference. Each row shows avatar, nick, last message, time and an unread badge. Taps and long
 * presses on a row go to the item listener. The remove view goes to the swipe listener. Both
 * receive the holder's layout position at the moment of the click. Tapping the avatar opens one of
 * two detail screens, chosen from flags and ids read from Preferences.
 */
package net.lornefen.qingse.ui.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltetix.library.glide.GlideApp;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.lornefen.qingse.R;
import net.lornefen.qingse.model.bean.im.RecentInfo;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.ui.user.activity.AnchorDetailActivity;
import net.lornefen.qingse.ui.user.activity.CommonUserDetailActivity;
import net.lornefen.qingse.utils.DateUtil;
import net.lornefen.qingse.utils.SystemUtil;

public class RecentContactAdapter extends RecyclerView.Adapter<RecentContactAdapter.RecentContactVH> {
    private Context mContext;
    private List<RecentInfo> mData;
    /**
     * Null until setOnSwipeListener is called; the remove handler calls it with no null check, so
     * it must be set before a remove view is tapped.
     */
    private OnSwipeListener mOnSwipeListener = null;
    /**
     * Must be set before any row is clicked or long-pressed, because both handlers call it
     * directly.
     */
    private OnItemClickListener onItemClickListener = null;

    public RecentContactAdapter(Context context, List<RecentInfo> data) {
        mContext = context;
        mData = data;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onItemLongClick(View v, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnSwipeListener {
        void delete(int pos);
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        mOnSwipeListener = listener;
    }

    @NonNull
    @Override
    public RecentContactVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecentContactVH(LayoutInflater.from(mContext).inflate(R.layout.item_recent_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecentContactVH vh, int position) {
        final RecentInfo info = mData.get(position);
        // Shows the square placeholder until the image loads, then rounds the corners by a 4dp
        // radius with zero margin.
        GlideApp.with(mContext).load(info.getAvatar()).placeholder(R.drawable.ic_avatar_square_168).transform(new RoundedCornersTransformation(SystemUtil.dp2px(4), 0)).into(vh.avatar);
        // With isCompere set, only the user's own account opens the anchor screen. Without it,
        // only accounts other than the bind account open the anchor screen. Every other case opens
        // the common user screen.
        vh.avatar.setOnClickListener(v -> {
            if (Preferences.getBoolean("isCompere")) {
                if (Preferences.getUserId().equals(info.getAccount()))
                    AnchorDetailActivity.startByBindId(mContext, info.getAccount());
                else
                    CommonUserDetailActivity.startByBindId(mContext, info.getAccount());
            } else {
                if (!Preferences.getBindAccount().equals(info.getAccount()))
                    AnchorDetailActivity.startByBindId(mContext, info.getAccount());
                else
                    CommonUserDetailActivity.startByBindId(mContext, info.getAccount());
            }
        });
        vh.message.setText(info.getLastMsg());
        vh.name.setText(info.getNick());
        vh.time.setText(DateUtil.millisToDateString(info.getTime(), "MM-dd HH:mm"));

        // The badge appears only for counts above zero. The else branch hides it so a recycled row
        // does not keep the previous contact's count.
        if (info.getCount() > 0) {
            vh.unread.setText(String.format("%d", info.getCount()));
            vh.unread.setVisibility(View.VISIBLE);
        } else {
            vh.unread.setVisibility(View.GONE);
        }
        // The position is read when the click happens, not captured at bind time, so it follows
        // the row if items have moved since binding.
        vh.content.setOnClickListener(v -> onItemClickListener.onItemClick(vh.getLayoutPosition()));
        vh.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemClickListener.onItemLongClick(v, vh.getLayoutPosition());
                // Returning false leaves the long press unconsumed, so the view's normal click
                // handling can still run when the finger lifts.
                return false;
            }
        });
        vh.remove.setOnClickListener(v -> mOnSwipeListener.delete(vh.getLayoutPosition()));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Holds the row's views, filled by ButterKnife in the constructor.
     */
    class RecentContactVH extends RecyclerView.ViewHolder {
        @BindView(R.id.content)
        View content;
        @BindView(R.id.avatar)
        ImageView avatar;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.count)
        TextView unread;
        @BindView(R.id.message)
        TextView message;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.remove)
        TextView remove;

        public RecentContactVH(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

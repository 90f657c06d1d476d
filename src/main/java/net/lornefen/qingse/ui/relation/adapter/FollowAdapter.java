/*
 * Binds RelationListBean entries to swipeable follow rows, with two layouts in one view type.
 * Staff entries get a fixed icon, no status or chat, and no swipe menu. Other users get avatar,
 * status background, chat button and remove/shield swipe actions. Taps are wired with RxView click
 * streams on each bind, and actions that need the host go through the single Listener, as staff()
 * or as remove/shield with the row position. Other taps open profile or message screens directly.
 */
package net.lornefen.qingse.ui.relation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding3.view.RxView;
import com.seltetix.library.glide.GlideApp;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.netease.nim.uikit.impl.cache.NimUserInfoCache;

import io.reactivex.Flowable;

import java.util.List;

import net.lornefen.qingse.R;
import net.lornefen.qingse.model.bean.relation.RelationListBean;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.ui.im.activity.MessageActivity;
import net.lornefen.qingse.ui.user.activity.AnchorDetailActivity;
import net.lornefen.qingse.ui.user.activity.CommonUserDetailActivity;

public class FollowAdapter extends RecyclerView.Adapter<FollowAdapter.FollowVH> {

    private Context mContext;
    private LayoutInflater mInflater;
    private Listener mListener = null;
    private List<RelationListBean> mData;

    public FollowAdapter(Context context, List<RelationListBean> data) {
        this.mContext = context;
        this.mData = data;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    @Override
    public FollowVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FollowVH(mInflater.inflate(R.layout.item_follow, parent, false));
    }

    @Override
    public void onBindViewHolder(FollowVH holder, int position) {
        // Flowable.just with no scheduler emits at once on the calling thread, so the subscriber
        // below runs inside onBindViewHolder. The item is fetched with getAdapterPosition, not
        // with the position argument.
        Flowable.just(mData.get(holder.getAdapterPosition()))
                .subscribe(bean -> {
                    // Staff rows hide status and chat and turn swipe off, and the other branch
                    // turns all three back on, which matters because both kinds share recycled
                    // holders. The item layout's root must be a SwipeMenuLayout for these casts to
                    // succeed.
                    if (bean.isStaff()) {
                        GlideApp.with(mContext).load(R.mipmap.ic_staff).circleCrop().into(holder.avatar);
                        holder.name.setText(bean.getNickname());
                        holder.status.setVisibility(View.GONE);
                        holder.introduction.setText(bean.getIntroduce());
                        holder.chat.setVisibility(View.GONE);

                        // mListener is called here without a null check, so setListener must run
                        // before a staff row can be tapped.
                        RxView.clicks(holder.content).subscribe(o -> mListener.staff());
                        RxView.clicks(holder.avatar).subscribe(o -> mListener.staff());
                        ((SwipeMenuLayout) holder.itemView).setSwipeEnable(false);
                    } else {
                        // The error image replaces the avatar when loading fails. circleCrop runs
                        // after centerCrop, so the avatar ends up round.
                        GlideApp.with(mContext).load(bean.getAvatar()).error(R.drawable.ic_avatar_square_168).centerCrop().circleCrop().into(holder.avatar);

                        // Status 1 and 2 each get their own background, and any other value, 0
                        // included, uses the third one.
                        switch (bean.getStatus()) {
                            case 1:
                                holder.status.setBackgroundResource(R.drawable.bg_status_busy);
                                break;
                            case 2:
                                holder.status.setBackgroundResource(R.drawable.bg_status_offline);
                                break;
                            default:
                                holder.status.setBackgroundResource(R.drawable.bg_status_online);
                        }

                        holder.name.setText(bean.getNickname());
                        holder.introduction.setText(bean.getIntroduce());
                        holder.status.setVisibility(View.VISIBLE);
                        holder.chat.setVisibility(View.VISIBLE);
                        ((SwipeMenuLayout) holder.itemView).setSwipeEnable(true);

                        // A tap on the content area is forwarded as an avatar click, so both areas
                        // run the avatar handler below.
                        RxView.clicks(holder.content).subscribe(o -> holder.avatar.performClick());

                        // The staff flag is read again at tap time from the bean captured here.
                        // The profile choice then follows the same preference checks as the fans
                        // list: with isCompere set, a match with the stored user id opens
                        // AnchorDetailActivity, and otherwise the bind account is compared and a
                        // non-match opens it.
                        RxView.clicks(holder.avatar).map(aVoid -> bean.isStaff()).subscribe(isStaff -> {

                            if (isStaff) {

                                mListener.staff();

                            } else {

                                if (Preferences.getBoolean("isCompere")) {

                                    if (Preferences.getUserId().equals(bean.getUserId())) {
                                        AnchorDetailActivity.startById(mContext, bean.getUserId());
                                    } else {
                                        CommonUserDetailActivity.startById(mContext, bean.getUserId());
                                    }
                                } else {

                                    if (!Preferences.getBindAccount().equals(bean.getUserId())) {
                                        AnchorDetailActivity.startById(mContext, bean.getUserId());
                                    } else {
                                        CommonUserDetailActivity.startById(mContext, bean.getUserId());
                                    }
                                }
                            }
                        });

                        // Asks the user info cache to fetch this user's info from the server with
                        // no callback. It then opens the conversation keyed by bind id without
                        // waiting for that fetch.
                        RxView.clicks(holder.chat).subscribe(aVoid -> {
                            NimUserInfoCache.getInstance().getUserInfoFromRemote(bean.getBindId(), null);
                            MessageActivity.start(mContext, bean.getBindId(), null);
                        });

                        // The position is read when tapped, so it reflects inserts or removals
                        // since binding. Clicks are dropped while no listener is set.
                        RxView.clicks(holder.remove).map(aVoid -> holder.getAdapterPosition()).filter(pos -> mListener != null).subscribe(pos -> mListener.remove(pos));

                        RxView.clicks(holder.shield).map(aVoid -> holder.getAdapterPosition()).filter(pos -> mListener != null).subscribe(pos -> mListener.shield(pos));
                    }
                });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class FollowVH extends RecyclerView.ViewHolder {

        @BindView(R.id.content)
        View content;
        @BindView(R.id.avatar)
        ImageView avatar;
        @BindView(R.id.status)
        ImageView status;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.introduction)
        TextView introduction;
        @BindView(R.id.chat)
        ImageView chat;
        @BindView(R.id.remove)
        TextView remove;
        @BindView(R.id.shield)
        TextView shield;

        public FollowVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks the host implements. staff carries no position, while remove and shield get the
     * adapter position of the tapped row.
     */
    public interface Listener {
        void staff();

        void remove(int position);

        void shield(int position);
    }
}

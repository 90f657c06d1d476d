/*
 * Shows a feed of trend posts, one row per TrendBean. The list comes from the caller, and the
 * constructor keeps that same list, so the caller's changes show after a notify. Each bind fills
 * the author, time, location, caption, media grid, like and gift counts, and shows the delete
 * button only on the current user's own posts. Tapping a media tile plays the video or opens an
 * image preview, and tapping the avatar opens the author's detail screen. Like, gift and delete
 * taps go to a TrendInterface with the row's adapter position. setInterface must come before a
 * video tile is tapped or clickImage runs, since those paths call the interface without checking
 * it.
 */
package net.lornefen.qingse.ui.trend.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import net.lornefen.qingse.R;
import net.lornefen.qingse.model.bean.member.TrendBean;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.ui.trend.activity.ImagePreviewActivity;
import net.lornefen.qingse.ui.user.activity.AnchorDetailActivity;
import net.lornefen.qingse.utils.ImageUtil;
import net.lornefen.qingse.utils.SystemUtil;
import net.lornefen.qingse.utils.ToastUtil;
import net.lornefen.qingse.widget.MoodPictureView;
import net.lornefen.qingse.widget.NineGridView;

public class TrendAdapter extends RecyclerView.Adapter<TrendAdapter.ViewHolder>
        implements NineGridView.NineGridViewInterface {

    private Context mContext;
    private List<TrendBean> mData;
    private Drawable likeDrawable;
    private Drawable unlikeDrawable;
    private RoundedBitmapDrawable errorDrawable;
    private TrendInterface mInterface;
    private int mType;

    public TrendAdapter(Context context, List<TrendBean> data, int type) {
        this.mContext = context;
        this.mData = data;
        this.mType = type;

        // setCompoundDrawables uses a drawable's bounds as they are, so both icons get a fixed
        // 16dp square here once and are then shared by every row.
        likeDrawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_trend_like);
        unlikeDrawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_trend_unlike);
        likeDrawable.setBounds(0, 0, SystemUtil.dp2px(16), SystemUtil.dp2px(16));
        unlikeDrawable.setBounds(0, 0, SystemUtil.dp2px(16), SystemUtil.dp2px(16));

        //设置圆角
        errorDrawable = RoundedBitmapDrawableFactory.create(mContext.getResources(),
                BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_avatar_square_168));
        errorDrawable.setCircular(true);
    }

    //接口设置
    public void setInterface(TrendInterface anInterface) {
        mInterface = anInterface;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_trend, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Flowable.just with no scheduler runs the subscriber synchronously, so the views are
        // filled before onBindViewHolder returns.
        Flowable.just(mData.get(holder.getAdapterPosition()))
                .subscribe(bean -> {
                    ImageUtil.loadAvatar(bean.getAvatar(),
                            "!100X100",
                            holder.avatar);
                    holder.nickname.setText(bean.getNickname());
                    holder.time.setText(bean.getCreateTime());
                    holder.location.setText(bean.getLocation());

                    //图片
                    holder.images.setVideo(bean.isVideo());
                    holder.images.setUrlList(bean.getPictures());
                    // A new tile callback is set on every bind and captures this row's bean, so a
                    // tap acts on the post currently shown.
                    holder.images.setNineGridViewInterface((imagePos, singleUrl, photoUrlList) -> {
                        if (bean.isVideo()) {
                            // A video post whose URL is still empty only shows a toast saying the
                            // video is being processed.
                            if (!TextUtils.isEmpty(bean.getVideoUrl()))
                                mInterface.playVideo(bean.getVideoUrl(), bean.getVideoCover(), bean.getTitle());
                            else
                                ToastUtil.shortShow("视频正在处理中");
                        } else {
                            ImagePreviewActivity.start(mContext, photoUrlList, imagePos);
                        }
                    });

                    //内容
                    holder.content.setText(bean.getTitle());
                    // The caption view is set to gone when the title is null or empty.
                    RxView.visibility(holder.content).accept(!TextUtils.isEmpty(bean.getTitle()));

                    //点赞
                    holder.like.setText(bean.getLikeNum());
                    // The left icon shows the liked or unliked state; the top, right and bottom
                    // drawables are cleared.
                    holder.like.setCompoundDrawables(
                            bean.getIsLike() ? likeDrawable : unlikeDrawable, null, null, null);

                    //打赏
                    holder.gift.setText(bean.getGiftNum());

                    //删除（用户是自己）
                    RxView.visibility(holder.delete)
                            .accept(TextUtils.equals(bean.getUserId(), Preferences.getUserId()));

                    // The avatar tap looks up the author from the position passed to this bind.
                    // Like, gift and delete instead read holder.getAdapterPosition() at tap time.
                    RxView.clicks(holder.avatar)
                            .subscribe(unit -> AnchorDetailActivity.startById(mContext, mData.get(position).getUserId()));
                    //点赞
                    RxView.clicks(holder.like)
                            .filter(unit -> mInterface != null)
                            .subscribe(unit -> mInterface.like(holder.getAdapterPosition()));

                    //打赏
                    RxView.clicks(holder.gift)
                            .filter(unit -> mInterface != null)
                            .subscribe(unit -> mInterface.gift(holder.getAdapterPosition()));

                    //删除
                    RxView.clicks(holder.delete)
                            .filter(unit -> mInterface != null)
                            .subscribe(unit -> mInterface.delete(holder.getAdapterPosition()));
                });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void clickImage(int imagePos, String singleUrl, ArrayList<String> mUrlList) {
        mInterface.preview(imagePos, mUrlList);
    }

    //item
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.avatar)
        ImageView avatar;

        @BindView(R.id.nickname)
        TextView nickname;

        @BindView(R.id.location)
        TextView location;

        @BindView(R.id.time)
        TextView time;

        @BindView(R.id.content)
        TextView content;

        @BindView(R.id.pictures)
        MoodPictureView images;

        @BindView(R.id.like)
        TextView like;

        @BindView(R.id.gift)
        TextView gift;

        @BindView(R.id.delete)
        ImageView delete;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the nine annotated fields from the inflated item_trend view.
            ButterKnife.bind(this, itemView);
        }

    }

    //接口
    public interface TrendInterface {
        /**
         * For like, delete and gift, pos is the row's adapter position read when the tap happened.
         */
        void like(int pos);

        void delete(int pos);

        /**
         * Here pos is the index of the tapped image within urls, not a row position.
         */
        void preview(int pos, ArrayList<String> urls);

        void gift(int pos);

        void playVideo(String videoUrl, String thumbUrl, String title);
    }

}

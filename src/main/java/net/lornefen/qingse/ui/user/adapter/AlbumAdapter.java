/*
 * Shows a grid of album photos plus one trailing "add" placeholder item, limited to six entries.
 * The constructor appends the placeholder to the caller's list. getItemViewType tells photo rows
 * apart from the placeholder. onBindViewHolder loads the photo or the add icon and routes clicks
 * to OnItemClickListener: modify(position) for a photo, add() for the placeholder.
 */
package net.lornefen.qingse.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.seltetix.library.glide.GlideApp;

import java.util.List;

import net.lornefen.qingse.R;
import net.lornefen.qingse.utils.ImageUtil;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumVH> {
    /**
     * Shows the error image while a photo is still loading.
     */
    private RequestOptions mOptions = new RequestOptions()
            .placeholder(R.mipmap.ic_load_img_error);
    /**
     * The caller's list itself, not a copy, so it must be mutable; the constructor may append
     * "add" to it.
     */
    private List<String> mData;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public AlbumAdapter(Context context, List<String> data) {
        this.mContext = context;
        this.mData = data;
        // "add" 占位项用于显示添加按钮
        if (mData.size() < 6 && !mData.contains("add")) {
            mData.add("add");
        }
    }

    /**
     * Returns how many more photos fit. Example: 3 photos plus "add" gives 6 - 4 + 1 = 3. With 6
     * photos and no placeholder it returns 0.
     */
    public int getAvailableCount() {
        return mData.contains("add") ? 6 - mData.size() + 1 : 6 - mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @NonNull
    @Override
    public AlbumAdapter.AlbumVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new AlbumVH(LayoutInflater.from(mContext).inflate(R.layout.item_album, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumAdapter.AlbumVH viewHolder, int i) {
        // View type 0 is a real photo and type 1 is the "add" placeholder.
        if (getItemViewType(i) == 0) {
            // The image path is taken from getAdapterPosition() and passed with a "!300X300"
            // suffix to ImageUtil.getImageBySize before loading.
            GlideApp.with(mContext)
                    .load(ImageUtil.getImageBySize(mData.get(viewHolder.getAdapterPosition()), "!300X300"))
                    .centerCrop()
                    .into(viewHolder.photo);
            // The listener is called without a null check, so it must be set before any item is
            // clicked.
            viewHolder.itemView.setOnClickListener(v -> mOnItemClickListener.modify(i));
        } else {
            viewHolder.itemView.setOnClickListener(v -> mOnItemClickListener.add());
            Glide.with(mContext).load(R.mipmap.ic_add_photo).into(viewHolder.photo);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any entry equal to "add" counts as the placeholder, wherever it sits in the list.
        return (mData.get(position).equals("add")) ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * ButterKnife.bind fills photo through AlbumAdapter$AlbumVH_ViewBinding.
     */
    static class AlbumVH extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_modify_show_photo)
        ImageView photo;
        public AlbumVH(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void modify(int position);
        void add();
    }
}

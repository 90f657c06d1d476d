/*
 * Manages a photo picker grid of local file paths that ends with an "add" placeholder while there
 * is room. add, addAll, replace and remove change mData and send the matching RecyclerView
 * notification. They keep the placeholder as the last item whenever fewer than max photos are
 * held. onCreateViewHolder sizes each cell as a square from the parent width and spanCount.
 * onBindViewHolder shows or hides the remove icon, wires the clicks and loads either the add icon
 * or the file. Callers configure it through chained setters before attaching it.
 */
package net.lornefen.qingse.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding3.view.RxView;
import com.seltetix.library.glide.GlideApp;

import io.reactivex.Flowable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.lornefen.qingse.R;
import net.lornefen.qingse.utils.SystemUtil;

public class ImageSelectorAdapter extends RecyclerView.Adapter<ImageSelectorAdapter.ViewHolder> {

    /**
     * The sentinel entry for the add cell. It is compared by equals, so a real path equal to "add"
     * would be treated as the placeholder.
     */
    private static final String ADD = "add";
    private Context mContext;
    private BaseItemClickListener listener;

    // 最大数量
    private int max = 6;
    // 一行放几列
    private int spanCount = 5;

    /**
     * The constructor puts the placeholder in first, so an empty picker shows just the add cell.
     */
    private ArrayList<String> mData = new ArrayList<>();

    public ImageSelectorAdapter(Context context) {
        mContext = context;
        mData.add(ADD);
    }

    /**
     * The setters return this so that listener, max and spanCount can be chained after
     * construction.
     */
    public ImageSelectorAdapter setListener(BaseItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public ImageSelectorAdapter setMax(int max) {
        this.max = max;
        return this;
    }

    public ImageSelectorAdapter setSpanCount(int spanCount) {
        this.spanCount = spanCount;
        return this;
    }

    /**
     * Inserts just before the last entry, which is the placeholder while it exists. Example: [a,
     * add] becomes [a, url, add], and index 1 is reported as inserted.
     */
    public void add(String url) {
        mData.add(mData.size() - 1, url);
        notifyItemInserted(mData.size() - 2);
    }

    /**
     * Drops the placeholder, appends the new paths, then adds the placeholder back only if there
     * is still room. Example: max 6 with 4 photos plus 2 new ones gives 6, so no placeholder is
     * added.
     */
    public void addAll(List<String> list) {
        mData.remove(ADD);
        mData.addAll(list);
        if (mData.size() < max) {
            mData.add(ADD);
        }
        notifyDataSetChanged();
    }

    /**
     * Keeps the list size unchanged and refreshes only that one cell.
     */
    public void replace(int position, String url) {
        mData.remove(position);
        mData.add(position, url);
        notifyItemChanged(position);
    }

    public void remove(int position) {

        // If the placeholder is absent, the list was full. After removing a photo, the placeholder
        // is appended again so the user can add a replacement. Example: 6 photos, remove index 2,
        // leaves 5 photos plus add.
        if (mData.contains(ADD)) {// 已经有新加的Item
            mData.remove(position);
            notifyItemRemoved(position);
        } else {// 没有新加的Item
            mData.remove(position);
            notifyItemRemoved(position);

            mData.add(ADD);
            notifyItemInserted(mData.size() - 1);
        }
    }

    /**
     * Returns the live list, including the placeholder if present.
     */
    public ArrayList<String> getData() {
        return mData;
    }

    /**
     * Removes the placeholder from the live list itself, so the adapter no longer shows an add
     * cell afterwards.
     */
    public ArrayList<String> getAllData() {
        if (mData.contains(ADD)) {
            mData.remove(ADD);
        }
        return mData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(
                LayoutInflater.from(mContext).inflate(
                        R.layout.item_select_photo, parent, false));

        // Makes each cell square. Example: a 1000px wide parent with spanCount 5 gives 200 by
        // 200px cells.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                parent.getMeasuredWidth() / spanCount,
                parent.getMeasuredWidth() / spanCount);
        holder.itemView.setLayoutParams(params);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Passes the current adapter position rather than the bound one, so the value stays right
        // after inserts and removals. The listener decides what a click on the placeholder means.
        RxView.clicks(holder.image)
                .filter(unit -> listener != null)
                .subscribe(unit -> listener.onItemClick(holder.getAdapterPosition()));

        // The try block is needed because RxJava's Consumer.accept declares Exception. The remove
        // icon is hidden only on the placeholder.
        try {
            RxView.visibility(holder.delete).accept(!ADD.equals(mData.get(holder.getAdapterPosition())));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 点击删除按钮
        RxView.clicks(holder.delete)
                .filter(unit -> holder.getAdapterPosition() != RecyclerView.NO_POSITION)
                .subscribe(unit -> remove(holder.getAdapterPosition()));

        // 加载照片
        Flowable.just(mData.get(holder.getAdapterPosition()))
                .subscribe(url -> {
                    // The placeholder loads the add icon resource, and other entries load as local
                    // File paths. Both get 4dp rounded corners.
                    GlideApp.with(mContext)
                            .load(ADD.equals(url) ? (Object) R.mipmap.ic_add_photo : (Object) new File(url))
                            .transform(new RoundedCornersTransformation(SystemUtil.dp2px(4), 0))
                            .into(holder.image);
                });
    }

    public int getAvailableCount() {
        // With the placeholder present, real photos are size - 1. Example: max 6 with 2 photos
        // plus add gives 6 - 3 + 1 = 4.
        if (mData.contains(ADD)) {
            return max - mData.size() + 1;
        } else {
            return max - mData.size() == 0 ? 1 : max - mData.size();
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_select_photo_item)
        ImageView image;
        @BindView(R.id.iv_select_photo_remove)
        ImageView delete;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Backs a grid of local photos in which the literal string "add" stands for the add-photo button.
 * It is kept as a placeholder entry after the real file paths. addAll and onItemDismiss append the
 * placeholder at the end only while fewer than max entries are present, so it drops out once the
 * grid is full. Taps go to an OnAddClickListener: a photo cell reports its current position and
 * the placeholder asks for more. onItemMove and onItemDismiss serve ItemTouchHelperAdapter.
 * getImagePaths and getAvailableCount let callers read the picked paths and how many more may be
 * added.
 */
package net.lornefen.qingse.ui.trend.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jakewharton.rxbinding3.view.RxView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.lornefen.qingse.R;
import net.lornefen.qingse.app.App;
import net.lornefen.qingse.base.recyclerview.adapter.ItemTouchHelperAdapter;
import net.lornefen.qingse.utils.SystemUtil;

public class PublishTrendAdapter extends RecyclerView.Adapter<PublishTrendAdapter.ViewHolder>
        implements ItemTouchHelperAdapter {

    private Context mContext;
    /**
     * Local file paths in display order, plus the "add" placeholder entry while there is room for
     * more.
     */
    private List<String> mData;
    private OnAddClickListener mListener;
    private int max; // 最多添加照片的张数

    // "add" is a placeholder entry shown as the add-photo button
    public PublishTrendAdapter(Context context) {
        this.mContext = context;
        mData = new ArrayList<>();
        // Default limit of nine photos; the second constructor takes the limit from the caller
        // instead.
        max = 9;
        mData.add("add");
    }

    public PublishTrendAdapter(Context context, int max) {
        this.mContext = context;
        mData = new ArrayList<>();
        this.max = max;
        mData.add("add");
    }

    public void setListener(OnAddClickListener listener) {
        mListener = listener;
    }

    /**
     * Drops the placeholder, appends the new paths, then puts the placeholder back at the end only
     * if room remains. With max 9 and two photos, adding three gives five photos plus "add", while
     * adding seven gives nine photos and no placeholder. The list is not trimmed, so passing more
     * than the remaining room leaves more than max entries.
     */
    public void addAll(List<String> list) {
        mData.remove("add");
        mData.addAll(list);
        if (mData.size() < max)
            mData.add("add");
        notifyDataSetChanged();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Swaps the two entries, which works for moves between neighbouring cells. Returning true
        // reports the move as handled.
        Collections.swap(mData, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public boolean onItemDismiss(int position) {
        // Removing a photo re-adds "add" when it is missing and there is room again.
        mData.remove(position);
        // With max 9 and nine photos, removing one leaves eight, so "add" is appended again at the
        // end.
        if (!mData.contains("add") && mData.size() < max)
            mData.add("add");
        notifyDataSetChanged();
        return true;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_album, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each cell is made square, a quarter of the screen width after subtracting 24dp, so a row
        // holds four cells.
        int width = (App.SCREEN_WIDTH - SystemUtil.dp2px(24)) / 4;
        holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(width, width));

        if (getItemViewType(position) == 0) {
            // The position is read when the tap happens, not when the cell is bound, so the
            // reported index follows later moves and removals.
            RxView.clicks(holder.itemView)
                    .filter(unit -> mListener != null)
                    .subscribe(unit -> mListener.onItemClick(holder.getAdapterPosition()));
            // Loads the path as a local file with 2dp rounded corners and center crop; a file that
            // cannot be loaded shows the error image.
            Glide.with(mContext)
                    .setDefaultRequestOptions(RequestOptions.bitmapTransform(new RoundedCornersTransformation(SystemUtil.dp2px(2), 0))
                            .centerCrop()
                            .error(R.mipmap.ic_load_img_error))
                    .load(new File(mData.get(position)))
                    .into(holder.photo);
        } else {
            RxView.clicks(holder.itemView)
                    .filter(unit -> mListener != null)
                    .subscribe(unit -> mListener.clickAdd());
            Glide.with(mContext).load(R.mipmap.ic_add_photo).into(holder.photo);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the placeholder and type 0 a photo path; onBindViewHolder picks its branch
        // on this value.
        if (mData.get(position).equals("add"))
            return 1;
        else
            return 0;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Removes the placeholder from the adapter's own list before copying, so it stays gone
     * afterwards and no change is notified. The caller gets a separate list.
     */
    public ArrayList<String> getImagePaths() {
        mData.remove("add");
        return new ArrayList<String>(mData);
    }

    public int getAvailableCount() {
        // Counts how many more photos fit. With max 9, three photos plus "add" give 9 - 4 + 1 = 6,
        // and nine photos without the placeholder give 0.
        return mData.contains("add") ? max - mData.size() + 1 : max - mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_modify_show_photo)
        ImageView photo;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills photo from the inflated item_album view; a missing view makes the required
            // lookup fail here.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * clickAdd fires for the placeholder cell; onItemClick fires with a photo cell's adapter
     * position.
     */
    public interface OnAddClickListener {

        void clickAdd();

        void onItemClick(int position);
    }
}

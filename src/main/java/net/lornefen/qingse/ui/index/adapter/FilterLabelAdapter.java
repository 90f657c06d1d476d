/*
 * Shows LabelBean names as toggle chips. The checked state lives in each bean's checked flag and
 * is mirrored in mIntegers as a list of positions. In single mode, tapping the checked chip
 * unchecks it, and tapping another chip moves the check there. In multi mode up to five chips stay
 * checked, and a sixth tap drops the oldest. setChecked preloads a selection, and getSelected
 * reads the flags back.
 */
package net.lornefen.qingse.ui.index.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import net.lornefen.qingse.R;
import net.lornefen.qingse.model.bean.index.LabelBean;

public class FilterLabelAdapter extends RecyclerView.Adapter<FilterLabelAdapter.ViewHolder> {

    private Context mContext;
    private List<LabelBean> mData;
    private boolean single;
    /**
     * Positions are kept as strings, so contains and remove(String) compare by value;
     * remove(String) deletes the matching entry, not the element at that index.
     */
    private List<String> mIntegers;

    public FilterLabelAdapter(Context context, List<LabelBean> data, boolean single) {
        mContext = context;
        mData = data;
        this.single = single;
        mIntegers = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_filter_label, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Flowable.just with a plain subscribe runs at once on the binding thread, so the bean is
        // drawn before this method returns.
        Flowable.just(mData.get(holder.getAdapterPosition()))
                .subscribe(bean -> {
                    holder.title.setText(bean.getName());
                    // Background and text colour both follow isChecked, so every check change
                    // needs notifyItemChanged to repaint.
                    holder.title.setBackgroundResource(bean.isChecked() ?
                            R.drawable.bg_filter_label_checked : R.drawable.bg_filter_label_unchecked);
                    holder.title.setTextColor(ContextCompat.getColor(mContext, bean.isChecked() ?
                            R.color.colorWhite : R.color.colorText333333));

                    if (single) {
                        RxView.clicks(holder.title)
                                .map(unit -> mIntegers.contains(String.valueOf(holder.getAdapterPosition())))
                                .subscribe(b -> {
                                    if (b) {
                                        mData.get(holder.getAdapterPosition()).setChecked(false);
                                        notifyItemChanged(holder.getAdapterPosition());
                                        mIntegers.clear();
                                    } else {
                                        // In single mode the list holds at most one entry, so
                                        // index 0 is the previously checked position, which is
                                        // unchecked and repainted first.
                                        if (mIntegers.size() > 0) {
                                            mData.get(Integer.valueOf(mIntegers.get(0))).setChecked(false);
                                            notifyItemChanged(Integer.valueOf(mIntegers.get(0)));
                                            mIntegers.clear();
                                        }
                                        mData.get(holder.getAdapterPosition()).setChecked(true);
                                        notifyItemChanged(holder.getAdapterPosition());
                                        mIntegers.add(String.valueOf(holder.getAdapterPosition()));
                                    }
                                });
                    } else {
                        RxView.clicks(holder.title)
                                .subscribe(unit -> {
                                    if (mIntegers.contains(String.valueOf(holder.getAdapterPosition()))) {
                                        mData.get(holder.getAdapterPosition()).setChecked(false);
                                        notifyItemChanged(holder.getAdapterPosition());
                                        mIntegers.remove(String.valueOf(holder.getAdapterPosition()));
                                    } else {
                                        // Example: positions 0 to 4 are checked and 7 is tapped; 0
                                        // is unchecked, removed, and "7" is appended, leaving [1,
                                        // 2, 3, 4, 7] in tap order.
                                        if (mIntegers.size() < 5) {
                                            mData.get(holder.getAdapterPosition()).setChecked(true);
                                            notifyItemChanged(holder.getAdapterPosition());
                                            mIntegers.add(String.valueOf(holder.getAdapterPosition()));
                                        } else {
                                            mData.get(Integer.valueOf(mIntegers.get(0))).setChecked(false);
                                            notifyItemChanged(Integer.valueOf(mIntegers.get(0)));
                                            // remove(0) with an int removes by index here,
                                            // dropping the oldest entry.
                                            mIntegers.remove(0);

                                            mData.get(holder.getAdapterPosition()).setChecked(true);
                                            notifyItemChanged(holder.getAdapterPosition());
                                            mIntegers.add(String.valueOf(holder.getAdapterPosition()));
                                        }
                                    }
                                });
                    }
                });
    }

    /**
     * Marks the bean and records its position without notifying, so the caller must refresh the
     * views afterwards.
     */
    public void setChecked(int position) {
        mData.get(position).setChecked(true);
        mIntegers.add(String.valueOf(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Builds a new list in data order, not tap order, from each bean's checked flag.
     */
    public ArrayList<LabelBean> getSelected() {
        ArrayList<LabelBean> list = new ArrayList<>();
        Flowable.fromIterable(mData)
                .filter(LabelBean::isChecked)
                .subscribe(list::add);
        return list;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;

        public ViewHolder(View view) {
            super(view);
            // Fills title from the item view.
            ButterKnife.bind(this, view);
        }
    }

}

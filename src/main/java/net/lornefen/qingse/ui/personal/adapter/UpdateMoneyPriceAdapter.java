/*
 * Draws each PriceBean as a price tile whose look follows its selected flag. Selected tiles show
 * the check icon with one background and text colour pair; other tiles hide the icon and use a
 * grey pair. Selection lives on the beans, so callers change flags and refresh the adapter.
 */
package net.lornefen.qingse.ui.personal.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.lornefen.qingse.R;
import net.lornefen.qingse.model.bean.user.PriceBean;
import net.lornefen.qingse.widget.roundtextview.RoundFrameLayout;

public class UpdateMoneyPriceAdapter extends BaseQuickAdapter<PriceBean, BaseViewHolder> {

    public UpdateMoneyPriceAdapter(List<PriceBean> mData) {
        super(R.layout.item_price, mData);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PriceBean priceBean) {
        ImageView ivSelect = baseViewHolder.getView(R.id.item_price_select);
        TextView tvDetail = baseViewHolder.getView(R.id.item_price_detail);
        RoundFrameLayout root = baseViewHolder.getView(R.id.item_price_bg);
        tvDetail.setText(priceBean.getVideoPrice());
        // GONE rather than INVISIBLE means the hidden icon takes no space in the tile.
        ivSelect.setVisibility(priceBean.isSelect() ? View.VISIBLE : View.GONE);
        //#13D5B0    #F8F8F8
        root.getDelegate().setBackgroundColor(Color.parseColor(priceBean.isSelect() ? "#13D5B0" : "#F8F8F8"));

        tvDetail.setTextColor(Color.parseColor(priceBean.isSelect() ? "#ffffff" : "#9B9B9B"));
    }

}

/*
 * Shows a paged grid of gifts, a balance text, a recharge button and a submit button, all inflated
 * from a layout into this LinearLayout. setGiftData splits the list into pages of rowNum*spanNum
 * items. Each page is a RecyclerView grid inside the ViewPager, and a line indicator is bound to
 * the pager. Clicking an item stores it as the selection, enables submit, and pushes its id to
 * every page's adapter. Submit and recharge clicks go to the listener from
 * setBottomFunctionOnClickListener, if one is set.
 */
package net.lornefen.qingse.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lornefen.qingse.R;
import net.lornefen.qingse.app.App;
import net.lornefen.qingse.model.bean.im.GiftRespBean;
import net.lornefen.qingse.ui.im.adapter.GiftItemAdapter;
import net.lornefen.qingse.ui.im.adapter.MenuViewPagerAdapter;
import net.lornefen.qingse.widget.roundtextview.RoundLinearLayout;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.DummyPagerTitleView;

public class GiftSelectLayout extends LinearLayout {

    private View mView;

    RoundLinearLayout gift_bg;
    ViewPager viewPager;
    MagicIndicator magicIndicator;

    TextView giftSubmit;
    TextView tv_gift_money;
    TextView tv_gift_recharge;

    private Context context;

    /**
     * These fix each page at 2 rows of 4 columns, so a page holds 8 gifts.
     */
    int rowNum = 2;
    int spanNum = 4;

    /**
     * mList and giftItemAdapters hold one entry per page, in the same page order, and setGiftData
     * clears and refills both.
     */
    ArrayList<RecyclerView> mList = new ArrayList<>();
    ArrayList<GiftItemAdapter> giftItemAdapters = new ArrayList<>();
    /**
     * Holds the last clicked gift; it is null until an item is clicked.
     */
    private GiftRespBean selectGiftRespBean;

    public GiftSelectLayout(Context context) {
        this(context, null);
    }

    public GiftSelectLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftSelectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Because attachToRoot is true, the inflated content becomes children of this layout and
        // the returned root is this view.
        mView = inflater.inflate(R.layout.gift_list_window, this, true);

        gift_bg = mView.findViewById(R.id.gift_bg);

        viewPager = mView.findViewById(R.id.rv_gift);
        magicIndicator = mView.findViewById(R.id.magic_indicator);

        tv_gift_money = mView.findViewById(R.id.tv_gift_money);
        tv_gift_recharge = mView.findViewById(R.id.tv_gift_recharge);

        giftSubmit = mView.findViewById(R.id.tv_gift_submit);
        // Submit stays disabled until an item click picks a gift, so the button cannot fire before
        // selectGiftRespBean is set.
        giftSubmit.setEnabled(false);
        giftSubmit.setOnClickListener(view -> {
            if (bottomFunctionOnClickListener != null) {
                bottomFunctionOnClickListener.giftSubmit(selectGiftRespBean);
            }
        });
        tv_gift_recharge.setOnClickListener(view -> {
            if (bottomFunctionOnClickListener != null) {
                bottomFunctionOnClickListener.rechargeMoney();
            }
        });


        // Index 0 of the gift_select_layout styleable gives gift_bg's background color, defaulting
        // to 0 (transparent) when unset; recycle must follow the read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.gift_select_layout);

        gift_bg.getDelegate().setBackgroundColor(typedArray.getColor(0, 0));
        typedArray.recycle();
    }

    public void showBannceMoney(String balance) {
        tv_gift_money.setText(balance);
    }

    /**
     * Rebuilds every page from scratch on each call; data must not be null.
     */
    public void setGiftData(List<GiftRespBean> data) {
        mList.clear();
        giftItemAdapters.clear();
        viewPager.removeAllViews();

        int eachCount = rowNum * spanNum;

        // Uses ceiling division, so 10 gifts at 8 per page gives 1.25, rounded up to 2 pages; an
        // empty list gives 0 pages and an empty pager.
        int pageNum = (int) Math.ceil(data.size() * 1.0 / eachCount);
        for (int i = 0; i < pageNum; i++) {
            RecyclerView recyclerView = new RecyclerView(context);
            GridLayoutManager layoutManager = new GridLayoutManager(context, spanNum);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(layoutManager);

            int startIndex = i * eachCount;
            int endIndex = (i + 1) * eachCount;
            // Clamps the last page to the list end: with 10 gifts, page 1 covers indices 8 to 10,
            // which is 2 items.
            if (endIndex > data.size()) endIndex = data.size();

            // Copies the sublist so each page owns its own list instead of a view backed by data.
            List<GiftRespBean> menuItems = new ArrayList<>(data.subList(startIndex, endIndex));
            GiftItemAdapter itemAdapter = new GiftItemAdapter(menuItems);

            recyclerView.setAdapter(itemAdapter);
            giftItemAdapters.add(itemAdapter);
            mList.add(recyclerView);
            itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    giftSubmit.setEnabled(true);
                    // position is local to this page, so it indexes this page's captured menuItems
                    // rather than the full data list.
                    selectGiftRespBean = menuItems.get(position);
                    // Gives every page's adapter the same id and refreshes it, so pages other than
                    // the clicked one are redrawn too.
                    for (GiftItemAdapter giftItemAdapter : giftItemAdapters) {
                        giftItemAdapter.setSelectGiftId(menuItems.get(position).getId());
                        giftItemAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
        MenuViewPagerAdapter menuViewPagerAdapter = new MenuViewPagerAdapter(mList);
        viewPager.setAdapter(menuViewPagerAdapter);

        int maxHeight = UIUtil.dip2px(context, 100);
        int maxWidth = App.SCREEN_WIDTH;
        // Uses one 100dp row when all gifts fit in one row (4 or fewer) and 200dp otherwise, even
        // when the last page is short; the width is the app's stored screen width.
        LayoutParams layoutParams = new LayoutParams(maxWidth, data.size() > spanNum ? maxHeight * rowNum : maxHeight);
        viewPager.setLayoutParams(layoutParams);
        // Keeps every other page alive; for example, 3 pages give a limit of 2, so swiping never
        // rebuilds a page.
        viewPager.setOffscreenPageLimit(pageNum - 1);

        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the title slots evenly across the indicator's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return pageNum;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // The titles are empty placeholders, so only the line indicator is visible.
                return new DummyPagerTitleView(context);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below instead of matching the
                // title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                // The 40dp bar is split across pages with integer division, for example 40 / 3 =
                // 13dp; with 0 pages the full 40dp width is used.
                indicator.setLineWidth(UIUtil.dip2px(context, 40 / Math.max(pageNum, 1)));
                indicator.setRoundRadius(UIUtil.dip2px(context, 4));

                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(3.0f));

                indicator.setColors(ContextCompat.getColor(context, R.color.colorAccent));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding keeps the indicator's position in step with the pager's scrolling and page
        // changes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * This listener is optional, and both button clicks do nothing while it is null.
     */
    private BottomFunctionOnClickListener bottomFunctionOnClickListener;

    public void setBottomFunctionOnClickListener(BottomFunctionOnClickListener bottomFunctionOnClickListener) {
        this.bottomFunctionOnClickListener = bottomFunctionOnClickListener;
    }

    public interface BottomFunctionOnClickListener {
        void giftSubmit(GiftRespBean giftRespBean);

        void rechargeMoney();
    }

}

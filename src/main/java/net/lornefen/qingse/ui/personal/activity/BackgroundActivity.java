/*
 * Offers a grid of background images whose URLs come from the "|"-separated preference string
 * "bgUrls". Tapping a tile returns that tile's URL as the "url" extra with RESULT_OK and closes
 * the screen.
 */
package net.lornefen.qingse.ui.personal.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aliyun.svideo.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding3.view.RxView;
import com.seltetix.library.glide.GlideApp;

import java.util.Arrays;

import net.lornefen.qingse.app.App;
import net.lornefen.qingse.base.SimpleActivity;
import net.lornefen.qingse.base.recyclerview.decoration.GridSpacingItemDecoration;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.utils.ImageUtil;
import net.lornefen.qingse.utils.SystemUtil;
import net.lornefen.qingse.widget.CommonToolbar;

public class BackgroundActivity extends SimpleActivity {

    @BindView(R.id.toolbar)
    CommonToolbar mToolbar;
    @BindView(net.lornefen.qingse.R.id.rv_backgrounds)
    RecyclerView rvBackgrounds;

    BaseQuickAdapter<String, BaseViewHolder> adapter;

    @Override
    protected void initEventAndData() {
        mToolbar.setNavigationOnClickListener(view -> {
            finish();
        });
        rvBackgrounds.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The padding, together with the 4dp vertical item spacing, adds up to the 24dp that
        // convert subtracts from the screen width.
        rvBackgrounds.setPadding(SystemUtil.dp2px(8), SystemUtil.dp2px(8), SystemUtil.dp2px(4), 0);
        rvBackgrounds.addItemDecoration(GridSpacingItemDecoration.newBuilder().verticalSpacing(SystemUtil.dp2px(4)).build());

        adapter = new BaseQuickAdapter<String, BaseViewHolder>(net.lornefen.qingse.R.layout.item_album) {

            @Override
            protected void convert(BaseViewHolder helper, String url) {
                // Each tile is one third of (screen width − 24dp) wide and 16/9 of that tall. For
                // example, with a 1080px screen and 24dp = 72px: (1080 − 72) / 3 = 336 wide, and
                // 336 * 16 / 9 = 597 tall after integer division.
                helper.itemView.setLayoutParams(new LinearLayout.LayoutParams(
                        (App.SCREEN_WIDTH - SystemUtil.dp2px(24)) / 3,
                        (App.SCREEN_WIDTH - SystemUtil.dp2px(24)) / 3 * 16 / 9));
                // The URL is first passed through ImageUtil.getImageBySize with the "_200." marker
                // before loading.
                GlideApp.with(mContext).load(ImageUtil.getImageBySize(url, "_200."))
                        .into((ImageView) helper.itemView.findViewById(net.lornefen.qingse.R.id.iv_modify_show_photo));
                // A new click subscription is made on every bind, and it replaces the view's
                // listener, so a recycled tile returns the URL it was last bound to.
                RxView.clicks(helper.itemView).subscribe((p) -> {
                    Intent intent = new Intent();
                    intent.putExtra("url", url);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                });
            }
        };
        adapter.bindToRecyclerView(rvBackgrounds);
        // The pipe is escaped because split takes a regex, and a bare | would split between every
        // character.
        adapter.setNewData(Arrays.asList(Preferences.getString("bgUrls").split("\\|")));
    }

    @Override
    protected int getLayout() {
        return net.lornefen.qingse.R.layout.activity_background;
    }
}

/*
 * Shows a row of at most four square thumbnails from a trend's pictures, or a grey centred hint
 * when no trend is set, and opens the owner's trend list when tapped. onMeasure sets the shared
 * thumbnail size mSingleWidth and makes the view one thumbnail tall. setTrend and the first
 * onLayout both post a refresh. The refresh runs after the current pass, so it can read the final
 * size. It clears all children and rebuilds them, placing each one by hand rather than through
 * onLayout.
 */
package net.lornefen.qingse.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.jakewharton.rxbinding3.view.RxView;
import com.seltetix.library.glide.GlideApp;

import java.util.TimerTask;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.lornefen.qingse.R;
import net.lornefen.qingse.model.bean.member.TrendBean;
import net.lornefen.qingse.ui.trend.activity.AllTrendActivity;
import net.lornefen.qingse.utils.ImageUtil;
import net.lornefen.qingse.utils.SystemUtil;

public class UserDetailTrendView extends ViewGroup {
    private  Context mContext;
    private  int mSpacing = SystemUtil.dp2px(12); //单位px
    private  int mSingleWidth; //单位px
    private  boolean mIsFirst = true;

    private  Drawable noVideo;
    private TextView content;

    private TrendBean trend;

    public UserDetailTrendView(Context context) {
        this(context, null);
    }

    public UserDetailTrendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserDetailTrendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;


        // The shared rounded cover is used as the error image for video thumbnails, and as the
        // fallback when a video result is null or its url is empty.
        noVideo = RoundedBitmapDrawableFactory.create(getResources(), BitmapFactory.decodeResource(getResources(), R.mipmap.ic_cover));
        ((RoundedBitmapDrawable) noVideo).setCornerRadius(SystemUtil.dp2px(4));

        // Taps before any trend is set are dropped by the filter, so trend.getUserId() is only
        // read once a trend exists.
        RxView.clicks(this)
                .filter(unit -> trend!=null)
                .subscribe(unit -> AllTrendActivity.start(mContext, trend.getUserId()));

    }


    public void setTrend(TrendBean trend) {
        this.trend = trend;
        notifyDataSetChanged();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Fits four thumbnails and three gaps into the inner width. For example, with a width of
        // 1080, no padding and mSpacing of 36, the size is (1080 - 108) / 4 = 243.
        mSingleWidth = (width - getPaddingLeft() - getPaddingRight() - mSpacing * 3) / 4;
        setMeasuredDimension(width, mSingleWidth);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Builds the children once on the first layout, so a view that never gets setTrend still
        // shows the hint. addView inside refresh requests another layout, and the flag keeps that
        // from rebuilding the children again.
        if (mIsFirst){
            notifyDataSetChanged();
            mIsFirst = false;
        }
    }

    private void notifyDataSetChanged(){
        // The TimerTask is only used as a Runnable. It runs on the UI thread after the pending
        // layout, when getWidth and getHeight are set.
        post(new TimerTask() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    private void refresh(){
        removeAllViews();
        if (trend == null){
            TextView tv = new TextView(mContext);
            tv.setText("暂时没有发布动态～");
            tv.setTextSize(14);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.parseColor("#999999"));
            // Children are never placed by onLayout, so the hint is given the whole view's bounds
            // here.
            tv.layout(0, 0, getWidth(), getHeight());
            android.view.ViewGroup.LayoutParams params = new android.view.ViewGroup.LayoutParams(-1, -1);
            addView(tv, params);
        }else {
            int size = getSize();
            if (size > 0){
                for (int i = 0; i < size; i++) {
                    ImageView imageView = createImageView(i, trend.getPictures().get(i));
                    layoutImageView(imageView, i, trend.getPictures().get(i));
                }
            }
        }
    }

    private void layoutImageView(ImageView imageView, int i, String url) {
        // Places thumbnail i after i thumbnails and i gaps. With a size of 243 and a gap of 36, i
        // = 2 spans 558 to 801.
        int left = i * mSingleWidth + i * mSpacing;
        int top = 0;
        int right = left + mSingleWidth;
        int bottom = top + mSingleWidth;
        imageView.layout(left, top, right, bottom);
        if (trend.isVideo()){
            GlideApp.with(mContext)
                    .load(url)
                    .transforms(new RoundedCornersTransformation(SystemUtil.dp2px(4), 0), new CenterCrop())
                    .error(noVideo)
                    .into(new ImageViewTarget<Drawable>(imageView){
                        @Override
                        protected void setResource(Drawable resource) {
                            // A null result falls back to the cover. An empty url shows the plain
                            // cover without the play icon.
                            Drawable d = resource == null ? noVideo : resource;
                            if (view != null){
                                if (TextUtils.isEmpty(url)){
                                    view.setImageDrawable(noVideo);
                                }else{
                                    Drawable[] drawables = {d, ContextCompat.getDrawable(mContext, R.mipmap.ic_trend_video_play)};
                                    LayerDrawable layerDrawable = new LayerDrawable(drawables);
                                    // A one-third inset on every side keeps the play icon in the
                                    // middle third. For a size of 243 that is 81 to 162.
                                    layerDrawable.setLayerInset(1, mSingleWidth /3, mSingleWidth /3, mSingleWidth /3, mSingleWidth /3);
                                    view.setImageDrawable(layerDrawable);
                                }
                            }
                        }
                    });

        }else{
            GlideApp.with(mContext)
                    .load(ImageUtil.getImageBySize(url, "!600X600"))
                    .transforms(new RoundedCornersTransformation(SystemUtil.dp2px(4), 0), new CenterCrop())
                    .error(R.mipmap.ic_load_img_error)
                    .into(imageView);
        }
        addView(imageView);
    }

    private ImageView createImageView(int current, String picture) {
        ImageView imageView =new ImageView(mContext);
        // Forwards thumbnail taps to this view's performClick, so they reach the click stream set
        // up in the constructor.
        RxView.clicks(imageView)
                .subscribe(unit -> performClick());
        return imageView;
    }

    private int getSize(){
        if (trend == null){
            return 0;
        }
        // Caps the count at four, so six pictures give 4.
        return trend.getPictures().size() > 4 ? 4 : trend.getPictures().size();
    }

}

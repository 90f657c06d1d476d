/*
 * Shows a list of image URLs as rounded thumbnails in a custom ViewGroup, in one of three shapes
 * chosen by the count. Sizes 0, 1 and 3 put the first image in a large two-by-two block with a
 * right-hand column. Sizes 2 and 4 use two columns, and five or more use three. onMeasure derives
 * the tile size mSingleWidth and the height from the count, and a posted refresh then rebuilds one
 * ImageView per URL. Each child is given its bounds directly in layoutImageView, not in onLayout,
 * and is loaded through Glide in video, privacy or normal mode.
 */
package net.lornefen.qingse.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.jakewharton.rxbinding3.view.RxView;
import com.seltetix.library.glide.GlideApp;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.lornefen.qingse.R;
import net.lornefen.qingse.utils.ImageUtil;
import net.lornefen.qingse.utils.SystemUtil;

public class MoodPictureView extends ViewGroup {
    private static final float DEFAULT_SPACING = 4;
    protected Context mContext;
    private int mSpacing = SystemUtil.dp2px(DEFAULT_SPACING);
    /**
     * Side of one small tile in pixels, written by onMeasure and read by layoutImageView, so child
     * positions depend on a measure pass having run first.
     */
    private int mSingleWidth;
    /**
     * True until the first onLayout; while true, setUrlList only stores the list and the first
     * layout performs the build.
     */
    private boolean mIsFirst = true;
    private ArrayList<String> mUrlList = new ArrayList<>();
    private NineGridViewInterface mNineGridViewInterface;
    
    /**
     * When set, tiles load the URL as given and overlay a play icon; it is checked before
     * isPrivacy and so takes precedence.
     */
    private boolean isVideo;
    private boolean isPrivacy;
    
    private Drawable noVideo;

    public MoodPictureView(Context context) {
        this(context, null);
    }

    public MoodPictureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoodPictureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        // Fallback cover with 4dp corners, used as the Glide error image and whenever a video tile
        // gets no drawable or has an empty URL.
        noVideo = RoundedBitmapDrawableFactory.create(getResources(), BitmapFactory.decodeResource(getResources(), R.mipmap.ic_cover));
        ((RoundedBitmapDrawable) noVideo).setCornerRadius(SystemUtil.dp2px(4));
        
        init(context);
    }
    
    public void setVideo(boolean video) {
        isVideo = video;
    }
    
    public void setPrivacy(boolean privacy) {
        isPrivacy = privacy;
    }

    public void setSpacing(float spacingInDp) {
        mSpacing = SystemUtil.dp2px(spacingInDp);
    }

    public void setUrlList(List<String> urlList) {
        // A null or empty list only hides the view and leaves mUrlList unchanged.
        if (getSize(urlList) == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        mUrlList.clear();
        mUrlList.addAll(urlList);
        // Before the first layout the width is unknown, so the build is left to onLayout;
        // afterwards every change schedules a rebuild directly.
        if (!mIsFirst) {
            notifyDataSetChanged();
        }
    }

    public void setNineGridViewInterface(NineGridViewInterface nineGridViewInterface) {
        this.mNineGridViewInterface = nineGridViewInterface;
    }


    private void init(Context context) {
        this.mContext = context;
        if (getSize(mUrlList) == 0) {
            setVisibility(GONE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int totalWidth = width - getPaddingLeft() - getPaddingRight();
        // For sizes 0, 1 and 3 the height is two tile rows because the first image spans a
        // two-by-two block: a 300px content width with 6px spacing gives a tile of (300 - 12) / 3
        // = 96 and a height of 96 * 2 + 6 = 198 plus padding.
        if (mUrlList.size() < 4 && mUrlList.size() != 2) {
            mSingleWidth = (totalWidth - 2 * mSpacing) / 3;
            setMeasuredDimension(width, mSingleWidth * 2 + mSpacing + getPaddingTop() + getPaddingBottom());
        } else if (mUrlList.size() == 2 || mUrlList.size() == 4) {
            // Two columns: 2 images make one row and 4 make two, and with 300px and 6px the tile
            // is (300 - 6) / 2 = 147.
            mSingleWidth = (totalWidth - mSpacing) / 2;
            setMeasuredDimension(width, mSingleWidth * (mUrlList.size() / 2) + mSpacing * (mUrlList.size() / 2 - 1) + getPaddingTop() + getPaddingBottom());
        } else {
            mSingleWidth = (totalWidth - 2 * mSpacing) / 3;
            // Rounds up, so 7 images give 7 / 3 = 2 rows plus 1 for the remainder, making 3.
            int row = mUrlList.size() / 3;
            if (mUrlList.size() % 3 > 0) {
                row++;
            }
            setMeasuredDimension(width, mSingleWidth * row + mSpacing * (row - 1) + getPaddingTop() + getPaddingBottom());
        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are not positioned here; the first layout only schedules the initial build, by
        // which time onMeasure has set mSingleWidth.
        if (mIsFirst) {
            notifyDataSetChanged();
            mIsFirst = false;
        }
    }


    private void notifyDataSetChanged() {
        // TimerTask serves only as a Runnable; posting runs refresh on the UI thread after the
        // current layout pass instead of inside it.
        post(new TimerTask() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    private void refresh() {
        removeAllViews();
        int column = getSize(mUrlList);
        if (column > 0) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
        for (int i = 0; i < column; i++) {
            layoutImageView(createImageView(i, mUrlList.get(i)), i, mUrlList.get(i));
        }
    }

    private void layoutImageView(ImageView imageView, int position, String url) {
        int left;
        int top;
        int right;
        int bottom;
        if (mUrlList.size() < 4 && mUrlList.size() != 2) {
            // The first image fills the left block, 2 * 96 + 6 = 198px square in the 96px example.
            // The second and third images sit in the right column, 2 * 96 + 2 * 6 = 204px from the
            // start padding and stacked one tile plus one spacing apart.
            if (position == 0) {
                left = getPaddingStart();
                top = getPaddingTop();
                right = left + mSingleWidth * 2 + mSpacing;
                bottom = top + mSingleWidth * 2 + mSpacing;
            } else if (position == 1) {
                left = getPaddingStart() + 2 * mSingleWidth + 2 * mSpacing;
                top = getPaddingTop();
                right = left + mSingleWidth;
                bottom = top + mSingleWidth;
            } else {
                left = getPaddingStart() + 2 * mSingleWidth + 2 * mSpacing;
                top = getPaddingTop() + mSingleWidth + mSpacing;
                right = left + mSingleWidth;
                bottom = top + mSingleWidth;
            }
        } else if (mUrlList.size() == 2 || mUrlList.size() == 4) {
            // position % 2 picks the column and position / 2 the row, so position 3 lands at
            // column 1, row 1; the three-column branch does the same with 3.
            left = getPaddingStart() + position % 2 * mSingleWidth + (position % 2 * mSpacing);
            top = getPaddingTop() + position / 2 * mSingleWidth + position / 2 * mSpacing;
            right = left + mSingleWidth;
            bottom = top + mSingleWidth;
        } else {
            left = getPaddingStart() + position % 3 * mSingleWidth + position % 3 * mSpacing;
            top = getPaddingTop() + position / 3 * mSingleWidth + position / 3 * mSpacing;
            right = left + mSingleWidth;
            bottom = top + mSingleWidth;
        }
        // Final bounds are set before addView, since onLayout never lays out children itself.
        imageView.layout(left, top, right, bottom);

        // Modes are checked in this order: video, privacy, normal. Only the non-video modes
        // request the "!600X600" sized variant through ImageUtil.
        if (isVideo) {
            GlideApp.with(mContext).load(url)
                    .transforms(new RoundedCornersTransformation(SystemUtil.dp2px(4), 0), new CenterCrop())
                    .error(noVideo)
                    .into(new ImageViewTarget<Drawable>(imageView) {
                        @Override
                        protected void setResource(Drawable placeholder) {
                            if (placeholder == null) {
                                placeholder = noVideo;
                            }
                            if (view != null) {
                                if (TextUtils.isEmpty(url)) {
                                    view.setImageDrawable(noVideo);
                                } else {
                                    LayerDrawable drawable = new LayerDrawable(new Drawable[] {placeholder, ContextCompat.getDrawable(mContext, R.mipmap.ic_trend_video_play)});
                                    // Insets the play-icon layer by four fifths of a tile on every
                                    // side, using integer division: a 96px tile gives 96 / 5 * 4 =
                                    // 76px per side.
                                    drawable.setLayerInset(1, mSingleWidth / 5 * 4, mSingleWidth / 5 * 4, mSingleWidth / 5 * 4, mSingleWidth / 5 * 4);
                                    view.setImageDrawable(drawable);
                                }
                            }
                        }
                    });
        } else if (isPrivacy) {
            // Privacy mode blurs with radius 16 and sampling 4 before cropping and rounding.
            GlideApp.with(mContext).load(ImageUtil.getImageBySize(url, "!600X600"))
                    .transforms(new BlurTransformation(16, 4), new CenterCrop(), new RoundedCornersTransformation(SystemUtil.dp2px(4), 0))
                    .error(R.drawable.ic_avatar_square_168)
                    .into(imageView);
        } else {
            GlideApp.with(mContext).load(ImageUtil.getImageBySize(url, "!600X600"))
                    .transforms(new RoundedCornersTransformation(SystemUtil.dp2px(4), 0), new CenterCrop())
                    .error(R.drawable.ic_avatar_square_168)
                    .into(imageView);
        }
        addView(imageView);
    }

    private ImageView createImageView(final int position, final String url) {
        ImageView imageView = new ImageView(mContext);
        // Clicks are dropped while no listener is set. Position and url are fixed when the view is
        // created, while mUrlList is passed as the live list.
        RxView.clicks(imageView).filter(ignore -> mNineGridViewInterface != null)
                .subscribe(ignore -> mNineGridViewInterface.clickImage(position, url, mUrlList));

        return imageView;
    }

    private int getSize(List<String> list) {
        return (list == null || list.isEmpty()) ? 0 : list.size();
    }

    public interface NineGridViewInterface {
        void clickImage(int position, String url, ArrayList<String> urlList);
    }
}

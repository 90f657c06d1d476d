/*
 * Shows a list of image URLs as a grid of square, rounded thumbnails: one tile for one image, two
 * columns for two or four, three columns otherwise. During refresh, generateChildrenLayout sets
 * mRows and mColumns from the count, and layoutParams writes the resulting grid height into the
 * LayoutParams. onMeasure turns the same values into the tile size and measured height. Each child
 * gets its cell from findCoordinate, is positioned directly and added, then loaded with Glide. The
 * first layout, or any later setUrlList call, triggers the posted rebuild.
 */
package net.lornefen.qingse.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.seltetix.library.glide.GlideApp;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.lornefen.qingse.R;
import net.lornefen.qingse.utils.ImageUtil;
import net.lornefen.qingse.utils.SystemUtil;

public class NineGridView extends ViewGroup {
    private static final float DEFAULT_SPACING = 4;
    protected Context mContext;
    /**
     * In pixels: the XML attribute is read with getDimension, while the one-argument constructor
     * and setSpacing use the value as given.
     */
    private float mSpacing = DEFAULT_SPACING;
    private int mSingleWidth;
    /**
     * Set only by generateChildrenLayout, so measuring uses the grid shape from the most recent
     * refresh.
     */
    private int mRows;
    
    private int mColumns;
    private int mTotalWidth;
    private boolean mIsFirst = true;
    private ArrayList<String> mUrlList = new ArrayList<>();
    private NineGridViewInterface mNineGridViewInterface;
    
    private RoundedBitmapDrawable errorDrawable;
    
    public NineGridView(Context context) {
        super(context);
        init(context);
    }
    
    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NineGridView);
        mSpacing = array.getDimension(0, DEFAULT_SPACING);
        array.recycle();
        init(context);
    }
    
    public void setSpacing(float spacing) {
        mSpacing = spacing;
    }
    
    public void setUrlList(List<String> urlList) {
        if (getSize(urlList) == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        mUrlList.clear();
        mUrlList.addAll(urlList);
        if (!mIsFirst) {
            notifyDataSetChanged();
        }
    }
    
    public void setNineGridViewInterface(NineGridViewInterface nineGridViewInterface) {
        this.mNineGridViewInterface = nineGridViewInterface;
    }
    
    private void init(Context context) {
        this.mContext = context;
        
        errorDrawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_load_img_error));
        errorDrawable.setCornerRadius(SystemUtil.dp2px(3));
        
        if (getSize(mUrlList) == 0) {
            setVisibility(GONE);
        }
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        mTotalWidth = width - getPaddingLeft() - getPaddingRight();
        // A 300px content width with 6px spacing and 3 columns gives a tile of (300 - 12) / 3 =
        // 96; a single image takes the full width.
        if (getSize(mUrlList) > 1) {
            mSingleWidth = (int) ((mTotalWidth - mSpacing * (mColumns - 1)) / mColumns);
        } else {
            mSingleWidth = mTotalWidth;
        }
        setMeasuredDimension(width, (int) (mSingleWidth * mRows + mSpacing * (mRows - 1) + getPaddingBottom() + getPaddingBottom()));
    }
    
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mIsFirst) {
            notifyDataSetChanged();
            mIsFirst = false;
        }
    }
    
    
    private void notifyDataSetChanged() {
        // TimerTask serves only as a Runnable; posting runs refresh on the UI thread after the
        // current layout pass.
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
        // The grid shape must be set first, because layoutParams and findCoordinate read mRows and
        // mColumns.
        generateChildrenLayout(column);
        layoutParams();
        for (int i = 0; i < column; i++) {
            layoutImageView(createImageView(i, mUrlList.get(i)), i, mUrlList.get(i));
        }
    }
    
    private void layoutParams() {
        // Uses mSingleWidth from the preceding measure pass, without padding: 2 rows of 96px with
        // 6px spacing give 198.
        int height = (int) (mSingleWidth * mRows + mSpacing * (mRows - 1));
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = height;
        setLayoutParams(params);
    }
    
    private void layoutImageView(ImageView imageView, int position, String url) {
        // Recomputed from mTotalWidth instead of read from mSingleWidth; with one column it equals
        // the full content width.
        int singleWidth = (int) ((mTotalWidth - mSpacing * (mColumns - 1)) / mColumns);
        int[] coordinate = findCoordinate(position);
        // Each step is tile plus spacing from the view's origin, so column 2 with a 96px tile and
        // 6px spacing starts at 204.
        int left = (int) ((singleWidth + mSpacing) * coordinate[1]);
        int top = (int) ((singleWidth + mSpacing) * coordinate[0]);
        imageView.layout(left, top, left + singleWidth, top + singleWidth);
        
        GlideApp.with(mContext).load(ImageUtil.getImageBySize(url, "!600X600"))
                .transform(new RoundedCornersTransformation(SystemUtil.dp2px(3), 0))
                .centerCrop().error(errorDrawable)
                .into(imageView);
        addView(imageView);
    }
    
    private ImageView createImageView(final int posion, final String url) {
        ImageView imageView = new ImageView(mContext);
        
        // Ignored while no interface is set; the position and url are captured when the view is
        // created.
        imageView.setOnClickListener((view)->{
            if (mNineGridViewInterface != null) {
                mNineGridViewInterface.clickImage(posion, url, mUrlList);
            }
        });
        
        return imageView;
    }
    
    private void generateChildrenLayout(int length) {
        // Shapes: 1 → 1x1, 2 → 1x2, 4 → 2x2, 3 → 1x3, 5 → 2x3, 9 → 3x3. An empty list gives zero
        // rows and three columns.
        if (length == 1) {
            mRows = length;
            mColumns = length;
        } else if (length == 2 || length == 4) {
            mRows = length / 2;
            mColumns = 2;
        } else {
            mRows = length / 3;
            if (length % 3 > 0) {
                mRows++;
            }
            mColumns = 3;
        }
    }
    
    private int[] findCoordinate(int position) {
        int[] corr = new int[2];
        // The break leaves only the inner loop, so the result is row = position / mColumns and
        // column = position % mColumns. Position 4 with 3 columns gives {1, 1}, and a position
        // outside the grid returns {0, 0}.
        for (int i = 0; i < mRows; i++) {
            for (int j = 0; j < mColumns; j++) {
                if (i * mColumns + j == position) {
                    corr[0] = i;
                    corr[1] = j;
                    break;
                }
            }
        }
        return corr;
    }
    
    private int getSize(List<String> list) {
        return (list == null || list.isEmpty()) ? 0 : list.size();
    }
    
    public interface NineGridViewInterface {
        void clickImage(int position, String url, ArrayList<String> urlList);
    }
    
}

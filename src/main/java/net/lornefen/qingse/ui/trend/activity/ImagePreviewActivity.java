/*
 * A full-screen image viewer that pages through a list of image urls, one fragment per url,
 * starting at a given index. start packs the urls and the index into the intent. onCreate copies
 * them out, sizes the page indicator to the url count, and opens both the pager and the indicator
 * at that index.
 */
package net.lornefen.qingse.ui.trend.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.rd.PageIndicatorView;

import java.util.ArrayList;

import net.lornefen.qingse.R;
import net.lornefen.qingse.ui.trend.fragment.ImagePreviewFragment;
import net.lornefen.qingse.widget.HackyViewPager;

public class ImagePreviewActivity extends AppCompatActivity {
    private HackyViewPager mPager;
    private int pagerPosition;
    private PageIndicatorView pageIndicatorView;
    private ArrayList<String> urls;

    /**
     * The position should fall within the list, since it is used directly as the pager's starting
     * item and the indicator's selection.
     */
    public static void start(Context context, ArrayList<String> urls, int position){
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra("position",position);
        intent.putStringArrayListExtra("urls", urls);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iamge_preview);

        mPager = findViewById(R.id.vp_images);
        pageIndicatorView = findViewById(R.id.piv_preview);
        pagerPosition = getIntent().getIntExtra("position", 0);
        urls = new ArrayList<>();
        // Copies the extra into a fresh list owned by this activity and its adapter.
        urls.addAll(getIntent().getStringArrayListExtra("urls"));
        pageIndicatorView.setCount(urls.size());
        mPager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager(), urls));
        mPager.setCurrentItem(pagerPosition);
        pageIndicatorView.setSelection(pagerPosition);
    }

    /**
     * A state-based pager adapter: pages far from the current one can be destroyed and rebuilt,
     * each from its url alone.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {
        public ArrayList<String> fileList;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<String> fileList) {
            super(fm);
            this.fileList = fileList;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return fileList == null ? 0 : fileList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return ImagePreviewFragment.newInstance(fileList.get(position));
        }

    }

}

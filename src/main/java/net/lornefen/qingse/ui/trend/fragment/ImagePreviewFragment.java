/*
 * Shows one image page from a single string argument. newInstance stores the argument under "url"
 * and onCreateView reads it back. Glide is given either that string unchanged or the address
 * ImageUtil builds from it, and a tap on the image is tied to finishing the host activity.
 */
package net.lornefen.qingse.ui.trend.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import net.lornefen.qingse.R;
import net.lornefen.qingse.utils.ImageUtil;

/**
 * One page of ImagePreviewActivity: shows the whole image at the url (or local path) it was made
 * with. A tap on the image closes the preview.
 */
public class ImagePreviewFragment extends Fragment {

    /**
     * The url is kept in the arguments Bundle so it survives the system recreating the fragment.
     * Create the fragment through this method, because onCreateView reads the key without checking
     * for it.
     */
    public static Fragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        ImagePreviewFragment fragment = new ImagePreviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_preview, container, false);
        ImageView imageView = view.findViewById(R.id.iv_image_preview);
        String url = getArguments().getString("url");
        // A trend's photos are the server's relative keys; a picked photo is a local path.
        Glide.with(this).load(url.startsWith("/") ? url : ImageUtil.getRealUrl(url)).into(imageView);
        // getActivity() is the activity holding all preview pages, so one tap ends the whole
        // preview, not just this page.
        imageView.setOnClickListener(v -> getActivity().finish());
        return view;
    }
}

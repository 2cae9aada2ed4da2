/*
 * Builds an ImageView from the view_imgview layout and starts Glide loading imgUrl into it.
 */
package com.huawei.smartflux.Utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.huawei.smartflux.R;

public class ViewFactory {
    public static ImageView getImagView(Context context, String imgUrl) {
        // Inflated without a parent, so the caller must add the view to a container itself.
        ImageView imagView = (ImageView) LayoutInflater.from(context).inflate(R.layout.view_imgview, null);
        Glide.with(context).load(imgUrl).into(imagView);
        return imagView;
    }
}

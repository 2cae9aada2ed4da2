/*
 * Hosts a ViewPager, built in code inside a FrameLayout, whose pages are the ImageView list passed
 * to setData; it can loop and turn pages by itself. The handler posts wheelRunnable every time
 * milliseconds while isWheel is set and the fragment is resumed. setWheel, setTime, onResume and
 * onPause all go through startWheel or removeCallbacks, so at most one post is pending. setData,
 * setWheel and setTime need onCreateView to have run first, because the pager and handler are
 * created there.
 */
package com.huawei.smartflux.CustomView.CycleViewPager;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

/**
 * Banner fragment: a ViewPager of image views that can loop and turn pages by itself.
 * When cycling, the views are [copy of last, the n pages, copy of first]; settling on a copy jumps
 * to the page it copies, and clicks report the position in this padded list.
 */
public class CycleViewPager extends Fragment {
    private ViewPager viewPager;
    private CycleViewPagerHandler handler;
    private List<ImageView> views;
    private List<String> urls;
    private ImageCycleViewListener listener;
    private boolean isCycle;
    private boolean isWheel;
    private boolean isResume;
    private int time = 5000;

    private final Runnable wheelRunnable = new Runnable() {
        @Override
        public void run() {
            // With one view or none there is nothing to turn to. The modulo wraps the last page to
            // 0: with 3 views, page 2 goes to page 0.
            if (views != null && views.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % views.size(), true);
            }
            // Reposts on every run, so the loop stops only through removeCallbacks in startWheel
            // or onPause.
            handler.postDelayed(this, time);
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        handler = new CycleViewPagerHandler(getActivity());
        FrameLayout layout = new FrameLayout(getActivity());
        viewPager = new ViewPager(getActivity());
        viewPager.setId(View.generateViewId());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Waits until the scroll has settled, so one page is swapped for an
                // identical-looking one with no visible motion.
                if (state != ViewPager.SCROLL_STATE_IDLE || !isCycle) {
                    return;
                }
                // Example with real pages A, B, C: views are [C, A, B, C, A] and last is 4.
                // Settling on 0, the copy of C, jumps to 3, and settling on 4, the copy of A,
                // jumps to 1.
                int last = views.size() - 1;
                if (viewPager.getCurrentItem() == 0) {
                    viewPager.setCurrentItem(last - 1, false);
                } else if (viewPager.getCurrentItem() == last) {
                    viewPager.setCurrentItem(1, false);
                }
            }
        });
        layout.addView(viewPager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }

    public void setCycle(boolean cycle) {
        isCycle = cycle;
    }

    public void setWheel(boolean wheel) {
        isWheel = wheel;
        startWheel();
    }

    public void setTime(int time) {
        this.time = time;
        startWheel();
    }

    public void setData(List<ImageView> views, List<String> urls, ImageCycleViewListener listener) {
        this.views = views;
        this.urls = urls;
        this.listener = listener;
        viewPager.setAdapter(new ImagePagerAdapter());
        // In cycle mode page 0 is the copy of the last image, so the first real page is index 1.
        viewPager.setCurrentItem(isCycle ? 1 : 0, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        startWheel();
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
        handler.removeCallbacks(wheelRunnable);
    }

    private void startWheel() {
        // Removing the pending post first means repeated setWheel or setTime calls do not stack
        // extra posts and speed up the turning.
        handler.removeCallbacks(wheelRunnable);
        if (isWheel && isResume) {
            handler.postDelayed(wheelRunnable, time);
        }
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            ImageView imageView = views.get(position);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Maps the padded position to an index into urls. In cycle mode with 3 urls,
                    // position 0 gives -1, which (-1 + 3) % 3 wraps to 2, the last url. Position 4
                    // gives 3, which wraps to 0.
                    int index = isCycle ? position - 1 : position;
                    listener.onImageClick(urls.get((index + urls.size()) % urls.size()), position, v);
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    public interface ImageCycleViewListener {
        void onImageClick(String imgUrl, int position, View imageView);
    }
}

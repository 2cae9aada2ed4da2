/*
 * Drives a WaveView with three ObjectAnimators played together. The first shifts the wave sideways
 * in a one-second loop. The second raises the water over ten seconds, slowing as it goes, from 0
 * to the level set beforehand. The third makes the amplitude swell and shrink without end. start
 * ends any previous set and builds a new one, so calling setWaveLevel and then start again replays
 * the rise from empty.
 */
package com.huawei.smartflux.CustomView;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.gelitenight.waveview.library.WaveView;

import java.util.ArrayList;
import java.util.List;

/**
 * Animates a WaveView: the wave moves sideways, the water rises to the level and the waves swell.
 */
public class WaveHelper {
    private WaveView mWaveView;
    private float mWaveLevel;
    private AnimatorSet mAnimatorSet;

    public WaveHelper(WaveView waveView) {
        mWaveView = waveView;
    }

    /**
     * Water level as a ratio of the view height, 0 to 1; used by the next start().
     */
    public void setWaveLevel(float waveLevel) {
        mWaveLevel = waveLevel;
    }

    public void start() {
        // end() rather than cancel() moves the old animators to their final values before the new
        // set replaces them.
        cancel();
        mWaveView.setShowWave(true);
        List<Animator> animators = new ArrayList<>();

        ObjectAnimator waveShift = ObjectAnimator.ofFloat(mWaveView, "waveShiftRatio", 0f, 1f);
        waveShift.setRepeatCount(ValueAnimator.INFINITE);
        waveShift.setDuration(1000);
        waveShift.setInterpolator(new LinearInterpolator());
        animators.add(waveShift);

        ObjectAnimator waterLevel = ObjectAnimator.ofFloat(mWaveView, "waterLevelRatio", 0f, mWaveLevel);
        waterLevel.setDuration(10000);
        waterLevel.setInterpolator(new DecelerateInterpolator());
        animators.add(waterLevel);

        // REVERSE repeat with a five-second duration takes the amplitude up to 0.05 and back down
        // again every ten seconds.
        ObjectAnimator amplitude = ObjectAnimator.ofFloat(mWaveView, "amplitudeRatio", 0.0001f, 0.05f);
        amplitude.setRepeatCount(ValueAnimator.INFINITE);
        amplitude.setRepeatMode(ValueAnimator.REVERSE);
        amplitude.setDuration(5000);
        amplitude.setInterpolator(new LinearInterpolator());
        animators.add(amplitude);

        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(animators);
        mAnimatorSet.start();
    }

    public void cancel() {
        // Does nothing before the first start or after a previous cancel, because the set is
        // nulled here.
        if (mAnimatorSet != null) {
            mAnimatorSet.end();
            mAnimatorSet = null;
        }
    }
}

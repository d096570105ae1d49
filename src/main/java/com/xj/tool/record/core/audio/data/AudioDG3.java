package com.xj.tool.record.core.audio.data;

// Automatic gain control: the gain rises with the attack rate while the peak stays low
// and falls with the release rate once the scaled amplitude reaches 1.
public class AudioDG3 {
    private static double log9=Math.log(9);
    double gu;
    double gd;

    public AudioDG3( double pointTime,
                     double attackTime,
                     double releaseTime) {
        // Per-sample gain factors: over one attackTime the gain grows ninefold, over one
        // releaseTime it shrinks ninefold, since exp(ln 9 * t / T) = 9 at t = T.
        gu = Math.exp(log9 * pointTime / attackTime);
        gd = Math.exp(-(log9 * pointTime / releaseTime));

        reset();
    }

    double max, gain;

    public double process(double op) {
        double oa = op * gain;

        if(oa > max) max = oa;

        if(oa >= 1) {
            gain *= gd;
            max *= gd;

            return gain;
        } else {
            // Gain only rises while the tracked peak is under 0.9, leaving headroom below the clip
            // point of 1.
            if(max < 0.9) gain *= gu;

            return gain;
        }
    }
    /**
     * Back to unity gain with no remembered peak.
     */
    public void reset() {
        max = 0;
        gain = 1;
    }
}

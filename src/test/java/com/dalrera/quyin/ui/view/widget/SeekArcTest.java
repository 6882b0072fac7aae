/*
 * Inflates the voice editor's layout and sets its two SeekArc controls to, and past, their top to
 * see where progress settles.
 */
package com.dalrera.quyin.ui.view.widget;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;

import com.dalrera.quyin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SeekArcTest {

    /** The voice editor keeps tempo -90..90 as progress 0..180 and pitch -20..20 as 0..40; beyond that the arc stops at its end. */
    @Test
    public void voiceEditArcsHoldTheWholeRange() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.activity_voice_edit, null);
        SeekArc tempo = (SeekArc) root.findViewById(R.id.seek_arc_tempo);
        SeekArc pitch = (SeekArc) root.findViewById(R.id.seek_arc_pitch);
        // 90 + 90 is exactly the top of tempo's range, 180, so it must be kept.
        tempo.setProgress(90 + 90);
        // 20 + 25 = 45 overshoots pitch's top of 40, so the arc must clamp to 40.
        pitch.setProgress(20 + 25);
        assertEquals(180, tempo.getProgress());
        assertEquals(40, pitch.getProgress());
    }
}

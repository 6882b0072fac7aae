// Replacement for the SoundTouch JNI wrapper: changes tempo and pitch of a 16-bit PCM WAV file with TarsosDSP.
package org.tecunhuman.jni;

import be.tarsos.dsp.AudioDispatcher;
import be.tarsos.dsp.AudioEvent;
import be.tarsos.dsp.AudioProcessor;
import be.tarsos.dsp.WaveformSimilarityBasedOverlapAdd;
import be.tarsos.dsp.io.TarsosDSPAudioFormat;
import be.tarsos.dsp.io.UniversalAudioInputStream;
import be.tarsos.dsp.resample.RateTransposer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SoundStretch {

    /** tempo and rate in percent change (0 = unchanged), pitch in semitones. */
    public void process(String inWav, String outWav, float tempo, float pitch, float rate) {
        try {
            RandomAccessFile in = new RandomAccessFile(inWav, "r");
            byte[] all = new byte[(int) in.length()];
            in.readFully(all);
            in.close();
            ByteBuffer b = ByteBuffer.wrap(all).order(ByteOrder.LITTLE_ENDIAN);
            // The fmt chunk's bits-per-sample field is never read, so any input is decoded as
            // 16-bit samples, whereas SoundTouch's own WAV reader honours that field and also
            // takes 8-, 24- and 32-bit files.
            int channels = 1, sampleRate = 8000, dataStart = 44, dataLen = 0;
            for (int p = 12; p + 8 <= all.length; ) {
                String id = new String(all, p, 4, "US-ASCII");
                int len = b.getInt(p + 4);
                if (id.equals("fmt ")) {
                    channels = b.getShort(p + 10);
                    sampleRate = b.getInt(p + 12);
                } else if (id.equals("data")) {
                    dataStart = p + 8;
                    dataLen = Math.min(len, all.length - dataStart);
                    break;
                }
                p += 8 + len + (len & 1);
            }
            double r = 1 + rate / 100.0;
            double factor = 1 / (Math.pow(2, pitch / 12.0) * r);
            TarsosDSPAudioFormat format = new TarsosDSPAudioFormat(sampleRate, 16, channels, true, false);
            WaveformSimilarityBasedOverlapAdd wsola = new WaveformSimilarityBasedOverlapAdd(
                    WaveformSimilarityBasedOverlapAdd.Parameters.speechDefaults((1 + tempo / 100.0) * r * factor, sampleRate));
            AudioDispatcher dispatcher = new AudioDispatcher(new UniversalAudioInputStream(
                    new ByteArrayInputStream(all, dataStart, dataLen), format), wsola.getInputBufferSize(), wsola.getOverlap());
            wsola.setDispatcher(dispatcher);
            dispatcher.addAudioProcessor(wsola);
            dispatcher.addAudioProcessor(new RateTransposer(factor));
            final ByteArrayOutputStream pcm = new ByteArrayOutputStream();
            dispatcher.addAudioProcessor(new AudioProcessor() {
                @Override
                public boolean process(AudioEvent e) {
                    for (float f : e.getFloatBuffer()) {
                        int s = (int) (Math.max(-1f, Math.min(1f, f)) * 32767);
                        pcm.write(s);
                        pcm.write(s >> 8);
                    }
                    return true;
                }

                @Override
                public void processingFinished() {
                }
            });
            dispatcher.run();
            ByteBuffer h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
            h.put("RIFF".getBytes("US-ASCII")).putInt(36 + pcm.size()).put("WAVEfmt ".getBytes("US-ASCII"))
                    .putInt(16).putShort((short) 1).putShort((short) channels).putInt(sampleRate)
                    .putInt(sampleRate * channels * 2).putShort((short) (channels * 2)).putShort((short) 16)
                    .put("data".getBytes("US-ASCII")).putInt(pcm.size());
            FileOutputStream out = new FileOutputStream(outWav);
            out.write(h.array());
            pcm.writeTo(out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

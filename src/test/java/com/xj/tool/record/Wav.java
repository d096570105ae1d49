package com.xj.tool.record;

import org.robolectric.shadows.ShadowAudioRecord;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Tone bursts as a speaker would give them: 0.8 s of a 440 Hz tone, then 0.8 s of quiet, over
 * and over, 16 kHz mono 16-bit; as a WAV file or as the microphone's sound.
 */
final class Wav {
    /**
     * 25600 samples at 16 kHz is 1.6 s: the first half is tone, the second half quiet.
     */
    static final int BURST = 25600;

    private Wav() {
    }

    static short sample(long i) {
        return i % BURST < BURST / 2 ? (short) (12000 * Math.sin(2 * Math.PI * 440 * i / 16000.0)) : 0;
    }

    static void write(File file, int bursts) throws IOException {
        file.getParentFile().mkdirs();
        int samples = bursts * BURST;
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeBytes("RIFF");
            // DataOutputStream writes big-endian and WAV is little-endian, hence the byte swaps.
            // The RIFF size counts everything after its first 8 bytes: 36 header bytes plus the
            // data, so one burst gives 36 + 51200 = 51236.
            out.writeInt(Integer.reverseBytes(36 + samples * 2));
            out.writeBytes("WAVEfmt ");
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeInt(Integer.reverseBytes(16000));
            // Byte rate is 16000 samples times 2 bytes; the block align below is those same 2
            // bytes.
            out.writeInt(Integer.reverseBytes(32000));
            out.writeShort(Short.reverseBytes((short) 2));
            out.writeShort(Short.reverseBytes((short) 16));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(samples * 2));
            for (int i = 0; i < samples; i++) {
                out.writeShort(Short.reverseBytes(sample(i)));
            }
        }
    }

    /** Samples the microphone has given since intoMicrophone. */
    private static volatile long heard;

    static long heard() {
        return heard;
    }

    /** While set, the microphone hears only quiet (the bursts wait). */
    static volatile boolean quiet;

    /** The microphone hears the bursts from now on. */
    static void intoMicrophone() {
        heard = 0;
        quiet = false;
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            private long next;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i + 1 < size; i += 2) {
                    short v = quiet ? 0 : sample(next++);
                    // Low byte first, as in the little-endian samples of the WAV file.
                    data[offset + i] = (byte) v;
                    data[offset + i + 1] = (byte) (v >> 8);
                }
                heard = next;
                return size;
            }
        });
    }
}

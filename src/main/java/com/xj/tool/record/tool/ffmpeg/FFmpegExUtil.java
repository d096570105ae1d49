/*
 * Builds ffmpeg argument arrays, each starting with "ffmpeg", for these jobs: transcoding audio,
 * concatenating audio, cutting audio and drawing its waveform as an image, looping a still image
 * over audio into an H.264 video, encoding raw PCM to MP3, and pulling the audio out of a video.
 * The methods only assemble strings. Running them is left to the caller, for example through
 * FFmpegCmdUtil.runCmd. getTime turns millisecond offsets into the HH:mm:ss strings that cutAudio
 * passes to -ss and -t.
 */
package com.xj.tool.record.tool.ffmpeg;

import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * ffmpeg常用命令行扩展工具类
 */
public class FFmpegExUtil {

    private static final String TAG = FFmpegExUtil.class.getSimpleName();

    /**
     * 音频转码
     *
     * @param srcPath  原路径
     * @param destPath 目标路径
     */
    public static String[] transformAudio(String srcPath, String destPath) {
        List<String> cmdList = new ArrayList<>();
        // The suffix test ignores case, so "a.aac" and "a.AAC" both take this branch, and ffmpeg
        // picks the encoder from the extension. Every other destination, whatever its extension,
        // is encoded with libmp3lame. Both branches drop video (-vn) and downmix to mono at 16
        // kHz.
        if (destPath.toUpperCase().endsWith(AudioFormat.AAC.name())) {//如果文件是aac
            cmdList.add("ffmpeg");
            cmdList.add("-i");
            cmdList.add(srcPath);
            cmdList.add("-vn");
            cmdList.add("-ar");
            cmdList.add("16000");
            cmdList.add("-ac");
            cmdList.add("1");
            cmdList.add(destPath);
        } else {//默认是mp3
            cmdList.add("ffmpeg");
            cmdList.add("-i");
            cmdList.add(srcPath);
            cmdList.add("-vn");
            cmdList.add("-ar");
            cmdList.add("16000");
            cmdList.add("-ac");
            cmdList.add("1");
            cmdList.add("-acodec");
            cmdList.add("libmp3lame");
            cmdList.add(destPath);
        }
        return cmdList.toArray(new String[cmdList.size()]);
    }


    /**
     * 连接音频
     *
     * @param srcFilePathList 原路径
     * @param destFilePath    目标路径
     */
    public static String[] concatAudio(List<String> srcFilePathList, String destFilePath) {
        List<String> cmdList = new ArrayList<>();
        cmdList.add("ffmpeg");
        // Inputs are numbered by their order here, and the filter below refers to them by those
        // indices.
        for (String str : srcFilePathList) {
            cmdList.add("-i");
            cmdList.add(str);
        }
        cmdList.add("-filter_complex");
        StringBuilder sb = new StringBuilder();
        sb.append("");
        // For two files the filter reads "[0:0] [1:0] concat=n=2:v=0:a=1 [a]". It joins the first
        // stream of each input, with no video and one audio stream, into the label [a], which -map
        // then sends to the output.
        for (int i = 0; i < srcFilePathList.size(); i++) {
            sb.append(String.format("[%d:0] ", i));
        }
        sb.append(String.format("concat=n=%d:v=0:a=1 [a]", srcFilePathList.size()));
        sb.append("");
        cmdList.add(sb.substring(0, sb.length()));
        cmdList.add("-map");
        cmdList.add("[a]");
        cmdList.add(destFilePath);

        return cmdList.toArray(new String[cmdList.size()]);
    }

    /**
     * 获取音频波形图
     * （可选录制部分或者全段，需要用cutAudio方法先把音频截取再调这个函数以实现时、分、全波形展示）
     *
     * @param srcFilePath 原路径
     * @param pngPath     目标路径
     * @return 参数解释：
     * aformat=channel_layouts=mono,转为单声道
     * compand=gain=-6,调整音量增益
     * showwavespic,输出图片，s=宽*240（分辨率）,colors=#6292FF，波形颜色
     */
    public static String[] getAudioWave(String srcFilePath, String pngPath, long duration) {
        List<String> cmdList = new ArrayList<>();
        cmdList.add("ffmpeg");
        cmdList.add("-i");
        cmdList.add(srcFilePath);
        cmdList.add("-filter_complex");

        //波形图分辨率在此处为：（duration * 240）
        String pngResolution = String.format("aformat=channel_layouts=mono,compand=gain=-6,showwavespic=s=%d*240:colors=0x6292FF", duration);
        cmdList.add(pngResolution);
        // Only one video frame is written, so the output is a single image.
        cmdList.add("-frames:v");
        cmdList.add("1");
        cmdList.add(pngPath);

        return cmdList.toArray(new String[0]);
    }

    /**
     * 裁剪音频
     *
     * @param srcFilePath  原路径
     * @param destFilePath 目标路径
     * @param st           开始时间/毫秒
     * @param end          结束时间/毫秒
     * @return 如下剪切命令，-t参数指定截取时长（-to指定截取到的终了时间，可换成-t）
     * 命令样例：ffmpeg -ss 00:03:59 -t 00:05:25 -i 原始音频mp3名.mp3  -acodec copy -vn 裁剪后的音频mp3名.mp3
     */
    public static String[] cutAudio(String srcFilePath, String destFilePath, long st, long end) {
        // The start and length are both formatted from milliseconds and truncated to whole
        // seconds. st = 5000 and end = 65000 give "-ss 00:00:05 -t 00:01:00". Because -ss comes
        // after -i, ffmpeg decodes and discards audio up to the start. "-acodec copy" then copies
        // the kept audio without re-encoding.
        String startDuration = getTime(st);
        String endDuration = getTime(end - st);
        List<String> cmdList = new ArrayList<>();
        cmdList.add("ffmpeg");
        cmdList.add("-i");
        cmdList.add(srcFilePath);
        cmdList.add("-ss");
        cmdList.add(startDuration);
        cmdList.add("-t");
        cmdList.add(endDuration);
        cmdList.add("-acodec");
        cmdList.add("copy");
        cmdList.add("-vn");
        cmdList.add(destFilePath);
        return cmdList.toArray(new String[cmdList.size()]);
    }

    /**
     * 合成音频到图片
     * 裁剪音频作为视频文件的声音源，导出为视频文件
     *
     * @param imgPath   图片路径
     * @param audioPath 音频路径
     * @param duration  时长
     * @param outPath   输出路径
     * @return -r 10 帧率，-s 376x210 帧的大小，-t 时长，
     * -vcodec libx264：编码格式h264 -acodec aac设置声音编码为aac -strict -2 允许实验性编码器 -x264-params
     * keyint=1:scenecut=0 每帧都是关键帧 -ab 32k 音频码率
     */
    public static String[] mergeAudioToVideo(String imgPath, String audioPath, String duration, String outPath) {
        List<String> cmdList = new ArrayList<>();
        cmdList.add("ffmpeg");
        // "-loop 1" before the image input repeats the picture without end, so the "-t" duration
        // sets the output length. The duration string is passed to ffmpeg unchanged.
        cmdList.add("-loop");
        cmdList.add("1");//循环输入图片
        // -y lets ffmpeg overwrite an existing output file without asking.
        cmdList.add("-y");
        cmdList.add("-i");
        cmdList.add(imgPath);
        cmdList.add("-i");
        cmdList.add(audioPath);
        cmdList.add("-r");
        cmdList.add("10");
        cmdList.add("-s");
        cmdList.add("376x210");
        cmdList.add("-t");
        cmdList.add(duration);
        cmdList.add("-vcodec");
        cmdList.add("libx264");
        cmdList.add("-acodec");
        cmdList.add("aac");
        cmdList.add("-strict");
        cmdList.add("-2");
        cmdList.add("-x264-params");
        cmdList.add("keyint=1:scenecut=0");
        cmdList.add("-ab");
        cmdList.add("32k");
        // yuv420p is the pixel format most H.264 players accept.
        cmdList.add("-pix_fmt");
        cmdList.add("yuv420p");
        cmdList.add(outPath);
        return cmdList.toArray(new String[cmdList.size()]);
    }


    /**
     * 转码文件
     * -f s16le:字节序存储
     */
    public static String[] mergePcmToMp3(String srcPath, String targetPath) {
        List<String> cmdList = new ArrayList<>();
        ByteOrder defaultByteOrde = ByteOrder.LITTLE_ENDIAN;
        ByteOrder currentByteOrder = ByteOrder.nativeOrder();
        //如果系统的字节序也不是小端，则需要改一下-f的格式为-f s16be
        cmdList.add("ffmpeg");
        cmdList.add("-y");
        // Raw PCM has no header, so these options, placed before -i, describe the input: 16 kHz,
        // mono, signed 16-bit little-endian. One second of input is 16000 × 2 = 32000 bytes.
        // Setting -guess_layout_max to 0 stops ffmpeg from guessing a channel layout.
        cmdList.add("-guess_layout_max");
        cmdList.add("0");
        cmdList.add("-ar");
        cmdList.add("16000");
        cmdList.add("-ac");
        cmdList.add("1");
        cmdList.add("-f");
        cmdList.add("s16le");
        cmdList.add("-i");
        cmdList.add(srcPath);
        cmdList.add("-codec:a");
        cmdList.add("libmp3lame");
        cmdList.add(targetPath);
        return cmdList.toArray(new String[cmdList.size()]);
    }


    /**
     * Despite the parameter name, the value is treated as milliseconds. SimpleDateFormat.format
     * takes a Long as epoch millis, and GMT keeps zero at 00:00:00, so 3723000 gives "01:02:03".
     * HH is the hour of the day, so 25 hours renders as "01:00:00".
     */
    public static String getTime(long second) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return formatter.format(second);
    }

    /**
     * 将视频文件转换为mp3格式的音频
     *
     * @param srcPath  原文件
     * @param destPath 目标
     */
    public static String[] translateVideoToAudio(String srcPath, String destPath) {
        // Drops the video stream (-vn) and encodes the audio with libmp3lame as mono at 16 kHz,
        // the same output settings as transformAudio's MP3 branch.
        return new String[]{
                "ffmpeg", "-i", srcPath, "-acodec", "libmp3lame", "-ar", "16000", "-ac", "1",
                "-vn", destPath
        };
    }


}

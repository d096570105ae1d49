/*
 * Draws small markers down a vertical strip for the timestamps tagged in an audio file, and saves
 * new tags. display loads the tag list from the text file whose path the FileItem keeps in
 * extJson2. onDraw places each tag by its time as a share of the audio's duration along the view
 * height. addTag appends a tag, rewrites the file, updates the database row and broadcasts a
 * refresh of the file list. Each tag is a string map holding a time, an ordinal label and a
 * position, and display must run first because drawing and tagging both read fileItem.
 */
package com.xj.tool.record.ui.view.volume;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.google.gson.Gson;
import com.xj.tool.record.data.database.FileItem;
import com.xj.tool.record.db.DbManager;
import com.xj.tool.record.tool.BroadcastMessageMgr;
import com.xj.tool.record.tool.FileUtils;
import com.xj.tool.record.tool.TimeTool;
import com.xj.tool.record.ui.share.FileRWExtUtil;
import com.xj.tool.record.ui.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 音频文件标记绘制层
 */
public class TagPaintView extends View {
    /**
     * Keys of each tag map; Gson writes them as the JSON field names in the tag file.
     */
    private static final String TAG_TIME = "tag_time";
    private static final String TAG_INFO = "tag_info";
    private static final String TAG_POS = "tag_position";
    private static final int DEFAULT_POINT_RADIUS = 7;
    Paint paint;
    private Context mContext;
    //标记的位置
    protected int mViewCount = 0;
    List<HashMap<String, String>> tagList;
    float tagTime = 0;
    float totalTime = 0;
    float total = 0;
    private Gson gson;
    private FileItem fileItem;

    public TagPaintView(Context context) {
        super(context);
        tagList = new ArrayList<>();
        init(context);
    }

    public TagPaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tagList = new ArrayList<>();
        init(context);
    }

    public TagPaintView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        tagList = new ArrayList<>();
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        gson = new Gson();
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#D2AFFF"));
        // getHeight is 0 before layout, so onDraw reads the height again on each draw.
        total = getHeight();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The tag's time divided by the duration gives its share of the height: a tag at 30000
        // with a duration of 120000 on a 400 px view gives 100, so the bar spans y 80 to 90 at x 2
        // to 17.
        totalTime = FileUtils.getAudioDuration(fileItem.getMp3FilePath());
        total = getHeight();//视图高度
        if (tagList.size() > 0) {
            for (int i = 0; i < tagList.size(); i++) {
                tagTime = Float.parseFloat(tagList.get(i).get(TAG_TIME));
                canvas.drawRect(2, (tagTime / totalTime * total - 10), 17, tagTime / totalTime * total - 20, paint);
            }
        }
    }

    /**
     * 显示标签
     *
     * @param fileItem
     */
    public void display(FileItem fileItem) {
        this.fileItem = fileItem;
        String jsonPath = fileItem.getExtJson2();
        // With no tag file path, the list already held is kept.
        if (jsonPath != null) {
            tagList = FileRWExtUtil.loadAudioTrackTxt(FileRWExtUtil.readFileOnLine(jsonPath));
        }
        invalidate();
    }

    /**
     * 添加语音标签
     *
     * @param time 当前位置，毫秒
     */
    public void addTag(int time) {
        HashMap<String, String> map = new HashMap<String, String>();
        //同一时间点不能重复标记
        if (tagList.size() > 0) {
            for (int i = 0; i < tagList.size(); i++) {
                if (TimeTool.formatDurationMillionSecond2(time).equals(TimeTool.formatDurationMillionSecond2(Long.parseLong(tagList.get(i).get(TAG_TIME))))) {
                    ToastUtils.showSingleToast(mContext, "该位置已有标记");
                    return;
                }
                // Each pass writes the same three keys, so the map ends up as if written once; the
                // label is the next ordinal, so three existing tags give "4".
                map.put(TAG_POS, "" + mViewCount);
                map.put(TAG_INFO, "" + (tagList.size() + 1));
                map.put(TAG_TIME, String.valueOf(time));
                ToastUtils.showSingleToast(mContext, "标记成功");
            }
        } else {
            map.put(TAG_POS, "" + mViewCount);
            map.put(TAG_INFO, "" + (tagList.size() + 1));
            map.put(TAG_TIME, String.valueOf(time));
            ToastUtils.showSingleToast(mContext, "标记成功");
        }
        tagList.add(map);
        if (tagList != null) {
            // A file path already kept is reused, so the whole list is rewritten there.
            if (!TextUtils.isEmpty(fileItem.getExtJson2())) {
                FileRWExtUtil.saveText(gson.toJson(tagList), fileItem.getExtJson2());
                fileItem.setExtJson2(fileItem.getExtJson2());
            } else {
                // The tag file sits beside the audio file, so "/a/b.mp3" becomes "/a/b_tag.txt";
                // if the path has no ".mp3", lastIndexOf returns -1 and substring throws.
                String jsonPath = fileItem.getMp3FilePath().substring(0, fileItem.getMp3FilePath().lastIndexOf(".mp3")) + "_tag.txt";
                FileRWExtUtil.saveText(gson.toJson(tagList), jsonPath);
                fileItem.setExtJson2(jsonPath);
            }
            //数据库更新
            DbManager.getInstance().update(fileItem);
            //通知更新首页列表
            BroadcastMessageMgr.getMgr(getContext()).sendAppMessage("MESSAGE_REFRESH_FILE_LIST");
        }
        // Redraws so the new marker appears at once.
        invalidate();
    }
}

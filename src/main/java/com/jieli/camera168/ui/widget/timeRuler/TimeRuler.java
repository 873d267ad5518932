/*
 * Draws a horizontal time scale that scrolls and zooms, with a cursor at the screen centre marking
 * currentTimeMs. Video segments from the file list are painted as coloured bars, and in clip mode
 * a draggable start, centre and end range is drawn on top. The view is laid out much wider than
 * the screen: measureWidth derives pxPerSecond from the measured width, calcTimeToPositionX maps
 * each time to an x position, and onDraw shifts the view with layout() so the current time sits
 * mid-screen. Touch drags, pinches and button zooms change currentTimeMs, the zoom level index and
 * the layout width, and they can switch workMode between real-time, playback and clip modes.
 * Listeners are called through Runnables posted to a main-looper Handler.
 */
package com.jieli.camera168.ui.widget.timeRuler;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

import com.jieli.camera168.R;
import com.jieli.camera168.model.FileInfo;
import com.jieli.camera168.tool.ClientManager;
import com.jieli.camera168.tool.DeviceInfoManager;
import com.jieli.camera168.util.JL_Log;
import com.jieli.camera168.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 时间尺
 *
 */
public class TimeRuler extends View {
    private static String TAG = TimeRuler.class.getSimpleName();
    /**
     * These pixel sizes are static but are reassigned from dp and sp values in every init call, so
     * all instances share the values computed by the most recently constructed one.
     */
    private static int VIEW_HEIGHT;//总高度
    private static int BIG_TICK_HALF_WIDTH;//大刻度的宽度 dp
    private static int SMALL_TICK_HALF_WIDTH;//小刻度的宽度 dp
    private static int KEY_TICK_TEXT_SIZE;//关键刻度文字大小 sp
    /**
     * The default range set in init uses these constants: it ends three hours after construction
     * time and starts seven days before that end, which gives totalTimeSec = 604800.
     */
    private static long ONE_MINUTE_IN_MS = 60 * 1000;
    private static long ONE_HOUR_IN_MS = ONE_MINUTE_IN_MS * 60;
    private static long ONE_DAY_IN_MS = ONE_HOUR_IN_MS * 24;


    private int linesColor = Color.WHITE;//大刻度和小刻度标尺线的颜色
    private int textColor = Color.WHITE;//刻度数字字体颜色
    private int middleCursorColor = Color.RED;//中间游标的颜色
    private int backgroundColor = Color.GRAY; //滚动尺背景颜色

    /**
     * The measured time width divided by totalTimeSec. Every time-to-pixel conversion multiplies
     * by it and every screen-span calculation divides by it, so these values only become
     * meaningful after measureWidth has run.
     */
    private float pxPerSecond = 0;//单位秒占多少个像素

    private Paint mPaint;
    private TextPaint mTextPaint;
    private Paint mDrawScalePaint;
    private Paint mEventPaint;
    private SimpleDateFormat mTimeFormat;
    private Handler mUIHandler;

    private int mScreenWidth = 0;//Activity宽度
    /**
     * The measured width plus mScreenWidth, which leaves half a screen of padding at each end so
     * the earliest and latest times can still reach the centre cursor.
     */
    private int mViewWidth = 0; //view的总宽度,需要 +mScreenWidth 作为显示
    private int mViewHeight = 0;//view 的 高度

    /**
     * The bounds recorded by onLayout. A DRAG step offsets these values rather than reading
     * getLeft(), so the bounds must be current before a move arrives.
     */
    private int mViewLeft = 0;
    private int mViewTop = 0;
    private int mViewRight = 0;
    private int mViewBottom = 0;

    private int mScreenHeight = 0;
    private float mDensity = 0;


    private long currentTimeMs = 0; //当前时间，屏幕中间位置的时间

    private long minLeftTimeMs = 0; //时间尺最左侧时间
    private long maxRightTimeMs = 0; //时间尺最右侧时间

    /**
     * The span of the ruler in whole seconds. Each zoom level's length, pxPerSecond and every
     * drag-to-time conversion scale with it, so whenever the range changes the level map must be
     * rebuilt.
     */
    private long totalTimeSec = 0; //minLeftSec ~ maxRightSec 秒的时间差

    /**
     * This field is static, so every TimeRuler instance draws and searches the same list;
     * setFileInfoList replaces it by reference.
     */
    private static List<FileInfo> mFileInfoList; //文件集合

    private boolean notInit = true;
    /**
     * A one-shot flag that the next onMeasure consumes to post onRulerScaleFinish. It is set when
     * a pinch ends, when a button zoom happens and when the work mode changes, so the finish event
     * carries the screen bounds after the new width has been measured.
     */
    private boolean isScaleByPressBtn = false; //是否按按钮进行缩放
    private boolean middleCursorVisible = true;//游标是否可见


    /**
     * Zoom levels keyed 0 to 5, from finest (60 s per screen) to coarsest (six days per screen).
     * Each level stores the layout width that shows its oneScreenInSec across mScreenWidth.
     */
    private Map<Integer, TimeRulerMark> mTimeRulerMarkMap = new HashMap<>(); //每一级缩放时间表

    private int timeRulerMapIndex = 0; //当前滚动尺状态值

    /**
     * These limits are in seconds, and the handle logic uses half of each in milliseconds: the gap
     * from the cut centre to either edge stays between 2000 and 15000 ms.
     */
    private int cutRangeMin = 4; //剪辑最小长度
    private int cutRangeMax = 30; //剪辑最大长度

    private Bitmap mCutLeftBmp, mCutRightBmp, mCutCenterBmp;//剪辑左边值范围、右边值范围、中间值位置
    private long mCutLeftTimeMs, mCutRightTimeMs, mCutCenterTimeMs; //剪辑左边值、右边值、中间值






    /**
     * The gesture state for the current pointer sequence, which is separate from workMode. While
     * it is NONE or ZOOM, onDraw re-centres the view on currentTimeMs; during DRAG and the cut
     * modes it does not.
     */
    private int mode = NONE; //当前模式

    private static final int NONE = 0; //无
    private static final int DRAG = 1; //拖动；
    private static final int ZOOM = 2; //缩放；
    private static final int CUT_LEFT = 3; //靠左
    private static final int CUT_RIGHT = 4; //靠右
    private static final int CUT_CENTER = 5; //居中

    public static final int MODE_REAL_TIME = 0; //实时模式
    public static final int MODE_PLAYBACK = 1; //回播模式
    public static final int MODE_CUT_VIDEO = 2; //裁剪视频模式

    /**
     * This field is also overwritten by callbackRulerWorkModeChange, which setTimeRulerMapIndex
     * and handleUpEvent call, so a change of zoom level or the end of a drag can change the mode.
     */
    private int workMode = MODE_REAL_TIME;//当前默认工作模式


    /**
     * Any value other than the three mode constants returns an empty string.
     */
    public static String getWorkModeString(int workMode) {
        String modeStr = "";
        switch (workMode) {
            case MODE_REAL_TIME:
                modeStr = "RealTime mode";
                break;
            case MODE_PLAYBACK:
                modeStr = "Playback mode";
                break;
            case MODE_CUT_VIDEO:
                modeStr = "Clip mode";
                break;
        }
        return modeStr;
    }

    private ScaleGestureDetector mGestureDetector; //仅处理双指缩放手势
    /**
     * These hold raw screen coordinates because the view itself moves during a drag, so
     * view-relative coordinates would shift under the finger.
     */
    private float lastX, lastY;

    private OnTimeRulerMoveListener mOnTimeRulerMoveListener;
    private OnTimeRulerScaleListener mOnTimeRulerScaleListener;
    private OnCutValueListener mOnCutValueListener;


    public TimeRuler(Context context) {
        this(context, null);
    }

    public TimeRuler(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeRuler(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // When the screen resolution is unavailable, the screen width, height and density stay 0.
        float[] res = TimeRulerUtil.getScreenResolution(getContext());
        if (res != null) {
            mScreenWidth = (int) res[0];
            mScreenHeight = (int) res[1];
            mDensity = res[2];
        }
        // Listener callbacks are posted through this handler, so they run on the main thread after
        // the current call returns, using the values captured at posting time.
        mUIHandler = new Handler(getContext().getMainLooper());
        mTimeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        backgroundColor = getContext().getResources().getColor(R.color.bg_time_view);

        VIEW_HEIGHT = TimeRulerUtil.dp2px(getContext(), 60);

        KEY_TICK_TEXT_SIZE = TimeRulerUtil.sp2px(getContext(), 10);

        BIG_TICK_HALF_WIDTH = TimeRulerUtil.dp2px(getContext(), 2);
        SMALL_TICK_HALF_WIDTH = TimeRulerUtil.dp2px(getContext(), 1);

        mPaint = new Paint();
        mTextPaint = new TextPaint();
        mTextPaint.setColor(textColor);
        mTextPaint.setTextSize(KEY_TICK_TEXT_SIZE);
        mDrawScalePaint = new Paint();
        mDrawScalePaint.setAntiAlias(true);
        mDrawScalePaint.setStyle(Paint.Style.FILL);
        mDrawScalePaint.setColor(linesColor);
        mDrawScalePaint.setStrokeWidth(BIG_TICK_HALF_WIDTH);

        mEventPaint = new Paint();
        mEventPaint.setAntiAlias(true);
        mEventPaint.setStyle(Paint.Style.FILL);
        currentTimeMs = System.currentTimeMillis();
        maxRightTimeMs = currentTimeMs + ONE_HOUR_IN_MS * 3; //默认往后3小时
        minLeftTimeMs = maxRightTimeMs - ONE_DAY_IN_MS * 7;

        totalTimeSec = (maxRightTimeMs - minLeftTimeMs) / 1000;
        // This runs before measurement, while mViewWidth is still 0; measureWidth replaces the
        // value once a width is known.
        pxPerSecond = (float) (mViewWidth - mScreenWidth) / totalTimeSec;

        // The level map must be built after totalTimeSec is set, because each level's length is
        // derived from it. Setting index 3 while in real-time mode posts no mode change.
        initTimeRulerMarkMap();
        setTimeRulerMapIndex(3);

        Bitmap mCutLeft_tempBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_time_range_left);
        Bitmap mCutRight_tempBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_time_range_right);
        Bitmap mCutCenter_tempBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_time_range_center);
        // Both operands are ints, so the factor is a whole number. When the bitmap is taller than
        // VIEW_HEIGHT the factor is 0, this block is skipped, and the three cut bitmaps stay null.
        float scaleY = VIEW_HEIGHT / mCutLeft_tempBmp.getHeight();
        if (scaleY > 0) {
            mCutLeftBmp = TimeRulerUtil.scaleBitmap(mCutLeft_tempBmp, scaleY);
            mCutRightBmp = TimeRulerUtil.scaleBitmap(mCutRight_tempBmp, scaleY);
            mCutCenterBmp = TimeRulerUtil.scaleBitmap(mCutCenter_tempBmp, scaleY);
            // This seeds the cut range around currentTimeMs, but only if a video in the shared
            // file list covers that time.
            setCutCenterTimeMs(currentTimeMs);
        }

        // Each pinch step rescales the current width by the detector's factor. onScaleEnd sets the
        // flag so that the next onMeasure reports onRulerScaleFinish.
        mGestureDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scaleTimeRulerByFactor(detector.getScaleFactor(), false);
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                isScaleByPressBtn = true;
            }
        });
    }

    /**
     * 计算控件长度
     * @param second 秒
     * @return 控件的长度
     */
    private int calcViewLength(int second) {
        // Worked example with a screen width of 1080 and totalTimeSec of 604800. At 3600 s per
        // screen the length is 1080 * 604800 / 3600 = 181440 px. At 60 s per screen it is 10886400
        // px, and at six days per screen it is 1260 px.
        if (second <= 0) return 0;
        return (int) (mScreenWidth * totalTimeSec / second);
    }

    /**
     * 初始化缩放时间表
     */
    private void initTimeRulerMarkMap() {
        // Each level sets the seconds shown on one screen, the spacing of labelled key ticks, the
        // spacing of the smallest ticks, the label pattern, and a view length derived from the
        // current totalTimeSec.
        TimeRulerMark timeRulerMark1 = new TimeRulerMark();
        timeRulerMark1.setOneScreenInSec(60);//占时1分钟
        timeRulerMark1.setKeyMarkInSec(10);//关键刻度 10秒
        timeRulerMark1.setMinMarkInSec(1);//分隔刻度 1秒(最短刻度时间)
        timeRulerMark1.setDateFormat("HH:mm:ss");
        timeRulerMark1.setViewLength(calcViewLength(timeRulerMark1.getOneScreenInSec()));
        mTimeRulerMarkMap.put(0, timeRulerMark1);

        TimeRulerMark timeRulerMark2 = new TimeRulerMark();
        timeRulerMark2.setOneScreenInSec(60 * 10);//占时10分钟
        timeRulerMark2.setKeyMarkInSec(60);//关键刻度 1分钟
        timeRulerMark2.setMinMarkInSec(6);//分隔刻度 6秒(最短刻度时间)
        timeRulerMark2.setDateFormat("HH:mm");
        timeRulerMark2.setViewLength(calcViewLength(timeRulerMark2.getOneScreenInSec()));
        mTimeRulerMarkMap.put(1, timeRulerMark2);

        TimeRulerMark timeRulerMark3 = new TimeRulerMark();
        timeRulerMark3.setOneScreenInSec(60 * 60);//占时1小时
        timeRulerMark3.setKeyMarkInSec(60 * 10);//关键刻度 10分钟
        timeRulerMark3.setMinMarkInSec(60);//分隔刻度 1分钟(最短刻度时间)
        timeRulerMark3.setDateFormat("HH:mm");
        timeRulerMark3.setViewLength(calcViewLength(timeRulerMark3.getOneScreenInSec()));
        mTimeRulerMarkMap.put(2, timeRulerMark3);

        TimeRulerMark timeRulerMark4 = new TimeRulerMark();
        timeRulerMark4.setOneScreenInSec(60 * 60 * 6);//占时6小时
        timeRulerMark4.setKeyMarkInSec(60 * 60);//关键刻度 1小时
        timeRulerMark4.setMinMarkInSec(60 * 5);//分隔刻度 5分钟(最短刻度时间)
        timeRulerMark4.setDateFormat("HH:mm");
        timeRulerMark4.setViewLength(calcViewLength(timeRulerMark4.getOneScreenInSec()));
        mTimeRulerMarkMap.put(3, timeRulerMark4);

        TimeRulerMark timeRulerMark5 = new TimeRulerMark();
        timeRulerMark5.setOneScreenInSec(60 * 60 * 24);//占时1天
        timeRulerMark5.setKeyMarkInSec(60 * 60 * 6);//关键刻度 6小时
        timeRulerMark5.setMinMarkInSec(60 * 30);//分隔刻度 30分钟(最短刻度时间)
        timeRulerMark5.setDateFormat("HH:mm");
        timeRulerMark5.setViewLength(calcViewLength(timeRulerMark5.getOneScreenInSec()));
        mTimeRulerMarkMap.put(4, timeRulerMark5);

        TimeRulerMark timeRulerMark6 = new TimeRulerMark();
        timeRulerMark6.setOneScreenInSec(60 * 60 * 24 * 6);//占时6天
        timeRulerMark6.setKeyMarkInSec(60 * 60 * 24);//关键刻度 1天
        timeRulerMark6.setMinMarkInSec(60 * 60 * 2);//分隔刻度 2小时(最短刻度时间)
        timeRulerMark6.setDateFormat("MM.dd");
        timeRulerMark6.setViewLength(calcViewLength(timeRulerMark6.getOneScreenInSec()));
        mTimeRulerMarkMap.put(5, timeRulerMark6);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is fixed at VIEW_HEIGHT whatever the spec says; only the width follows the
        // spec.
        mViewHeight = VIEW_HEIGHT;
        setMeasuredDimension(measureWidth(widthMeasureSpec), VIEW_HEIGHT);
        // This consumes a pending finish request, so onRulerScaleFinish fires once per scale or
        // mode change, after the new width is in place.
        if(isScaleByPressBtn){
            isScaleByPressBtn = false;
            callbackRulerScaleEvent(1,getScreenLeftTimeMs(), getCurrentTimeMs(), getScreenRightTimeMs());
        }
    }

    private int measureWidth(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // With an AT_MOST or EXACTLY spec of 181440 and totalTimeSec of 604800, pxPerSecond
        // becomes 0.3 and the view is 182520 px wide, which puts 3600 s on a 1080 px screen. Every
        // such measure also posts an onRulerScale event.
        int mResult = getSuggestedMinimumWidth();
        if (specMode == MeasureSpec.AT_MOST || specMode == MeasureSpec.EXACTLY) {
            mResult = specSize + mScreenWidth;
            pxPerSecond = specSize / (float) totalTimeSec;
            mViewWidth = mResult;
            callbackRulerScaleEvent(0,getScreenLeftTimeMs(), getCurrentTimeMs(), getScreenRightTimeMs());
        }
        return mResult;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // These bounds feed the DRAG handling in handleMoveEvent.
        mViewLeft = left;
        mViewTop = top;
        mViewRight = right;
        mViewBottom = bottom;
        super.onLayout(changed, left, top, right, bottom);
    }


    /**
     * The list is only stored here. Drawing and file lookups read it later, and refreshView false
     * leaves the bars stale until the next invalidate.
     */
    public void setFileInfoList(List<FileInfo> _fileInfoList, boolean refreshView) {
        mFileInfoList = _fileInfoList;
        if (refreshView) invalidate();
    }

    public List<FileInfo> getFileInfoList(){
        return mFileInfoList;
    }


    /**
     * The cut centre is re-seeded against the new current time before the span changes. The level
     * map is then rebuilt from the new totalTimeSec, and the width is reset to level 2.
     */
    public void initTimeRulerRange(long minLeftTime, long maxRightTime, long curTime) {
        minLeftTimeMs = minLeftTime; //最左侧时间
        maxRightTimeMs = maxRightTime; //最右侧时间
        currentTimeMs = curTime; //当前时间，屏幕中间位置的时间
        setCutCenterTimeMs(curTime);
        totalTimeSec = (maxRightTimeMs - minLeftTimeMs) / 1000;

        //重新初始化分割时间
        initTimeRulerMarkMap();
        //回到录像大小
        resetToStandardWidth();
    }

    /**
     * 更新视频裁剪范围
     * @param start 开始时间点
     * @param center 当前时间点
     * @param end 终止时间点
     */
    public void updateCutVideoRange(long start, long center, long end) {
        // The values are stored without checks. drawCutRange and getSideMode skip the range unless
        // all three are positive and start < end.
        mCutLeftTimeMs = start;
        mCutCenterTimeMs = center;
        mCutRightTimeMs = end;
        invalidate();
    }


    /**
     * 设置当前时间，当前时间居中显示
     *
     * @param curTime current time
     */
    public void setCurrentTimeMs(long curTime) {
        // Outside clip mode the cut range follows the cursor, shifted or cleared by
        // setCutCenterTimeMs. In clip mode it stays where the user placed it.
        currentTimeMs = curTime;
        if (workMode != MODE_CUT_VIDEO){ //非裁剪模式，裁剪位置以当前时间为基准
            setCutCenterTimeMs(curTime);
        }
        invalidate();
    }

    public long getCurrentTimeMs() {
        return currentTimeMs;
    }


    /**
     * Index 0 is the only level that enters clip mode, and it posts mode 2. Any other index while
     * in clip mode posts mode 1 (playback). Both calls change workMode immediately through
     * callbackRulerWorkModeChange.
     */
    public void setTimeRulerMapIndex(int index) {
        this.timeRulerMapIndex = index;
        if (timeRulerMapIndex == 0) {//进入裁剪视频模式，此时record index为0
            callbackRulerWorkModeChange(2);
            // The current cut values are reported as finished events only when all three are
            // positive and start < end.
            if (mCutLeftTimeMs > 0 && mCutRightTimeMs > 0 && mCutCenterTimeMs > 0 && (mCutLeftTimeMs < mCutRightTimeMs)) {
                //初始化
                callbackCutValueEvent(1,1, mCutLeftTimeMs);
                callbackCutValueEvent(1,2, mCutRightTimeMs);
                callbackCutValueEvent(1,0, mCutCenterTimeMs);
            }
        }else{
            if(workMode == MODE_CUT_VIDEO){
                callbackRulerWorkModeChange(1);
            }
        }
    }

    public int getTimeRulerMapIndex() {
        return this.timeRulerMapIndex;
    }

    public long getMinLeftTimeMs() {
        return minLeftTimeMs;
    }

    public long getMaxRightTimeMs() {
        return maxRightTimeMs;
    }

    public long getCutCenterTimeMs(){
        return mCutCenterTimeMs;
    }
    public long getCutLeftTimeMs(){
        return mCutLeftTimeMs;
    }
    public long getCutRightTimeMs(){
        return mCutRightTimeMs;
    }

    /**
     * 裁剪模式下是否可编辑
     * @return
     */
    public boolean isVideoEditable(){
        // Editing is allowed only in clip mode, and then only when there are no files or the cut
        // end does not pass the end time of the file at index 0.
        return workMode == MODE_CUT_VIDEO && (mFileInfoList == null || mFileInfoList.size() <= 0
                || (mCutRightTimeMs <= mFileInfoList.get(0).getEndTime().getTimeInMillis()));
    }

    private void setCutCenterTimeMs(long cutCenter){
        // When cutCenter lies inside a video, the range is created ±5 s around currentTimeMs if
        // the centre is unset, or shifted by the centre's offset otherwise. Example: centre 100000
        // moving to 103000 shifts both edges by 3000. Outside every video the range is cleared,
        // except during a CUT_CENTER drag or in clip mode, where the range is kept and an error is
        // logged.
        if(findSelectedFile(cutCenter) != null){
            if(mCutCenterTimeMs == 0){
                mCutCenterTimeMs = cutCenter;
                mCutLeftTimeMs = currentTimeMs - 5000;
                mCutRightTimeMs = currentTimeMs + 5000;
            }else{//按偏移量平移剪辑范围
                long Offset = cutCenter - mCutCenterTimeMs;
                mCutCenterTimeMs = cutCenter;
                mCutLeftTimeMs += Offset;
                mCutRightTimeMs += Offset;
            }
        }else if(mode != CUT_CENTER && workMode != MODE_CUT_VIDEO){//指定时间戳不在任一视频存在的范围内，清空剪辑范围
            mCutCenterTimeMs = 0;
            mCutLeftTimeMs = 0;
            mCutRightTimeMs = 0;
        }else{
            JL_Log.e(TAG,"setCutCenterTimeMs failed");
        }
    }

    /**
     * 改变滚动尺工作模式(工作模式定义在该类上面定义)
     * @param _workMode
     */
    public void changeWorkMode(int _workMode) {
        // The request is ignored when the mode is unchanged; otherwise it delegates with nextMs =
        // -1, meaning no explicit target time.
        if (_workMode != workMode) {
            changeWorkMode(_workMode, -1);
        }
    }

    /**
     * 改变滚动尺工作模式
     * @param _workMode
     */
    public void changeWorkMode(int _workMode, long nextMs) {
        // Values outside 0 to 2 are ignored. Setting isScaleByPressBtn makes the next measure pass
        // post onRulerScaleFinish for the new layout.
        if (_workMode < 0 || _workMode >= 3) return;
        this.workMode = _workMode;
        isScaleByPressBtn = true;
        callbackRulerWorkModeChange(_workMode);
        switch (workMode) {
            case MODE_REAL_TIME: {
                resetToStandardWidth();
                setCurrentTimeMs(System.currentTimeMillis());
                break;
            }
            case MODE_PLAYBACK: {
                // Both branches reset to level 2, but only an empty file list also snaps the
                // cursor to the present.
                if (mFileInfoList != null && mFileInfoList.size() > 0) {
                    resetToStandardWidth();
                }else{
                    resetToStandardWidth();
                    setCurrentTimeMs(System.currentTimeMillis());
                }
                break;
            }
            case MODE_CUT_VIDEO: {
                if (mFileInfoList != null && mFileInfoList.size() > 0) {
                    // A positive nextMs replaces the cursor time. If no video covers the cursor,
                    // it is placed 6000 ms before the end of the file at index 0.
                    if(nextMs > 0)currentTimeMs = nextMs;
                    if(findSelectedFile(currentTimeMs) == null) {//找到前一个时间戳
                        currentTimeMs = mFileInfoList.get(0).getEndTime().getTimeInMillis() - 6000;
                    }
                    setCutCenterTimeMs(currentTimeMs);
                    // Level 0 is applied both to the index, which keeps clip mode through
                    // setTimeRulerMapIndex, and to the layout width.
                    setTimeRulerMapIndex(0);
                    ViewGroup.LayoutParams layoutParams = getLayoutParams();
                    layoutParams.width = mTimeRulerMarkMap.get(timeRulerMapIndex).getViewLength();
                    setLayoutParams(layoutParams);
                } else {
                    // With no files, resetToStandardWidth sets index 2 while workMode is still 2,
                    // so setTimeRulerMapIndex posts mode 1 and the ruler ends up in playback mode.
                    resetToStandardWidth();
                    setCurrentTimeMs(System.currentTimeMillis());
                }
                break;
            }
        }
    }

    /**
     * 回到默认尺度
     */
    public void resetToStandardWidth() {
        // The view must already have layout parameters. Changing the width triggers a new measure
        // pass, which recomputes pxPerSecond for 3600 s per screen.
        setTimeRulerMapIndex(2);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = mTimeRulerMarkMap.get(timeRulerMapIndex).getViewLength();
        setLayoutParams(layoutParams);
    }


    /**
     * 取相邻两级标尺取平均值
     *
     * @param indexA
     * @param indexB
     * @return
     */
    private float getAverageWidthForTwoCriterion(int indexA, int indexB) {
        // The two int lengths are summed and halved as ints, then widened to float.
        return (mTimeRulerMarkMap.get(indexA).getViewLength()
                + mTimeRulerMarkMap.get(indexB).getViewLength()) / 2;
    }

    /**
     * 以倍数缩放尺度
     * @param factor
     */
    public void scaleTimeRulerByFactor(float factor, boolean isScaleByPressBtn) {
        // The new time width is the current time width times the factor, and it is matched to the
        // level whose range around midpoints contains it. Example: 181440 * 1.5 = 272160, which
        // lies between avg(2,3) = 105840 and avg(1,2) = 635040, so the index becomes 2 while the
        // width stays 272160 rather than snapping.
        int _newWidth = (int) ((mViewWidth - mScreenWidth) * factor);
        if (_newWidth > mTimeRulerMarkMap.get(0).getViewLength()) {
            setTimeRulerMapIndex(0);
            _newWidth = mTimeRulerMarkMap.get(0).getViewLength();
        } else if (_newWidth < mTimeRulerMarkMap.get(0).getViewLength()
                && _newWidth >= getAverageWidthForTwoCriterion(0, 1)) {
            setTimeRulerMapIndex(0);
        } else if (_newWidth < getAverageWidthForTwoCriterion(0, 1)
                && _newWidth >= getAverageWidthForTwoCriterion(1, 2)) {
            setTimeRulerMapIndex(1);
        } else if (_newWidth < getAverageWidthForTwoCriterion(1, 2)
                && _newWidth >= getAverageWidthForTwoCriterion(2, 3)) {
            setTimeRulerMapIndex(2);
        } else if (_newWidth < getAverageWidthForTwoCriterion(2, 3)
                && _newWidth >= getAverageWidthForTwoCriterion(3, 4)) {
            setTimeRulerMapIndex(3);
        } else if (_newWidth < getAverageWidthForTwoCriterion(3, 4)
                && _newWidth >= mTimeRulerMarkMap.get(4).getViewLength()) {
            setTimeRulerMapIndex(4);
        } else if (_newWidth < getAverageWidthForTwoCriterion(4, 5)
                && _newWidth >= mTimeRulerMarkMap.get(5).getViewLength()) {
            setTimeRulerMapIndex(5);
        } else if(_newWidth < mTimeRulerMarkMap.get(mTimeRulerMarkMap.size() - 1).getViewLength()) {
            setTimeRulerMapIndex(mTimeRulerMarkMap.size() - 1);
            _newWidth = mTimeRulerMarkMap.get(mTimeRulerMarkMap.size() - 1).getViewLength();
        }

        // Passing true sets the flag; false leaves any pending value untouched.
        if(isScaleByPressBtn){
            this.isScaleByPressBtn = true;
        }
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = _newWidth;
        setLayoutParams(layoutParams);

    }

    /**
     * 通过点击启动的按钮进行尺度缩放
     *
     * @param isEnlarge 是否放大标尺
     */
    public void scaleByPressButton(boolean isEnlarge) {
        // If the width equals the current level's length, the zoom steps one level, and enlarging
        // lowers the index. If the width lies between levels, a button press first snaps to the
        // nearer level on the requested side. Example: a width of 272160 at index 2 is wider than
        // 181440, so enlarging goes to index 1 and shrinking snaps back to index 2.
        int viewLength = mTimeRulerMarkMap.get(timeRulerMapIndex).getViewLength();
        int timeViewWidth = mViewWidth - mScreenWidth;
        int _index = -1;
        if (timeViewWidth == viewLength){
            _index = isEnlarge ? timeRulerMapIndex - 1 : timeRulerMapIndex + 1;
        }else if (timeViewWidth < viewLength) {
            _index = isEnlarge ? timeRulerMapIndex : timeRulerMapIndex + 1;
        } else {
            _index = isEnlarge ? timeRulerMapIndex - 1 : timeRulerMapIndex;
        }
        if (_index != -1) changeScaleMode(_index);
    }

    /**
     * 改变缩放模式
     *
     * @param _index 索引缩放时间表
     */
    private void changeScaleMode(int _index) {
        // Indices outside the map are ignored, so enlarging at level 0 or shrinking at level 5
        // does nothing.
        if (_index >= 0 && _index < mTimeRulerMarkMap.size()) {
            setTimeRulerMapIndex(_index);
            int _newWidth = mTimeRulerMarkMap.get(_index).getViewLength();
            isScaleByPressBtn = true; // 按钮点击，调整时间表后，回调值时间点
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.width = _newWidth;
            setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Calendar.ZONE_OFFSET is the raw zone offset without daylight saving. Converted to
        // seconds, it aligns ticks to local clock time.
        int disPlayOffset = Calendar.getInstance().get(Calendar.ZONE_OFFSET) / 1000;
        int minMark = mTimeRulerMarkMap.get(timeRulerMapIndex).getMinMarkInSec();
        int keyMark = mTimeRulerMarkMap.get(timeRulerMapIndex).getKeyMarkInSec();

        // The scan starts one small tick before the left screen edge, in local seconds. It walks
        // forward to the first multiple of minMark and then converts back to UTC seconds. Example:
        // with minMark 60, a local left time of 3590 stops at 3600.
        long left = getScreenLeftTimeMs() / 1000 - minMark + disPlayOffset;
        long right = getScreenRightTimeMs() / 1000 + minMark + disPlayOffset;
        //判断一下第一条线的位置在哪里，离屏幕左侧最近的刻度是哪一秒
        long nearKeyMarkIntime = -1;
        while (left <= right) {
            if (left % minMark == 0) {
                nearKeyMarkIntime = left - disPlayOffset;
                break;
            }
            left++;
        }
        // If no aligned second is found in the window, drawing starts from the cursor time.
        long start = nearKeyMarkIntime == -1 ? currentTimeMs / 1000 : nearKeyMarkIntime;
        drawScale(canvas, start, disPlayOffset, minMark, keyMark);
        drawFileEvents(canvas, start, minMark);
        drawMiddleCursor(canvas);
        drawCutRange(canvas);

        // Re-centring places the view so the cursor sits at mScreenWidth/2 in parent coordinates.
        // calcTimeToPositionX(current) is ofsetX + mScreenWidth/2, and the view's left edge is
        // moved to -ofsetX. Example: at 0.3 px/s, 10000 s after minLeft, ofsetX = 3000 and the
        // view spans -3000 to mViewWidth - 3000.
        if (mode == ZOOM || mode == NONE) { //缩放或无触摸操作时，按当前时间重新定位
            int ofsetX = Math.round(((currentTimeMs - minLeftTimeMs) / 1000f) * pxPerSecond);
            layout(0 - ofsetX, mViewTop, mViewWidth - ofsetX, mViewBottom);
        }
    }

    /**
     * 绘制刻度线
     *
     * @param canvas           画布
     * @param start            开始绘制的时间
     * @param disPlayOffset    当前时区秒差
     * @param minMarkInSeconds 小刻度值
     * @param keyMarkInSeconds 大刻度值
     */
    private void drawScale(Canvas canvas, long start, long disPlayOffset, int minMarkInSeconds, int keyMarkInSeconds) {
        // num is the number of small ticks across one screen plus two. Ticks run from half a
        // screen before start to 1.5 screens after it. Example: 1080 / 0.3 / 60 = 60, so num is 62
        // and i runs from -31 to 93.
        int num = (int) (mScreenWidth / pxPerSecond / minMarkInSeconds) + 2;
        int min = 0 - num / 2;
        int max = num * 3 / 2;
        float startX = calcTimeToPositionX((start + min * minMarkInSeconds) * 1000);
        float endX = calcTimeToPositionX((start + max * minMarkInSeconds) * 1000);

        mPaint.setColor(backgroundColor);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        // The grey band covers only the tick window being drawn, not the whole view width.
        canvas.drawRect(new RectF(startX, 0, endX, mViewHeight), mPaint);

        // Key ticks start at a quarter of the height and small ticks at half of it. Both end above
        // the label strip, which is KEY_TICK_TEXT_SIZE plus the stroke offset from the bottom.
        final float keyStartY = (mViewHeight * .25f);
        final float midStartY = (mViewHeight * .50f);

        final float bottomY = mViewHeight - KEY_TICK_TEXT_SIZE - BIG_TICK_HALF_WIDTH;
        for (int i = min; i <= max; i++) {// index
            long secondTime = start + i * minMarkInSeconds;
            long displayTime = secondTime + disPlayOffset;//加上时区秒差
            long positionTime = secondTime * 1000;
            float startXPosition = calcTimeToPositionX(positionTime);
            // Tests use local time, so labels fall on local multiples of the key interval. The
            // label is centred on its tick and formatted with the current level's pattern.
            if (displayTime % keyMarkInSeconds == 0) {//可以绘制关键线了
                canvas.drawLine(startXPosition, keyStartY, startXPosition, bottomY, mDrawScalePaint);
                String mDisPlayTimeStr = getTimeStringFromLong(mTimeRulerMarkMap.get(timeRulerMapIndex).getDateFormat(), positionTime);
                float mTextOffsetX = startXPosition - mTextPaint.measureText(mDisPlayTimeStr) / 2;
                canvas.drawText(mDisPlayTimeStr, mTextOffsetX, mViewHeight - BIG_TICK_HALF_WIDTH, mTextPaint);
            } else if (displayTime % minMarkInSeconds == 0) {//打印 小刻度
                canvas.drawLine(startXPosition, midStartY, startXPosition, bottomY, mDrawScalePaint);
            }
        }
    }

    /**
     * 绘制文件
     *
     * @param canvas           画布
     * @param start            开始时间
     * @param minMarkInSeconds 最小刻度时间差(秒)
     */
    private void drawFileEvents(Canvas canvas, long start, int minMarkInSeconds) {
        if (mFileInfoList == null || mFileInfoList.size() <= 0) return;
        // The window is computed in seconds, like start, so the file times are divided by 1000
        // before they are compared or clamped.
        int num = Math.round(mScreenWidth / pxPerSecond / minMarkInSeconds);
        int min = 0 - num / 2;
        long startMs = start + min * minMarkInSeconds;
        long endMs = start + num * 3 / 2 * minMarkInSeconds;
        for (FileInfo fileInfo : mFileInfoList) {
            // Only video entries produce bars.
            if (!fileInfo.isVideo()) continue;
            long recTime = fileInfo.getStartTime().getTimeInMillis() / 1000;
            long endTime = fileInfo.getEndTime().getTimeInMillis() / 1000;
            if (startMs > endTime && endMs < recTime) continue;
            float top = (mViewHeight * .25f);
            float bottom = mViewHeight - KEY_TICK_TEXT_SIZE - BIG_TICK_HALF_WIDTH;
            // Bars are clipped to the drawing window so a long recording never yields a rectangle
            // far beyond it.
            float left = recTime < startMs ? calcTimeToPositionX(startMs * 1000) : calcTimeToPositionX(recTime * 1000);
            float right = endTime > endMs ? calcTimeToPositionX(endMs * 1000) : calcTimeToPositionX(endTime * 1000);
            RectF rectF = new RectF(left, top, right, bottom);
            // Files of type 2 use the SOS colour; all other types use the normal colour.
            if (fileInfo.getType() == 2) {
                mEventPaint.setColor(getContext().getResources().getColor(R.color.text_sos_color));
            } else {
                mEventPaint.setColor(getContext().getResources().getColor(R.color.text_normal_color));
            }
            mEventPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(rectF, mEventPaint);
        }
    }

    /**
     * 绘制中间游标
     *
     * @param canvas 画布
     */
    private void drawMiddleCursor(Canvas canvas) {
        if (!middleCursorVisible) return;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mPaint.setColor(middleCursorColor);
        // The marker is an equilateral triangle whose side is four times BIG_TICK_HALF_WIDTH. Its
        // height is side × √3 / 2; for example, a 24 px side gives about 20.8 px. A line runs from
        // the triangle's apex level down to the label strip.
        int mSelectViewWidth = BIG_TICK_HALF_WIDTH * 4;
        float centerX = calcTimeToPositionX(currentTimeMs);
        float left = centerX - mSelectViewWidth / 2;
        float right = left + mSelectViewWidth;

        Path path = new Path();
        path.moveTo(left, 0);
        path.lineTo(right, 0);
        path.lineTo(centerX, (mSelectViewWidth * (float) Math.sqrt(3)) / 2);
        path.lineTo(left, 0);
        canvas.drawPath(path, mPaint);
        //绘制正三角形

        mPaint.setStrokeWidth(BIG_TICK_HALF_WIDTH);
        float bottom = mViewHeight - KEY_TICK_TEXT_SIZE - BIG_TICK_HALF_WIDTH;
        canvas.drawLine(centerX, 0, centerX, bottom, mPaint);
    }

    private void drawCutRange(Canvas canvas) {
        // The range is drawn only in clip mode at zoom levels 0 or 1, with files present and a
        // positive range where start < end.
        if (workMode != MODE_CUT_VIDEO || timeRulerMapIndex < 0 ||timeRulerMapIndex > 1 || mFileInfoList == null || mFileInfoList.size() <= 0 || mCutLeftTimeMs <= 0 || mCutRightTimeMs <= 0 || mCutCenterTimeMs <= 0 || (mCutLeftTimeMs >= mCutRightTimeMs)) return;
        mPaint.setColor(getContext().getResources().getColor(R.color.bg_cut_range_color));
        mPaint.setStyle(Paint.Style.FILL);
        float leftX = calcTimeToPositionX(mCutLeftTimeMs);
        float rightX = calcTimeToPositionX(mCutRightTimeMs);
        float centerX = calcTimeToPositionX(mCutCenterTimeMs);

        float keyStartY = (mViewHeight * .25f);
        float bottomY = mViewHeight - KEY_TICK_TEXT_SIZE - BIG_TICK_HALF_WIDTH;

        // The edge labels show minutes and seconds, centred above each handle, just above the
        // key-tick zone.
        String mDisPlayTimeLeftStr = getTimeStringFromLong("mm:ss", getCutLeftTimeMs());
        float mTextOffsetLeftX = leftX - mTextPaint.measureText(mDisPlayTimeLeftStr) / 2;
        canvas.drawText(mDisPlayTimeLeftStr, mTextOffsetLeftX, keyStartY - BIG_TICK_HALF_WIDTH, mTextPaint);

        String mDisPlayTimeRightStr = getTimeStringFromLong("mm:ss", getCutRightTimeMs());
        float mTextOffsetRightX = rightX - mTextPaint.measureText(mDisPlayTimeRightStr) / 2;
        canvas.drawText(mDisPlayTimeRightStr, mTextOffsetRightX, keyStartY - BIG_TICK_HALF_WIDTH, mTextPaint);

        canvas.drawRect(new RectF(leftX, keyStartY, rightX, bottomY), mPaint);
        // Each handle bitmap is centred horizontally on its time and vertically on the view,
        // shifted down by the stroke offset.
        canvas.drawBitmap(mCutLeftBmp, leftX - (mCutLeftBmp.getWidth() / 2), getHeight() / 2 - mCutLeftBmp.getHeight() / 2 + BIG_TICK_HALF_WIDTH, null);
        canvas.drawBitmap(mCutRightBmp, rightX - (mCutRightBmp.getWidth() / 2), getHeight() / 2 - mCutRightBmp.getHeight() / 2 + BIG_TICK_HALF_WIDTH, null);
        canvas.drawBitmap(mCutCenterBmp, centerX - (mCutCenterBmp.getWidth() / 2), getHeight() / 2 - mCutCenterBmp.getHeight() / 2 + BIG_TICK_HALF_WIDTH, null);
    }

    private String getTimeStringFromLong(String format, long timeMs) {
        // One formatter is shared across calls and its pattern is replaced on every call, so each
        // caller must pass its own pattern.
        mTimeFormat.applyLocalizedPattern(format);
        return mTimeFormat.format(timeMs);
    }

    /**
     * 计算时间点在格尺中的坐标
     *
     * @param timeMs 时间点(毫秒)
     */
    private float calcTimeToPositionX(long timeMs) {
        // Times are measured from minLeftTimeMs and shifted by half a screen to account for the
        // padding. Example: at 0.3 px/s, minLeft maps to x = 540 on a 1080 px screen, and minLeft
        // + 10 s maps to 543.
        return pxPerSecond * (timeMs - minLeftTimeMs) / 1000f + (mScreenWidth / 2f);
    }

    /**
     * 获取最左侧的时间点
     *
     * @return ms
     */
    public long getScreenLeftTimeMs() {
        // Half a screen is converted to seconds and rounded. Example: 1080 / 0.3 / 2 = 1800 s, so
        // the left edge is the cursor second minus 1800, in milliseconds.
        return ((currentTimeMs / 1000) - Math.round(mScreenWidth / pxPerSecond / 2f)) * 1000;
    }

    /**
     * 获取最右侧的时间点
     *
     * @return ms
     */
    public long getScreenRightTimeMs() {
        return ((currentTimeMs / 1000) + Math.round(mScreenWidth / pxPerSecond / 2f)) * 1000;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The pinch detector sees every event first. While a pinch is active, drag and cut
        // handling are skipped.
        if (mGestureDetector != null) {
            mGestureDetector.onTouchEvent(event);
            if (mGestureDetector.isInProgress()) {
                return true;
            }
        }
        int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // The touch-down position decides whether this sequence drags the ruler or moves
                // one of the cut handles.
                mode = getSideMode(event);
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            // A second finger switches to ZOOM, so later moves in this sequence are ignored.
            case MotionEvent.ACTION_POINTER_DOWN:
                mode = ZOOM;
                break;
            case MotionEvent.ACTION_MOVE:
                handleMoveEvent(event);
                break;
            // Resetting to NONE after the up handling lets onDraw re-centre the view on the final
            // currentTimeMs.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handleUpEvent(event);
                lastX = event.getRawX();
                lastY = event.getRawY();
                mode = NONE;
                break;
        }
        return true;
    }

    /**
     * 获取剪辑范围获取位置类型
     * @param event
     * @return
     */
    private int getSideMode(MotionEvent event){
        // Handles can be grabbed only at level 0 with files and a valid range. The left edge is
        // tested before the right and the centre, so overlapping hit zones favour the left handle.
        if (timeRulerMapIndex == 0 && mFileInfoList != null && mFileInfoList.size() > 0 && mCutLeftTimeMs > 0 && mCutRightTimeMs > 0 && mCutCenterTimeMs > 0 && (mCutLeftTimeMs < mCutRightTimeMs)) {//根据边界判断
            float touchX = event.getX();
            float leftX = calcTimeToPositionX(mCutLeftTimeMs);
            float rightX = calcTimeToPositionX(mCutRightTimeMs);
            float centerX = calcTimeToPositionX(mCutCenterTimeMs);
            // cutRangeMin / 2 is integer division, giving 2 s of width on each side. Example: at
            // level 0 on a 1080 px screen, pxPerSecond is 18, so each hit zone is ±36 px.
            float offsetX = (cutRangeMin / 2 * pxPerSecond);
            if (touchX > (leftX - offsetX) && touchX < (leftX + offsetX)) return CUT_LEFT;
            if (touchX > (rightX - offsetX) && touchX < (rightX + offsetX)) return CUT_RIGHT;
            if (touchX > (centerX - offsetX) && touchX < (centerX + offsetX)) return CUT_CENTER;
            return DRAG;
        }
        return DRAG;
    }

    /**
     * 处理移动事件
     *
     * @param event
     */
    private void handleMoveEvent(MotionEvent event) {
        if (event == null) {
            return;
        }

        // 计算偏移量
        final float offsetX = event.getRawX() - lastX;
        // A zero step returns before lastX is updated; the reference point stays unchanged.
        if(offsetX == 0) return;

        // 最左视图最右边缘的 左边值 、右边值,
        float newLeft, newRight;

        // 当前最左视图最左边缘 左边值，Left<= 0
        newLeft = mViewLeft;

        // 最左视图最右边缘的 右边值， Right >= 0
        newRight = mViewRight;

        // viewWidth is the time-bearing width without padding. The offsets are half the minimum
        // and maximum clip lengths in milliseconds: 2000 and 15000.
        int viewWidth = mViewWidth - mScreenWidth; //这才计算进去的有效长度
        long leftOffsetMs = cutRangeMin * 1000 / 2; //时间偏移(毫秒)
        long rightOffsetMs = cutRangeMax * 1000 / 2; //时间偏移(毫秒)

        switch (mode) {
            case ZOOM:
                JL_Log.d(TAG, "handleMoveEvent :: current mode is zoom. skip move action.");
                break;
            case DRAG: {
                newLeft = mViewLeft + offsetX;
                newRight = mViewRight + offsetX;
                // The view is kept so its left edge is never right of 0 and its right edge never
                // left of the screen. The time still moves by the full finger offset.
                if (newLeft >= 0) {// 屏幕的左边已经露过边
                    newLeft = 0;
                    newRight = mViewWidth;
                }
                if (newRight < mScreenWidth) { // 屏幕的右边已经露过边
                    newRight = mScreenWidth;
                    newLeft = newRight - mViewWidth;
                }
                // Pixels convert to time through the whole span. Example: 604800 s over 181440 px
                // is about 3333 ms per pixel, and a move to the right reduces currentTimeMs,
                // revealing earlier times.
                long offsetTimeMs = (long) (offsetX * totalTimeSec * 1000 / viewWidth); //时间偏移(毫秒)
                currentTimeMs -= offsetTimeMs;
                // The cut range follows the cursor, or is cleared, as in setCurrentTimeMs.
                setCutCenterTimeMs(currentTimeMs);
                int cenX = Math.round(newLeft);
                int cenY = Math.round(newRight);
                callbackRulerMoveEvent(0,getScreenLeftTimeMs(), getCurrentTimeMs(), getScreenRightTimeMs());
                layout(cenX, mViewTop, cenY, mViewBottom);
                invalidate();
                break;
            }
            case CUT_LEFT:{
                // The centre-to-left gap is clamped to 2000 to 15000 ms. Example: a gap of 3000
                // with a +1500 step would leave 1500, so the step is cut to 1000. A gap of 14000
                // with a -2000 step is cut to -1000.
                long offsetTimeMs = (long) (offsetX * totalTimeSec * 1000 / viewWidth); //时间偏移(毫秒)
                long valueGap = mCutCenterTimeMs - mCutLeftTimeMs;
                // If the gap is already outside the limits, the handle does not move at all.
                if (valueGap >= leftOffsetMs && valueGap <= rightOffsetMs){//最大范围
                    if(offsetTimeMs >= 0){//向右移动减小剪辑范围，最小只能是 最小剪辑长度
                        if((valueGap - offsetTimeMs) < leftOffsetMs){
                            offsetTimeMs = valueGap - leftOffsetMs;
                        }
                    }else{//向左移动到达最大边界后自动终止于最大边界处
                        if((valueGap - offsetTimeMs) > rightOffsetMs){
                            offsetTimeMs = -(rightOffsetMs - valueGap);
                        }
                    }
                    mCutLeftTimeMs += offsetTimeMs;
                    invalidate();
                    callbackCutValueEvent(0,1, mCutLeftTimeMs);
                }
                break;
            }
            case CUT_RIGHT: {
                long offsetTimeMs = (long) (offsetX * totalTimeSec * 1000 / viewWidth); //时间偏移(毫秒)
                // The same limits apply to the centre-to-right gap; here a positive step widens
                // the range.
                long valueGap = mCutRightTimeMs - mCutCenterTimeMs;
                if (valueGap >= leftOffsetMs && valueGap <= rightOffsetMs){//最大范围
                    if(valueGap + offsetTimeMs < leftOffsetMs){
                        offsetTimeMs = leftOffsetMs - valueGap;
                    }else if(valueGap + offsetTimeMs > rightOffsetMs){
                        offsetTimeMs = rightOffsetMs - valueGap;
                    }
                    mCutRightTimeMs += offsetTimeMs;
                    invalidate();
                    callbackCutValueEvent(0,2, mCutRightTimeMs);
                }
                break;
            }
            case CUT_CENTER: {
                // Moving the centre shifts both edges by the same amount, but only while the new
                // centre lies inside a video; otherwise setCutCenterTimeMs only logs an error.
                long offsetTimeMs = (long) (offsetX * totalTimeSec * 1000 / viewWidth); //时间偏移(毫秒)
                setCutCenterTimeMs(mCutCenterTimeMs + offsetTimeMs);
                invalidate();
                // Type 0 events are dropped by callbackCutValueEvent, so listeners hear about cut
                // values only on release or on entry to clip mode.
                callbackCutValueEvent(0,0, mCutCenterTimeMs);
                break;
            }
        }
        if (mode != ZOOM) {
            lastX = event.getRawX();
            lastY = event.getRawY();
        }
    }

    /**
     * 处理抬起事件
     *
     * @param event
     */
    private void handleUpEvent(MotionEvent event) {
        if (event == null) {
            return;
        }
        switch (mode) {
            case DRAG:
                // The final time is recomputed from the view's actual left edge. Example: left
                // -90720 with width 182520 gives 90720 / 181440 = 0.5 of the span, the midpoint of
                // the range.
                int offsetLeft = 0 - getLeft();//本次滚动的距离 ？此处跟最大宽度有关
                int tempWidth = getWidth() - mScreenWidth;//需要滚动的总距离

                currentTimeMs = minLeftTimeMs + (offsetLeft * totalTimeSec * 1000 / tempWidth);

                setCutCenterTimeMs(currentTimeMs);

                // A time in the past with files selects clip mode at level 0 and playback
                // otherwise. A past time without files returns to the present in real-time mode,
                // with a toast if the card is reported offline. A future time always returns to
                // the present in real-time mode.
                if (currentTimeMs < System.currentTimeMillis()) {
                    if(mFileInfoList != null && mFileInfoList.size() > 0){
                        if(timeRulerMapIndex == 0){//进入裁剪视频模式，此时record index为0
                            callbackRulerWorkModeChange(2);
                            callbackCutValueEvent(1,1, mCutLeftTimeMs);
                            callbackCutValueEvent(1,2, mCutRightTimeMs);
                            callbackCutValueEvent(1,0, mCutCenterTimeMs);
                        }else{
                            callbackRulerWorkModeChange(1);
                        }
                    }else{
                        currentTimeMs = System.currentTimeMillis();
                        //有没录像文件，提示用户
                        if(!DeviceInfoManager.getInstance().isCardOnLine(ClientManager.getInstance().getClientConnectedIpAddress())){
                            ToastUtil.showToastShort(getResources().getString(R.string.card_offline_error));
                        }
                        callbackRulerWorkModeChange(0);
                    }
                } else { //提示用户不能播放将来录像
                    currentTimeMs = System.currentTimeMillis();
                    ToastUtil.showToastShort(getResources().getString(R.string.over_current_time));
                    callbackRulerWorkModeChange(0);
                }

                // The finish event reports the screen bounds around the corrected currentTimeMs.
                callbackRulerMoveEvent(1,getScreenLeftTimeMs(), getCurrentTimeMs(), getScreenRightTimeMs());
                break;
            case CUT_LEFT:
                callbackCutValueEvent(1,1, mCutLeftTimeMs);
                break;
            case CUT_RIGHT:
                callbackCutValueEvent(1,2, mCutRightTimeMs);
                break;
            // A centre drag moves all three values, so all three are reported.
            case CUT_CENTER:
                callbackCutValueEvent(1,0, mCutCenterTimeMs);
                callbackCutValueEvent(1,1, mCutLeftTimeMs);
                callbackCutValueEvent(1,2, mCutRightTimeMs);
                break;
        }
    }

    //<editor-fold desc="滚动事件">
    /**
     * 设置滚动监听
     */
    public void setOnTimeRulerMoveListener(OnTimeRulerMoveListener moveListener) {
        mOnTimeRulerMoveListener = moveListener;
    }

    public interface OnTimeRulerMoveListener {
        /**
         * 滚动过程实时监听
         * @param leftTimeSeconds 最左侧时间
         * @param currTimeSeconds 推荐选中时间
         * @param rightTimeSeconds 最右侧时间
         */
        void onRulerMove(long leftTimeSeconds, long currTimeSeconds, long rightTimeSeconds);

        /**
         * 滚动结束时落脚点时间
         * @param leftTimeSeconds 最左侧时间
         * @param currTimeSeconds 最终选中时间
         * @param rightTimeSeconds 最右侧时间
         */
        void onRulerMoveFinish(long leftTimeSeconds, long currTimeSeconds,  long rightTimeSeconds);
    }

    /**
     * Type 1 maps to onRulerMoveFinish and any other value to onRulerMove. The listener is read
     * when the Runnable runs, not when the event is posted.
     */
    private void callbackRulerMoveEvent(final int type,final long leftTimeSeconds,final long currTimeSeconds,final long rightTimeSeconds){
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnTimeRulerMoveListener != null) {
                    if(type == 1){
                        mOnTimeRulerMoveListener.onRulerMoveFinish(leftTimeSeconds, currTimeSeconds,  rightTimeSeconds);
                    }else{
                        mOnTimeRulerMoveListener.onRulerMove(leftTimeSeconds, currTimeSeconds,  rightTimeSeconds);
                    }
                }
            }
        });
    }

    //</editor-fold>


    //<editor-fold desc="缩放事件">
    /**
     * 设置缩放监听
     */
    public void setOnTimeRulerScaleListener(OnTimeRulerScaleListener mOnTimeRulerScaleListener) {
        this.mOnTimeRulerScaleListener = mOnTimeRulerScaleListener;
    }

    public interface OnTimeRulerScaleListener {
        /**
         * 缩放过程实时监听
         * @param leftTimeSeconds 最左侧时间
         * @param currTimeSeconds 中间焦点时间
         * @param rightTimeSeconds 最右侧时间
         */
        void onRulerScale(long leftTimeSeconds, long currTimeSeconds, long rightTimeSeconds);

        /**
         * 缩放结束时落脚点时间
         * @param leftTimeSeconds 最左侧时间
         * @param currTimeSeconds 中间焦点时间
         * @param rightTimeSeconds 最右侧时间
         */
        void onRulerScaleFinish(long leftTimeSeconds, long currTimeSeconds, long rightTimeSeconds);

        /**
         * 工作模式切换
         *
         * @param workModeIndex
         */
        void onRulerWorkModeChange(int workModeIndex);
    }

    /**
     * Type 1 maps to onRulerScaleFinish and any other value to onRulerScale.
     */
    private void callbackRulerScaleEvent(final int type, final long leftTimeSeconds,final long currTimeSeconds,final long rightTimeSeconds){
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnTimeRulerScaleListener != null) {
                    if(type == 1){
                        mOnTimeRulerScaleListener.onRulerScaleFinish(leftTimeSeconds,  currTimeSeconds, rightTimeSeconds);
                    }else{
                        mOnTimeRulerScaleListener.onRulerScale(leftTimeSeconds, currTimeSeconds, rightTimeSeconds);
                    }
                }
            }
        });
    }

    private void callbackRulerWorkModeChange(final int _workMode){
        // workMode changes immediately, while the listener hears about it later on the main
        // thread.
        workMode = _workMode;
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnTimeRulerScaleListener != null) {
                    mOnTimeRulerScaleListener.onRulerWorkModeChange(_workMode);
                }
            }
        });
    }
    //</editor-fold>

    //<editor-fold desc="裁剪视频时间范围">

    /**
     * 设置裁剪视频值监听
     */
    public void setOnCutValueListener(OnCutValueListener mOnCutValueListener) {
        // Only the listener is stored. Existing cut values are not replayed, and their presence
        // only produces a warning log.
        this.mOnCutValueListener = mOnCutValueListener;
        if(mCutLeftTimeMs > 0 && mCutRightTimeMs > 0 && mCutCenterTimeMs > 0 && (mCutLeftTimeMs < mCutRightTimeMs)){
            JL_Log.w(TAG, "Didn't call this codes!!");
        }
    }

    public interface OnCutValueListener {
        /**
         * 裁剪值落脚点
         * @param kind 裁剪值种类：0.中间值, 1.左边值, 2.右边值
         * @param cutValue 裁剪值
         */
        void onCutValueChangeFinish(int kind, long cutValue);
    }

    /**
     * Only type 1 (finished) events reach the listener; kind is 0 for the centre, 1 for the left
     * edge and 2 for the right edge.
     */
    private void callbackCutValueEvent(final int type, final int kind, final long cutValue){
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnCutValueListener != null) {
                    if(type == 1){
                        mOnCutValueListener.onCutValueChangeFinish(kind, cutValue);
                    }
                }
            }
        });
    }
    //</editor-fold>

    //<editor-fold desc="查询时间轴相关方法">
    /**
     * 查询指定时间戳录像文件，rec时间戳可能并未处于已存在视频文件时间范围段内
     * @param timeMs
     * @return
     */
    public FileInfo findSelectedFile(long timeMs) {
        // Returns the first video whose start-to-end range contains timeMs, with both ends
        // inclusive. A non-positive timeMs or an empty list returns null.
        FileInfo _selFileInfo = null;
        long recDisTime = 0;
        long endDisTime = 0;
        if (timeMs > 0 && mFileInfoList != null && mFileInfoList.size() > 0) {
            for (FileInfo fileInfo : mFileInfoList) {
                if (fileInfo.isVideo()) {
                    recDisTime = fileInfo.getStartTime().getTimeInMillis();
                    endDisTime = fileInfo.getEndTime().getTimeInMillis();
                    if (timeMs >= recDisTime && timeMs <= endDisTime) {
                        _selFileInfo = fileInfo;
                        // The match is modified in place: its offset is set to the milliseconds
                        // from its start to timeMs.
                        _selFileInfo.setOffset((int) (timeMs - recDisTime));
                        break;
                    }
                }
            }
        }
        return _selFileInfo;
    }

    /**
     * 文件是否存在
     *
     * @param fileInfo
     * @return -1 非法值文件不存在，[0-n]文件存在
     */
    private int findFileInfo(FileInfo fileInfo) {
        // A null file returns -1; otherwise the lookup goes by path.
        return fileInfo != null ? findFileInfo(fileInfo.getPath()) : -1;
    }

    /**
     * 文件是否存在
     *
     * @param fileName
     * @return -1 非法值文件不存在，[0-n]文件存在
     */
    private int findFileInfo(String fileName) {
        // Matches by exact path equality; an empty or null name returns -1.
        int index = -1;
        if (mFileInfoList != null && mFileInfoList.size() > 0) {
            if (!TextUtils.isEmpty(fileName)){
                for (int idx = 0; idx < mFileInfoList.size(); idx++) {
                    if (fileName.equals(mFileInfoList.get(idx).getPath())) {
                        index = idx;
                        break;
                    }
                }
            }
        }
        return index;
    }

    /**
     * 获取视频列表中，指定文件名称下一个视频文件
     *
     * @param fileName
     * @return
     */
    private FileInfo findNextFile(String fileName) {
        // Skips non-video entries after the named file; returns null if the name is absent or
        // nothing follows it.
        int index = findFileInfo(fileName);
        FileInfo nextFile = null;
        if (index > -1 && (index + 1) < mFileInfoList.size()) {//文件所处位置不是最后一个
            for (int idx = index + 1; idx < mFileInfoList.size(); idx++) {
                FileInfo fileInfo = mFileInfoList.get(idx);
                if (fileInfo != null && fileInfo.isVideo()) {
                    nextFile = fileInfo;
                    break;
                }
            }
        }
        return nextFile;
    }

    /**
     * 钳制录像时间，中间值居中显示，查询前后录像文件，若两侧有文件则查询录像文件时间与参数时间距离决策
     * @param timeMs：定位时间
     * @return 当需要的时间不存在记录文件时间范围内，返回最新timeMs文件开始、结束时间点
     */
    private long gainEffectiveTimestamp(long timeMs) {
        // A time inside a video is returned unchanged. Otherwise the search treats lower indices
        // as later recordings: a gap between two files resolves to the nearer file boundary, moved
        // inward by getOffset of that file's duration, so a cut centre placed there keeps room for
        // its edges.
        long newTimeMs = timeMs;
        if (findSelectedFile(timeMs) == null && mFileInfoList != null && mFileInfoList.size() > 0) {
            int fileSize = mFileInfoList.size();
            for(int i = 0; i < fileSize; i++){
                FileInfo _fileInfo = mFileInfoList.get(i);
                if(!_fileInfo.isVideo()) continue;
                long recTime = _fileInfo.getStartTime().getTimeInMillis();
                long endTime = _fileInfo.getEndTime().getTimeInMillis();
                // The time is after this file, so earlier-index files are scanned for one starting
                // after it, and the distances to this file's end and that file's start decide the
                // result.
                if(timeMs > endTime){//时间戳位于当前视频文件之后
                    if(i == 0){
                        return endTime - getOffset(_fileInfo.getDuration());
                    }
                    int j = i - 1;
                    do {
                        FileInfo _fileInfo_bef = mFileInfoList.get(j);
                        long nextRecTime = _fileInfo_bef.getStartTime().getTimeInMillis();
                        if(nextRecTime > timeMs){
                            if((timeMs - endTime) <= (nextRecTime - timeMs)){
                                newTimeMs = endTime - getOffset(_fileInfo.getDuration());
                            }else{
                                newTimeMs = nextRecTime + getOffset(_fileInfo_bef.getDuration());
                            }
                            break;
                        }
                    } while (--j > 0);
                    // 未遍历到第一个文件时继续查找
                    if(j != 0){
                        continue;
                    }
                    return endTime - getOffset(mFileInfoList.get(0).getDuration());
                }else if(timeMs < recTime){//时间戳位于当前视频文件以前
                    if(i == (fileSize - 1)){
                        return recTime + getOffset(_fileInfo.getDuration());
                    }
                    FileInfo _fileInfo_next = mFileInfoList.get(i + 1);
                    long preEndTime = _fileInfo_next.getEndTime().getTimeInMillis();
                    if((recTime - timeMs) >= (timeMs - preEndTime)){
                        return preEndTime - getOffset(_fileInfo_next.getDuration());
                    }
                    return recTime + getOffset(_fileInfo.getDuration());
                }
            }
        }
        return newTimeMs;
    }

    /**
     * 工具方法， 获取剪辑时间中间裁剪位置的有限偏移时间
     * @param nowDuration 单位为秒
     * @return 返回变长的一半时间戳, 钳制在最小标准时间和最大标准时间范围内
     */
    private long getOffset(int nowDuration){
        // Returns half the duration in milliseconds, clamped to 2000 to 15000. Example: 3 s gives
        // 2000, 10 s gives 5000 and 60 s gives 15000. A non-positive duration returns 0.
        if(nowDuration > 0){
            long nowRang = (nowDuration * 1000 / 2);
            long leftRang = (cutRangeMin * 1000 / 2);
            long rightRang = (cutRangeMax * 1000 / 2);
            if(nowRang >= leftRang && nowRang <= rightRang){
                return nowRang;
            }else if(nowRang < leftRang){//不够最小剪辑时间，添加时钳制以最小剪辑时间
                return leftRang;
            }else if(nowRang > rightRang){//超过最大剪辑时间，缩减以最大剪辑时间为准
                return rightRang;
            }
        }
        return 0;
    }
    //</editor-fold>
}

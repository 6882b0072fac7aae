/*
 * Draws a round play control: an outer circle, a pause sign of two bars while playing or a play
 * triangle once finished, and two arcs for play and buffer progress on the same ring.
 * setPlayProgress and setCacheProgress store the progress values, and each posts a redraw.
 * Reaching the maximum switches the view to the finished state through setStatus. The finished
 * flag is static, so every instance shares it, and a status change in one view changes how the
 * others draw.
 */
package com.dalrera.quyin.ui.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dalrera.quyin.R;
import com.dalrera.quyin.ui.view.controller.ProgressViewPlayController;

public class ProgressPlayView extends View {

    private Paint mCirclePaint;
    private Paint mPlayRingPaint;
    private Paint mCacheRingPaint;
    private int mCircleColor;//实心圆颜色
    private int mPlayRingColor;//进度环颜色
    private int mCacheRingColor;//缓存环颜色
    private float mRadius;//小圆半径
    private float mStrokeWidth;//圆环宽度
    private float mRingRadius;//圆环半径
    private String txt;
    private Paint mTextPaint;
    private Paint mBigPatient;
    private int mTextColor,mBigCircleColor;
    private float mTxtHeight,mTxtWidth;
    private int mXCenter,mYCenter;//画布中心点
    private int mTotalProgress;//进度条最大值
    private int mPlayProgress;//播放进度
    private int mCacheProgress;//缓冲进度
    public static final int START_STATUS=0x01;
    public static final int FINISH_STATUS=0x02;
    private Paint mRectPaint;
    private int mRectColor;
    private static final String TAG=ProgressPlayView.class.getSimpleName();
    /**
     * Static: setStatus on any instance changes the sign drawn by all instances, and the value
     * carries over to instances created later.
     */
    public static boolean isFinish=false;
    private ProgressViewPlayController playController;
    public ProgressPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        initVariable();
    }

    /**
     * Reads attributes by index within R.styleable.ProgressPlayView, so indices 0 to 8 must follow
     * the declared attribute order; the defaults apply when an attribute is absent.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typeArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.ProgressPlayView, 0, 0); //获取自定义属性
        mRadius = typeArray.getDimension(0, 300); //获取圆半径
        mStrokeWidth = typeArray.getDimension(1, 20);//获取圆环宽度
        mCircleColor = typeArray.getColor(2, 0xFF0000FF);//获取圆的颜色
        mPlayRingColor = typeArray.getColor(3, 0xFFFF0000);//获取圆环颜色
        mCacheRingColor=typeArray.getColor(4, 0xFF888888);
        mTotalProgress=typeArray.getInt(5, 100);//最大进度
        mTextColor=typeArray.getColor(6, 0XFFFFFFFF);
        mBigCircleColor=typeArray.getColor(7, 0XFFFFFFFF);
        mRectColor=typeArray.getColor(8, 0XFFFFFFFF);
        txt="1";
        typeArray.recycle();
        // The ring's centre line lies half a stroke outside the inner radius; with the defaults of
        // 300 and 20 it is 310.
        mRingRadius = mRadius + mStrokeWidth / 2; //圆环半径

    }
    /*初始化画笔*/
    private void initVariable() {
        //实心圆画笔，暂时没用
        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(mCircleColor);
        mCirclePaint.setStrokeCap(Paint.Cap.ROUND);
        mCirclePaint.setStyle(Paint.Style.FILL);
        //播放进度环画笔
        mPlayRingPaint = new Paint();
        mPlayRingPaint.setAntiAlias(true);
        mPlayRingPaint.setColor(mPlayRingColor);
        mPlayRingPaint.setStrokeCap(Paint.Cap.ROUND);
        mPlayRingPaint.setStyle(Paint.Style.STROKE);
        // Both progress arcs use two thirds of the stroke width, about 13.3 px with the default of
        // 20, which is thicker than the outer circle's half-width stroke.
        mPlayRingPaint.setStrokeWidth(mStrokeWidth/3*2);
        //缓存进度环画笔
        mCacheRingPaint=new Paint();
        mCacheRingPaint.setAntiAlias(true);
        mCacheRingPaint.setColor(mCacheRingColor);
        mCacheRingPaint.setStrokeCap(Paint.Cap.ROUND);
        mCacheRingPaint.setStyle(Paint.Style.STROKE);
        mCacheRingPaint.setStrokeWidth(mStrokeWidth/3*2);
        //大圆画笔
        mBigPatient=new Paint();
        // Blue only until the first setStatus call, which replaces it with the big-circle color
        // attribute in either state.
        mBigPatient.setColor(Color.BLUE);
        mBigPatient.setAntiAlias(true);
        mBigPatient.setStyle(Paint.Style.STROKE);
        mBigPatient.setStrokeWidth(mStrokeWidth/2);

        mRectPaint=new Paint();
        mRectPaint.setAntiAlias(true);
        mRectPaint.setStyle(Paint.Style.FILL);
        mRectPaint.setColor(mRectColor);
        // The play and pause signs are drawn as lines with this paint, so this width sets their
        // thickness.
        mRectPaint.setStrokeWidth((float)(mStrokeWidth*0.6));


    }

    /**
     * Recomputes the centre from the current size on every draw, so the drawing follows a resize;
     * the outer circle uses the same radius as the progress arcs.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        mXCenter=getWidth()/2;//控件中心点的x坐标
        mYCenter=getHeight()/2;//控件中心点的y坐标
        canvas.drawCircle(mXCenter, mYCenter, mRadius + mStrokeWidth / 2, mBigPatient);//画外圈圆
        // The finished triangle has a vertical edge a quarter radius left of centre and two
        // slanted edges meeting half a radius right of it; with radius 300 the tip lies at centre
        // x + 150.
        if(isFinish){
            //画出圆中间的三角形按钮
            canvas.drawLine(mXCenter-mRadius/4, mYCenter-mRadius/2-mStrokeWidth/5, mXCenter-mRadius/4, mYCenter+mRadius/2+mStrokeWidth/5, mRectPaint);
            canvas.drawLine(mXCenter+mRadius/2, mYCenter, mXCenter-mRadius/4, mYCenter-mRadius/2, mRectPaint);
            canvas.drawLine(mXCenter+mRadius/2+mStrokeWidth/5, mYCenter, mXCenter-mRadius/4, mYCenter+mRadius/2, mRectPaint);
            // A full play progress is cleared here and the draw stops before the arcs, so the
            // finished view shows neither arc and the next setPlayProgress starts from zero.
            if(mPlayProgress==mTotalProgress){
                mPlayProgress=0;
                return;
            }
        }else{
            //画出圆中间的两条竖线按钮
            canvas.drawLine(mXCenter-mRadius/4, mYCenter-(float)(mRadius*0.4)-(float)(mStrokeWidth*0.4), mXCenter-mRadius/4, mYCenter+(float)(mRadius*0.4)+(float)(mStrokeWidth*0.4), mRectPaint);
            canvas.drawLine(mXCenter+mRadius/4, mYCenter-(float)(mRadius*0.4)-(float)(mStrokeWidth*0.4), mXCenter+mRadius/4, mYCenter+(float)(mRadius*0.4)+(float)(mStrokeWidth*0.4), mRectPaint);
        }
        //播放进度条
        if(mPlayProgress>0){
            // The sweep starts at -90 (twelve o'clock) and runs clockwise in proportion to
            // progress: 50 of 100 gives 180 degrees.
            RectF oval=new RectF();
            oval.left= mXCenter - mRingRadius;//左上角x
            oval.top= mYCenter - mRingRadius;//左上角y
            oval.right = mRingRadius*2 + (mXCenter - mRingRadius);;  //右下角x
            oval.bottom = mRingRadius*2+ (mYCenter - mRingRadius);  //右下角y
            canvas.drawArc(oval,  -90, (mPlayProgress*1.0f/mTotalProgress)*360, false, mPlayRingPaint); //画圆弧
        }
        //缓存进度条
        if(mCacheProgress>0){
            // The buffer arc is drawn after the play arc on the same ring, so where both cover the
            // same angles the buffer color lies on top.
            RectF oval=new RectF();
            oval.left= mXCenter - mRingRadius;//左上角x
            oval.top= mYCenter - mRingRadius;//左上角y
            oval.right = mRingRadius*2 + (mXCenter - mRingRadius);;  //右下角x
            oval.bottom = mRingRadius*2+ (mYCenter - mRingRadius);  //右下角y
            canvas.drawArc(oval,  -90, (mCacheProgress*1.0f/mTotalProgress)*360, false, mCacheRingPaint); //画圆弧


        }

    }

    /**
     * 校验当前进度是否合法并调用invalidate方法。
     * 该方法为主要方法。
     */
    public void setPlayProgress(int progress){
        // Zero and values above the maximum are ignored, so progress cannot be reset to zero here;
        // negative values are stored but draw no arc.
        if(!(progress==0||progress>mTotalProgress)){
            mPlayProgress=progress;
            postInvalidate(); //ui线程更新进度条
            // Reaching exactly the maximum switches to the finished sign, and the next onDraw
            // resets progress to zero.
            if(progress==mTotalProgress){//播放完毕更改状态
                setStatus(FINISH_STATUS);
            }
        }
    }

    /**
     * 获取当前进度值
     */
    public int getPlayProgress(){
        return mPlayProgress;
    }
    /**
     * 填充进度条至最大值
     */
    public void fullLoadPlayProgress(){
        // Passes through the same check, so it also switches the view to the finished state.
        setPlayProgress(mTotalProgress);
    }


    /**
     * 设置视频缓存值的方法
     */
    public void setCacheProgress(int progress){
        // Stored with no range check; a value above the maximum gives a sweep past 360 degrees,
        // which draws as a full circle.
        mCacheProgress=progress;
        postInvalidate();
    }

    public void setmTotalProgress(int totalProgress) {
        // Posts no redraw; the arcs use the new maximum on the next draw, while setPlayProgress
        // uses it for its checks straight away.
        mTotalProgress = totalProgress;
    }


    public int getmTotalProgress() {
        return mTotalProgress;
    }

    /**
     * 切换播放/完成状态并重绘
     */
    public void setStatus(int status){
        switch(status){
            case START_STATUS:
                isFinish=false;
                // Both states set the same outer circle color; only isFinish differs, and it
                // decides whether the triangle or the bars are drawn.
                mBigPatient.setColor(mBigCircleColor);
                this.postInvalidate();
                break;
            case FINISH_STATUS:
                isFinish=true;
                mBigPatient.setColor(mBigCircleColor);
                this.postInvalidate();
                break;
            default:
                break;
        }
    }
    public void setText(String txt) {
        this.txt = txt;
    }
    public void setRectColor(int color){
        // No redraw is posted, so the new color appears on the next draw.
        mRectColor=color;
        mRectPaint.setColor(mRectColor);
    }
}

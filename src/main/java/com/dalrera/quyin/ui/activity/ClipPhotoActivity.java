/*
 * Loads a bitmap from the path in the "image_path" extra and shows it in an ImageView drawn
 * through a Matrix, under a square clip frame drawn by an ImageClipView overlay. When the frame
 * reports its position, the image is scaled so its short side equals the frame side and is
 * centered on the frame. On each touch gesture the current matrix is saved, then every move
 * rebuilds the matrix from that copy: drags are clamped so image edges stop at the frame edges,
 * and pinches scale around the frame center. The confirm button renders the scaled bitmap,
 * compares the image bounds with the frame, crops a square, and stores it compressed before
 * returning a status result.
 */
package com.dalrera.quyin.ui.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dalrera.quyin.R;
import com.dalrera.quyin.databinding.ActivityClipPhotoBinding;
import com.dalrera.quyin.model.config.ActivityConst;
import com.dalrera.quyin.model.utils.BitmapUtil;
import com.dalrera.quyin.model.utils.FileUtil;
import com.dalrera.quyin.ui.listener.OnClipFrameReadyListener;
import com.dalrera.quyin.ui.view.widget.ImageClipView;

public class ClipPhotoActivity extends BaseActivity implements View.OnTouchListener {

    private static final String TAG = "ClipPhotoActivity";
    private ActivityClipPhotoBinding binding;

    /**
     * Live transform of the image view; savedMatrix holds a snapshot taken at gesture start so
     * each move is computed from it rather than piling up on the previous move.
     */
    private Matrix matrix = new Matrix();
    private Matrix savedMatrix = new Matrix();
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    /**
     * Gesture state (NONE, DRAG or ZOOM) set by down and up events and read on ACTION_MOVE.
     */
    private int mode = NONE;
    private PointF start = new PointF();
    private PointF mid = new PointF();
    /**
     * Finger distance when the second finger went down; it is the denominator of the pinch ratio.
     */
    private float oldDist = 1f;
    private Bitmap bitmap;
    private Bitmap newBitmap;
    private Bitmap finalBitmap;
    private String filePath;
    private ImageClipView clipView;
    private float fixedScale;

    /**
     * Top-left corner and side length of the clip frame, filled in only when the frame listener
     * fires; until then all three are zero.
     */
    private float clipX;
    private float clipY;
    private int clipLength;
    private int newLength;
    private Intent returnIntent;
    private float[] matrixValues;

    /**
     * Image bounds in view coordinates, recomputed from matrix values before every touch event and
     * on confirm.
     */
    private float startMatrixX;
    private float startMatrixY;
    private float endMatrixX;
    private float endMatrixY;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setupView, which reads its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_clip_photo);
        setupView();
    }

    private void setupView() {
        clipView = new ImageClipView(this);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        param.addRule(RelativeLayout.CENTER_VERTICAL);
        binding.fatherLayout.addView(clipView, param);
        returnIntent = new Intent();
        filePath = getIntent().getStringExtra("image_path");
        // A missing path or a failed load finishes the activity, and the touch and frame listeners
        // are then never registered; the title text lines below still run.
        if (filePath != null) {
            bitmap = FileUtil.getFileBitmap(filePath);
        }
        if (bitmap != null) {
            binding.image.setImageBitmap(bitmap);
            binding.image.setScaleType(ImageView.ScaleType.MATRIX);

            initClick();
        } else {
            finish();
        }
        binding.include.titleName.setText("图片裁剪");
        binding.include.btnPositive.setText("使用");
        // Buffer reused by every matrix.getValues call in this class.
        matrixValues = new float[9];
    }

    private void initClick() {
        binding.image.setOnTouchListener(this);
        clipView.setOnClipFrameReadyListener(new OnClipFrameReadyListener() {
            @Override
            public void onReady(float xPosition, float yPostion, int length) {
                clipX = xPosition; // 裁剪框
                clipY = yPostion;
                clipLength = length;

                Log.i(TAG, "-----xPosition-------" + xPosition);
                Log.i(TAG, "-----yPostion-------" + yPostion);
                Log.i(TAG, "-----clipLength-------" + clipLength);
                // Center of the square frame, e.g. clipX 50, clipY 200, clipLength 300 gives (200,
                // 350); halves stay exact for an odd clipLength.
                float newX = clipX + clipLength / 2f;
                float newY = clipY + clipLength / 2f;
                int bitmapWidth = bitmap.getWidth();
                int bitmapHeight = bitmap.getHeight();
                // Scale so the short side fills the frame: a 1000x500 bitmap with a 300 frame
                // takes the height branch, 300/500 = 0.6, giving a 600x300 image.
                float scaleX = clipLength * 1.0f / bitmapWidth;
                //都放大；哪个短就按照哪个方向的为准
                if (bitmapWidth > bitmapHeight) {
                    scaleX = clipLength * 1.0f / bitmapHeight;
                }
                Log.i(TAG, "-----原始的---scale--X---" + scaleX);
                Log.i(TAG, "----原始的----scale--y---" + scaleX);
                // Center of the scaled image before translation; the y value also adds the
                // overlay's top offset in its parent.
                float imageNewX1 = bitmapWidth * scaleX / 2; // 新图中点坐标0点0的坐标
                float imageNewY1 = clipView.getY() + bitmapHeight * scaleX / 2;
                // Scale first, then translate, so the translation moves the scaled image center
                // onto the frame center; postScale multiplies into whatever the matrix already
                // holds.
                matrix.postScale(scaleX, scaleX);
                fixedScale = scaleX; // 裁剪框确定后的缩放比例
                matrix.postTranslate(newX - imageNewX1, newY - imageNewY1); // 平移到裁剪
                binding.image.setImageMatrix(matrix);
            }
        });
        binding.include.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(); // 直接结束
            }
        });

        binding.include.btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same bounds calculation as getNewestMatrix: a view edge mapped through the scale
                // and translation entries only.
                matrix.getValues(matrixValues);
                float mscale_x = matrixValues[Matrix.MSCALE_X];
                float mtrans_x = matrixValues[Matrix.MTRANS_X];
                float mscale_y = matrixValues[Matrix.MSCALE_Y];
                float mtrans_y = matrixValues[Matrix.MTRANS_Y];

                //记录初始位置
                startMatrixX = binding.image.getX() * mscale_x + 1 * mtrans_x;
                startMatrixY = binding.image.getY() * mscale_y + 1 * mtrans_y;

                endMatrixX = (binding.image.getX() + bitmap.getWidth()) * mscale_x + 1 * mtrans_x;
                endMatrixY = (binding.image.getY() + bitmap.getHeight()) * mscale_y + 1 * mtrans_y;
                try {
                    // The result is the source redrawn with the matrix scale; the crop in the
                    // full-cover branch treats its pixel origin as lying at startMatrixX and
                    // startMatrixY.
                    newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                    // 图片和裁剪框没有重叠
                    if (startMatrixX > clipX + clipLength
                            || endMatrixX < clipX
                            || startMatrixY > clipY + clipLength
                            || endMatrixY < clipY)
                    {
                        Toast.makeText(ClipPhotoActivity.this, "请将图片缩放或移动后，填满裁剪区域", Toast.LENGTH_LONG).show();
                        Log.i(TAG, "-----超出范围了-----:  ");

                    } else if (startMatrixX >= clipX && // 整个图片在框框范围之内；图片小，整个都在里面；
                            endMatrixX <= clipX + clipLength &&
                            startMatrixY >= clipY &&
                            endMatrixY <= clipY + clipLength) {
                        Log.i(TAG, "-----全部在框框范围内-----:  ");
                        // Image smaller than the frame: keep the centered square of the short
                        // side, e.g. 600x400 gives newLength 400 starting at x 100.
                        if (newBitmap.getWidth() > newBitmap.getHeight()) {
                            newLength = newBitmap.getHeight();
                            finalBitmap = Bitmap.createBitmap(newBitmap, (newBitmap.getWidth() - newBitmap.getHeight()) / 2, 0, newLength, newLength);
                        } else {
                            newLength = newBitmap.getWidth();
                            finalBitmap = Bitmap.createBitmap(newBitmap, 0, (newBitmap.getHeight() - newBitmap.getWidth()) / 2, newLength, newLength);
                        }
                        backToUserCenter(finalBitmap);
                    } else if (startMatrixX <= clipX && // 整个图片放大后，全覆盖了裁剪框；没有空白区域，就只处理正框框里面的图片
                            endMatrixX >= clipX + clipLength &&
                            startMatrixY <= clipY &&
                            endMatrixY >= clipY + clipLength) {
                        Log.i(TAG, "-----整个图片缩放后完全覆盖裁剪框---:  ");
                        // Image covers the frame: cut a clipLength square at the frame's offset
                        // inside the image, e.g. clipX 50 with startMatrixX -100 starts at x 150.
                        newLength = clipLength;
                        Log.i(TAG, "-----x-----:  " + (int) clipX);
                        Log.i(TAG, "-----width-----:  " + newLength);
                        Log.i(TAG, "----bitmap.width()-----:  " + newBitmap.getWidth());

                        finalBitmap = Bitmap.createBitmap(newBitmap, (int) (clipX - startMatrixX),
                                (int) (clipY - startMatrixY), newLength, newLength);
                        Log.i(TAG, "----调整出的问题-----:  ");
                        backToUserCenter(finalBitmap); // 传回usercenter
                    } else { // 有空白的地方，提示用户调整图片
                        Toast.makeText(ClipPhotoActivity.this, "请将图片缩放或移动后，填满裁剪区域", Toast.LENGTH_LONG).show();
                        Log.i(TAG, "-----边边角角的选区就不处理了-----:  ");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i(TAG, "----Exception------:  " + e.getMessage());
                    // 12290：裁剪失败
                    returnIntent.putExtra(ActivityConst.EXTRA_KEY_STATUS_CLIP, ActivityConst.STATUS_CLIPED_ERROR);
                    setResult(ActivityConst.RESULT_CODE_CLIP, returnIntent);
                    finish();
                }

            }
        });
    }

    /**
     * Compresses and stores the crop, sets the success status under RESULT_CODE_CLIP and closes
     * the screen.
     */
    private void backToUserCenter(Bitmap clipBitmap) {
        FileUtil.setUserClipedHeadBitmap(BitmapUtil.compressBitmap(clipBitmap));
        // 12289：裁剪成功
        returnIntent.putExtra(ActivityConst.EXTRA_KEY_STATUS_CLIP, ActivityConst.STATUS_CLIPED_SUCCESS);
        setResult(ActivityConst.RESULT_CODE_CLIP, returnIntent);
        finish(); // 使用的时候也要结束
    }

    /**
     * Logs the mapped image rectangle, the frame values and the stored bounds; it changes no
     * state.
     */
    private void checkBorderAndCenterWhenScale() {
        RectF rect = getMatrixRectF();
        Log.i(TAG, "----------clipX--------" + clipX);
        Log.i(TAG, "----------clipY--------" + clipY);
        Log.i(TAG, "----------clipLength--------" + clipLength);
        Log.i(TAG, "----------rect----width----" + rect.width());
        Log.i(TAG, "----------rect----height----" + rect.height());
        Log.i(TAG, "----------left---left-----" + rect.left);
        Log.i(TAG, "----------rect----right----" + rect.right);
        Log.i(TAG, "----------rect---rigtopht-----" + rect.top);
        Log.i(TAG, "----------rect-----bottom---" + rect.bottom);
        Log.i(TAG, "---------startMatrixX---" + startMatrixX);
        Log.i(TAG, "---------startMatrixY---" + startMatrixY);
        Log.i(TAG, "---------endMatrixY---" + endMatrixY);
        Log.i(TAG, "---------endMatrixY---" + endMatrixY);
    }

    /**
     * 获得图片放大缩小以后的位置和大小
     */
    private RectF getMatrixRectF() {
        // Maps the drawable's intrinsic bounds through the current matrix into view coordinates;
        // with no drawable the rectangle stays all zero.
        RectF rect = new RectF();
        Drawable d = binding.image.getDrawable();
        if (null != d) {
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(rect);
        }
        return rect;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageView view = (ImageView) v; // get the touched view
        // Refreshes the stored bounds from the matrix before the event is handled.
        getNewestMatrix();
        // Masking drops the pointer index so multi-touch events match the plain action constants.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // The snapshot taken here is the base for every ACTION_MOVE of this drag.
                savedMatrix.set(matrix); // 初次触摸图片；获取到保存下来的最新矩阵；
                start.set(event.getX(), event.getY()); // 保存初始手指位置
                mode = DRAG; // first finger down only
                break;
            case MotionEvent.ACTION_UP:
            // Lifting either finger ends the gesture; a finger left on the screen does not drag
            // until a new ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                break;
            case MotionEvent.ACTION_MOVE: // 经过并移动
                if (mode == DRAG) {  // handle drag
                    // Reset to the gesture-start matrix so the offset from start is applied once,
                    // not added again on each move.
                    matrix.set(savedMatrix); // 将已经存在的矩阵应用到新图的矩阵上去
                    RectF dragRect = getMatrixRectF();
                    float moveX = event.getX() - start.x; // change in x
                    // Clamping depends only on the sign of the total move: e.g. left 20, clipX 50
                    // and a move of +40 reaches 60 > 50, so moveX becomes 30 and the left edge
                    // stops on the frame edge.
                    if (event.getX() - start.x > 0f) { // the pictures need to move to the right
                        if (dragRect.left + (event.getX() - start.x) > clipX) { // need to fix
                            moveX = clipX - dragRect.left;
                        }
                    } else { // the pictures need to move to the left
                        // Moving left stops once the right edge would pass inside the frame's
                        // right side.
                        if (dragRect.right + (event.getX() - start.x) < clipX + clipLength) { // need to fix
                            moveX = clipX + clipLength - dragRect.right;
                        }
                    }
                    float moveY = event.getY() - start.y; // change in y
                    if (event.getY() - start.y > 0f) {// the pictures need to move downward
                        if (dragRect.top + (event.getY() - start.y) > clipY) { // need to fix
                            moveY = clipY - dragRect.top;
                        }
                    } else {// the pictures need to move upward
                        // Same rule vertically: the bottom edge may not rise above the frame's
                        // bottom side.
                        if (event.getY() - start.y < 0f
                                && dragRect.bottom + event.getY() - start.y < clipY + clipLength) { // need to fix
                            moveY = clipY + clipLength - dragRect.bottom;
                        }
                    }
                    matrix.postTranslate(moveX, moveY); // 在已有的moveX和moveY操作上，再做平移操作
                    view.setImageMatrix(matrix);
                } else if (mode == ZOOM) {// pinch zooming
                    float newDist = spacing(event); // 两只手指的距离
                    // Distances of 10 px or less are skipped to keep the ratio from blowing up.
                    if (newDist > 10f) {
                        // Ratio against the start distance applied to savedMatrix, so fingers
                        // spread from 100 to 150 px give a total scale of 1.5 for the gesture; no
                        // limit is applied.
                        float tScale = newDist / oldDist; // 缩放比例
                        matrix.set(savedMatrix);

                        // 以裁剪框中心为缩放中心
                        matrix.postScale(tScale, tScale, clipX + clipLength / 2, clipY + clipLength / 2);
                        view.setImageMatrix(matrix);

                        Log.i(TAG, "-----------------------------------------------------------------");
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Zoom starts only when the two fingers are more than 10 px apart; otherwise the
                // previous mode stays.
                oldDist = spacing(event);
                if (oldDist > 10f) {
                    savedMatrix.set(matrix);
                    midPoint(mid, event);
                    mode = ZOOM;
                }
                break;
        }
        // Consuming ACTION_DOWN is what keeps later move and up events coming to this listener.
        return true; // indicate event was handled
    }

    /**
     * Same calculation as getNewestMatrix, storing the image bounds into the four fields.
     */
    private void getNewMatrixXY() {
        matrix.getValues(matrixValues);
        float mscale_x = matrixValues[Matrix.MSCALE_X];
        float mtrans_x = matrixValues[Matrix.MTRANS_X];
        float mscale_y = matrixValues[Matrix.MSCALE_Y];
        float mtrans_y = matrixValues[Matrix.MTRANS_Y];
        //记录初始位置
        startMatrixX = binding.image.getX() * mscale_x + 1 * mtrans_x;
        startMatrixY = binding.image.getY() * mscale_y + 1 * mtrans_y;

        endMatrixX = (binding.image.getX() + bitmap.getWidth()) * mscale_x + 1 * mtrans_x;
        endMatrixY = (binding.image.getY() + bitmap.getHeight()) * mscale_y + 1 * mtrans_y;
    }

    /**
     * Pre-translates by the target point, scales around the given center and returns the resulting
     * translation entries; it changes the shared matrix.
     */
    protected PointF scaleByPoint(float targetPointX, float targetPointY, float scaleCenterX, float scaleCenterY, float scale) {
        matrix.preTranslate(targetPointX, targetPointY);
        matrix.postScale(scale, scale, scaleCenterX, scaleCenterY);
        float[] pointPosition = new float[9];
        matrix.getValues(pointPosition);
        return new PointF(pointPosition[Matrix.MTRANS_X], pointPosition[Matrix.MTRANS_Y]);
    }

    /**
     * 检测当拖动的时候，没有空白区域
     */
    private boolean canVerticalDrag() {
        // True when the image spans the frame vertically, so a vertical drag leaves no blank rows.
        return startMatrixY <= clipY && endMatrixY >= clipY + clipLength;
    }

    /**
     * 检测偏移位置，只有图片超出了剪切框才能移动
     */
    private boolean canMoveLeft(float moveX) {
        // A rightward or zero move is always allowed; a leftward move only while the right edge is
        // still past the frame's right side.
        return !(moveX < 0) || endMatrixX > clipX + clipLength;
    }

    private void getNewestMatrix() {
        matrix.getValues(matrixValues);
        float mscale_x = matrixValues[Matrix.MSCALE_X];
        float mtrans_x = matrixValues[Matrix.MTRANS_X];
        float mscale_y = matrixValues[Matrix.MSCALE_Y];
        float mtrans_y = matrixValues[Matrix.MTRANS_Y];
        //记录初始位置
        startMatrixX = binding.image.getX() * mscale_x + 1 * mtrans_x;
        startMatrixY = binding.image.getY() * mscale_y + 1 * mtrans_y;

        endMatrixX = (binding.image.getX() + bitmap.getWidth()) * mscale_x + 1 * mtrans_x;
        endMatrixY = (binding.image.getY() + bitmap.getHeight()) * mscale_y + 1 * mtrans_y;
    }

    /**
     * Euclidean distance between pointers 0 and 1; it is called only while two pointers are down.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Writes the average of the two pointer positions into the given point.
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

}

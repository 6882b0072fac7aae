/*
 * A RelativeLayout that draws a plus sign from two thin colored ImageViews centered in it, with a
 * plain Button stacked above them to take clicks. Every constructor ends in init, which reads the
 * plus color from XML attributes (white by default) and then builds the children in a fixed order.
 * The bar sizes cannot be known at construction, so measureView waits for the first pre-draw pass,
 * reads the measured height and resizes both bars from it. Click listeners set on this layout are
 * handed to the inner Button.
 */
package com.dalrera.quyin.ui.view.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalrera.quyin.R;
import com.dalrera.quyin.model.utils.ResourcesUtils;
import com.dalrera.quyin.model.utils.ViewUtil;

public class AddButton extends RelativeLayout {

    private final String TAG = "AddButton";

    private RelativeLayout.LayoutParams horizontalParm;
    private RelativeLayout.LayoutParams verticalParam;
    private Button btn;
    private ImageView horizontalView;
    private ImageView verticalView;
    //控件的实际宽度和高度
    private int width,height;
    private int addColor;

    public AddButton(@NonNull Context context) {
        this(context, null);
    }

    public AddButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddButton(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    /**
     * The one-, two- and three-argument constructors build the same way through the
     * three-argument one, which this one (API 21 and up only) matches: it reads attributes and
     * builds the children.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AddButton(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context,attrs);
    }

    /**
     * Must run after super so the layout can accept children; setLayout then uses the color read
     * here.
     */
    private void init(Context context,AttributeSet attrs) {
        // Recycled right after reading, as TypedArray instances must be returned once used.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AddButton);
        addColor = a.getInt(0, ResourcesUtils.getColor(R.color.white));
        a.recycle();
        setLayout(context);
    }

    /**
     * The bars are added before the button, so the button is drawn over them and gets the touches
     * in that area.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN) private void setLayout(Context context){
        horizontalView = new ImageView(context);
        horizontalView.setScaleType(ImageView.ScaleType.FIT_XY);
        horizontalParm = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        horizontalParm.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(horizontalView,horizontalParm);

        verticalView = new ImageView(context);
        verticalView.setScaleType(ImageView.ScaleType.FIT_XY);
        verticalParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        verticalParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(verticalView,verticalParam);

        btn = new Button(context);
        addView(btn);
        btn.setBackgroundResource(R.drawable.btn_transparent_selector);

        // Applied only after both bars exist, since setAddColor touches each of them.
        setAddColor(addColor);

        measureView();
    }

    /**
     * Redirects the listener to the inner Button, which sits over the bars and receives the taps.
     */
    @Override public void setOnClickListener(@Nullable OnClickListener l) {
        btn.setOnClickListener(l);
    }


    /**
     * 设置加号颜色
     * @param color 颜色
     */
    public void setAddColor(int color){
        horizontalView.setBackgroundColor(color);
        verticalView.setBackgroundColor(color);
    }

    /**
     * 获取View宽度和高度，确定加号大小
     */
    public void measureView(){
        //获取以像素为单位的宽度和高度
        ViewTreeObserver vto = this.getViewTreeObserver();
        // Runs once the view is measured and about to draw, when getMeasuredHeight is valid; each
        // call adds a new listener.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed first so the resize runs once per registration; setting layout params
                // below triggers another layout and draw, which would otherwise call this again.
                AddButton.this.getViewTreeObserver().removeOnPreDrawListener(this);
                height = AddButton.this.getMeasuredHeight();
                width = AddButton.this.getMeasuredWidth();

                //加号长度和宽度
                horizontalParm.width = (int) (height*0.38);
                horizontalParm.height = ViewUtil.dip2px(2);

                verticalParam.width = ViewUtil.dip2px(2);
                verticalParam.height = (int) (height*0.38);

                horizontalView.setLayoutParams(horizontalParm);
                verticalView.setLayoutParams(verticalParam);

                // Returning true lets the current draw go ahead; the new sizes show after the
                // layout that setLayoutParams requests.
                return true;
            }
        });
    }



}

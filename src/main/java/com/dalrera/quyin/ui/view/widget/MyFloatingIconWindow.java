/*
 * Shows a small draggable icon as an overlay window that the user can move anywhere and that snaps
 * to the left or right screen edge on release. Touch events move the shared window layout params,
 * which are pushed to the window manager on every move and on release, while a tap goes to the
 * listener set with setOnFloatingWindowIconClick. The icon background switches between a
 * left-edge, right-edge and large image depending on where it sits. show resets the icon to the
 * left edge, a third of the way down, before adding it.
 */
package com.dalrera.quyin.ui.view.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.dalrera.quyin.R;
import com.dalrera.quyin.model.manager.FloatWindowManager;
import com.dalrera.quyin.ui.listener.OnFloatingIconWindowListener;

public class MyFloatingIconWindow extends MyFloatingWindow {
    private static final String TAG=MyFloatingIconWindow.class.getSimpleName();
    /**
     * Static, so every instance shares it; it stays zero until the first ACTION_DOWN copies the
     * content view's width into it, and the edge snapping uses it after that.
     */
    private static int floatingIconWidth;
    /**
     * Raw screen coordinates of the last touch point; ACTION_DOWN sets them and each ACTION_MOVE
     * replaces them, so the next move adds only its own delta.
     */
    private float startx;
    private float starty;
    private OnFloatingIconWindowListener clickListener;
    private ImageButton iconBtn;
    public MyFloatingIconWindow(Context context) {
        super(context);
        // The layout has to be inflated before setupView, which looks the button up inside it.
        setContentView(R.layout.layout_floating_icon);
        setupView();
    }
    private void setupView(){
        iconBtn=(ImageButton)getViewById(R.id.btn_floating_icon);
        iconBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The stored listener is called with no null check, so
                // setOnFloatingWindowIconClick has to be called before the icon can be tapped.
                clickListener.onClick();
            }
        });
        iconBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false below leaves every event unconsumed, so the button's own click
                // handling still runs alongside the dragging.
                switch(event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        MyFloatingIconWindow.this.startx=event.getRawX();
                        MyFloatingIconWindow.this.starty=event.getRawY();
                        if(floatingIconWidth==0){
                            floatingIconWidth=MyFloatingIconWindow.this.contentView.getWidth();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        float endx=event.getRawX();
                        // Snaps to the nearer edge by the release point: on a 1080 px screen with
                        // a 120 px icon, releasing at raw x 700 gives 700 > 540, so x becomes 1080
                        // - 120 = 960, while releasing at 400 puts it at 0.
                        if(endx>getScreenWidth()/2){
                            MyFloatingIconWindow.this.layoutParams.x=getScreenWidth()-floatingIconWidth;
                            MyFloatingIconWindow.this.iconBtn.setBackgroundResource(R.drawable.floating_icon_right);
                        }else{
                            MyFloatingIconWindow.this.layoutParams.x=0;
                            MyFloatingIconWindow.this.iconBtn.setBackgroundResource(R.drawable.floating_icon_left);
                        }
                        FloatWindowManager.getInstance().getWindowManager().updateViewLayout(MyFloatingIconWindow.this, MyFloatingIconWindow.this.layoutParams);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float newx=event.getRawX();
                        float newy=event.getRawY();
                        // Offsets are measured from the previous event, not from ACTION_DOWN: with
                        // start 100 and a move to 130, x grows by 30 and start becomes 130.
                        float offsetx=newx-MyFloatingIconWindow.this.startx;
                        float offsety=newy-MyFloatingIconWindow.this.starty;
                        MyFloatingIconWindow.this.layoutParams.x=(int) (MyFloatingIconWindow.this.layoutParams.x+offsetx);
                        MyFloatingIconWindow.this.layoutParams.y=(int) (MyFloatingIconWindow.this.layoutParams.y+offsety);
                        // Shows the large image once the finger is farther from the left edge than
                        // one icon width, and the left-edge image while it is still within that
                        // width.
                        if(newx>floatingIconWidth){
                            MyFloatingIconWindow.this.iconBtn.setBackgroundResource(R.drawable.floating_icon_big);
                        }else{
                            MyFloatingIconWindow.this.iconBtn.setBackgroundResource(R.drawable.floating_icon_left);
                        }
                        FloatWindowManager.getInstance().getWindowManager().updateViewLayout(MyFloatingIconWindow.this, MyFloatingIconWindow.this.layoutParams);
                        MyFloatingIconWindow.this.startx=newx;
                        MyFloatingIconWindow.this.starty=newy;
                        break;
                    default:break;
                }
                return false;
            }
        });
    }
    @Override
    protected void initData() {
        super.initData();
        this.layoutParams.width=WindowManager.LayoutParams.WRAP_CONTENT;
        this.layoutParams.height=WindowManager.LayoutParams.WRAP_CONTENT;
        // Left/top gravity makes layoutParams.x and y offsets from the screen's top-left corner,
        // which the drag and snap arithmetic depend on.
        this.layoutParams.gravity=Gravity.LEFT|Gravity.TOP;
        this.layoutParams.flags=WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

    }
    @Override
    public void show() {
        this.layoutParams.gravity=Gravity.LEFT|Gravity.TOP;
        this.layoutParams.x=0;
        // Starts flush with the left edge a third of the way down, matching the left-edge
        // background set next.
        this.layoutParams.y=getScreenHeight()/3;
        this.iconBtn.setBackgroundResource(R.drawable.floating_icon_left);
        super.show();
    }

    public void setOnFloatingWindowIconClick(OnFloatingIconWindowListener listener){
        this.clickListener=listener;
    }
}

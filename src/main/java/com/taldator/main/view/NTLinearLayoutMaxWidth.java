/*
 * Lays out its children horizontally with a menu child on the left, and opens or closes that menu
 * by scrolling the whole content sideways with horizontal swipes. dispatchTouchEvent records where
 * a gesture starts and, on each move, uses the current mode to decide whether the swipe is a drag
 * for this layout. Accepted drag steps go to scrollEvent, which moves the content bit by bit, and
 * on release handleTouchUpEvent snaps the menu fully open or closed. open and close set the scroll
 * offset, the mode and the open flag together, so after them the mode tells which swipe direction
 * the next gesture may drag in. A bitmap passed to setFloatView is drawn above all children.
 */
package com.taldator.main.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.taldator.main.R;
import com.taldator.main.util.DensityUtils;

/**
 * Horizontal layout with a left menu that is opened or closed by scrolling the content.
 */
public class NTLinearLayoutMaxWidth extends LinearLayout {

    /**
     * In EDIT mode no move is treated as a drag; close sets HIDE and open sets SHOW, and these two
     * decide the allowed swipe direction.
     */
    public static final int MODE_GROUP_EDIT = 0;
    public static final int MODE_GROUP_HIDE = 1;
    public static final int MODE_GROUP_SHOW = 2;

    private int mode = MODE_GROUP_SHOW;

    /**
     * Width of the menu child, refreshed on every measure pass; both the halfway snap point and
     * the drag limit in scrollEvent are based on it.
     */
    private int leftMenuWidth;
    /**
     * Raw X of the gesture's ACTION_DOWN, kept for the whole gesture to measure total travel,
     * unlike dispatchDownX which moves with every drag step.
     */
    private int originDownX;

    private int dispatchDownX;
    private int dispatchDownY;

    private boolean isIntercept;
    /**
     * True from the first accepted drag move until ACTION_UP; only then does the release snap the
     * menu.
     */
    private boolean isDraging;

    private Bitmap mFloatView; // float view
    private RectF mBitmapRect; // image bitmap rect
    private boolean isSaved; // canvas status

    private boolean mIsMenuOpen = true; //default open menu

    private OnNTLinearLayoutMenuToggle mMenuToggleListener;

    public NTLinearLayoutMaxWidth(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NTLinearLayoutMaxWidth(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NTLinearLayoutMaxWidth(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void setLeftMenuWidth(int w) {
        leftMenuWidth = w;
    }

    public int getMenuWidth() {
        return leftMenuWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The width is read before super.onMeasure measures the children in this pass, so it is
        // the width from the previous pass; any value from setLeftMenuWidth is overwritten here
        // each time.
        View nomalGroupList = this.findViewById(R.id.max_linear_layout_menu);
        leftMenuWidth = nomalGroupList.getMeasuredWidth();

        int[] screenWidthAndHeight = DensityUtils.getScreenWidthAndHeight(getContext());
        // Whatever width the parent allows, this layout is limited to at most the screen width.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(screenWidthAndHeight[0],
            MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:

                dispatchDownX = (int) ev.getRawX();
                dispatchDownY = (int) ev.getRawY();

                originDownX = (int) ev.getRawX();
                break;

            case MotionEvent.ACTION_MOVE:

                // Positive dx means the finger moved left since the last recorded point.
                final float dx = dispatchDownX - ev.getRawX();

                float moveX = Math.abs(dx);
                float moveY = Math.abs(dispatchDownY - ev.getRawY());

                // A mostly horizontal move is a drag when it goes right in HIDE mode, or left in
                // SHOW mode. Other moves, and all moves in EDIT mode, go to the children.
                if (moveX > moveY) {//only horizontal moves

                    if (mode == MODE_GROUP_HIDE) {

                        // The handler's own result is returned, so the super call at the end of
                        // this method is skipped for this event.
                        return handleTouchModeGroupEdit(ev, dx);

                    } else if (mode == MODE_GROUP_SHOW) {

                        return handleTouchModeGroupShow(ev, dx);
                    }
                }

                break;

            case MotionEvent.ACTION_UP:

                if (isDraging) {// draging
                    // Only a gesture that actually dragged snaps; taps and vertical moves leave
                    // the menu where it is.
                    handleTouchUpEvent(ev);
                }

                isDraging = false;
                isIntercept = false;
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    private void handleTouchUpEvent(MotionEvent ev) {

        // Travel is measured from the gesture's start rather than from the last step, and its
        // direction is ignored.
        int dx = (int) ev.getRawX();
        int deltaX = Math.abs(originDownX - dx);

        if (mode == MODE_GROUP_SHOW) {
            // Example: with a 300 px menu the threshold is 150, so a 160 px swipe in SHOW mode
            // closes the menu, while 100 px springs back open.
            if (deltaX >= leftMenuWidth / 2) {// close left menu

                closeMenu();

            } else {// open left menu

                openMenu();
            }

        } else if (mode == MODE_GROUP_HIDE) {

            // In HIDE mode the same threshold works the other way: 150 px or more opens, anything
            // less scrolls back to the closed offset.
            if (deltaX >= leftMenuWidth / 2) { // open left menu

                openMenu();

            } else {// close left menu

                closeMenu();
            }
        }
    }

    private void closeMenu() {
        close();
        callBack();
    }

    /**
     * close leftMenu and not callback
     */
    private void close() {
        // Scrolling by the full menu width moves the menu out past the left edge.
        scrollTo(leftMenuWidth, 0);
        mode = MODE_GROUP_HIDE;
        mIsMenuOpen = false;
    }

    private void callBack() {
        if (mMenuToggleListener != null) {
            // The listener receives the new state: true after openMenu and false after closeMenu.
            mMenuToggleListener.toggle(mIsMenuOpen);
        }
    }

    private void openMenu() {
        open();
        callBack();
    }

    /**
     * open leftMenu and not callback
     */
    private void open() {
        scrollTo(0, 0);
        mode = MODE_GROUP_SHOW;
        mIsMenuOpen = true;
    }

    private boolean handleTouchModeGroupShow(MotionEvent ev, final float dx) {
        // A rightward or zero move in SHOW mode is not a drag and goes on to the children.
        if (dx <= 0) {

            isIntercept = false;
            isDraging = false;

            return super.dispatchTouchEvent(ev);

        } else if (dx > 0) {// left handler

            isIntercept = true;
            isDraging = true;

            scrollEvent(ev);

            return true;
        }

        return super.dispatchTouchEvent(ev);
    }

    private boolean handleTouchModeGroupEdit(MotionEvent ev, final float dx) {
        // In HIDE mode only a rightward move (negative dx) is a drag; the event is then consumed
        // and not passed to the children.
        if (dx < 0) {// right handler

            isIntercept = true;
            isDraging = true;

            scrollEvent(ev);

            return true;

        } else if (dx >= 0) {

            isIntercept = false;
            isDraging = false;

            return super.dispatchTouchEvent(ev);
        }

        return super.dispatchTouchEvent(ev);
    }

    private void scrollEvent(MotionEvent ev) {

        int dx;
        int deltaX;//ACTION_DOWN to current x

        // dx is measured from the last step, so each call scrolls only by the new movement; for
        // example, a down at 500 followed by moves to 480 and 470 scrolls by 20 and then by 10.
        dx = (int) (dispatchDownX - ev.getRawX());

        float moveX = Math.abs(dx);
        float moveY = Math.abs(dispatchDownY - ev.getRawY());

        if (moveX > moveY) {

            deltaX = (int) (originDownX - ev.getRawX());

            if (mode == MODE_GROUP_HIDE) {

                // Rightward steps move the content back toward offset 0 while the total travel
                // from the down point stays within the menu width.
                if (dx < 0 && Math.abs(deltaX) <= leftMenuWidth) {
                    scrollBy(dx, 0);
                }
            }

            if (mode == MODE_GROUP_SHOW) {

                int currX = (int) ev.getRawX();

                // Leftward steps push the content further left only while the total travel is
                // under the menu width.
                if (dx > 0 && Math.abs(currX - originDownX) < leftMenuWidth) {
                    scrollBy(dx, 0);
                }
            }

            // Resetting the step origin here makes the next dx incremental; without it, each step
            // would add the whole distance again.
            dispatchDownX = (int) ev.getRawX();
            dispatchDownY = (int) ev.getRawY();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts here, because drags are taken over in dispatchTouchEvent before
        // children see the move.
        return false;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the bitmap lands on top of them.
        super.dispatchDraw(canvas);

        if (mFloatView != null) {

            if (!isSaved) {
                canvas.save();
                isSaved = true;
            }

            // Drawn unscaled with its top-left corner at the rect's left and top; the rect's other
            // edges are not used.
            canvas.drawBitmap(mFloatView, mBitmapRect.left, mBitmapRect.top, null);
            canvas.restore();
            isSaved = false;

        } else if (isSaved) {

            canvas.restore();
            isSaved = false;
        }

    }

    public void setFloatView(Bitmap bitmap, RectF rect) {

        this.mFloatView = bitmap;
        this.mBitmapRect = rect;

        // Redraws so that the new bitmap appears; a null bitmap stops it from being drawn.
        invalidate();
    }

    public boolean isMenuOpen() {
        return mIsMenuOpen;
    }

    public void setMenuToggleListener(OnNTLinearLayoutMenuToggle l) {
        this.mMenuToggleListener = l;
    }

    public void toggle() {
        if (mIsMenuOpen) {
            closeMenu();
        } else {
            openMenu();
        }
    }

    /**
     * Same switch as toggle, but the listener is not told.
     */
    public void toggleNoCallBack() {
        if (mIsMenuOpen) {
            close();
        } else {
            open();
        }
    }

    public interface OnNTLinearLayoutMenuToggle {
        void toggle(boolean isOpen);
    }
}

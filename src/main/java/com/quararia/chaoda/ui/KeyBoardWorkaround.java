/*
 * Resizes the activity's content child so it follows the window's visible area, checked on every
 * global layout pass of the decor view. The first pass records the visible width and height and
 * sets a baseline. Later passes compare the new visible height with the last one. A height equal
 * to the first width is treated as a rotation and swaps the sizes; a return to the first height
 * swaps them back. Otherwise a change of more than 200 pixels counts as the keyboard showing or
 * hiding.
 */
package com.quararia.chaoda.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

public class KeyBoardWorkaround {
  private final String TAG = "KeyBoardWorkaround";
  //视图树
  private View rootView;
  //根视图当前可见高度
  private int rootViewVisibleHeight;
  //状态栏高度
  private int statusBarHeight;
  //是否已经初始化
  private boolean hasInit = false;
  private int initHeight;
  private int initWidth;
  private boolean hasRotate = false;
  private FrameLayout.LayoutParams frameLayoutParams;

  public void solve(Activity mActivity) {
    rootView = mActivity.getWindow().getDecorView();
    // The status bar height is added back to the measured visible height when the content is
    // resized.
    int status_bar_height = mActivity.getResources().getIdentifier(
            "status_bar_height", "dimen", "android"
    );
    statusBarHeight = mActivity.getResources().getDimensionPixelSize(status_bar_height);

    //获取到内容的顶层父布局的layout参数，设置高度
    FrameLayout content = mActivity.findViewById(android.R.id.content);
    View mChildOfContent = content.getChildAt(0);
    frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();

    rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
      Rect r = new Rect();

      //获取整个应用可见区域大小
      rootView.getWindowVisibleDisplayFrame(r);

      int usableHeightNow = r.height();

      // hasInit flips only once, so initHeight and initWidth keep the first pass's frame.
      if (!hasInit) {
        initHeight = r.height();
        initWidth = r.width();
        hasInit = !hasInit;
      }

      // A zero baseline means no earlier pass; it is filled in and nothing is resized.
      if (rootViewVisibleHeight == 0) {
        rootViewVisibleHeight = usableHeightNow;
        return;
      }

      //应用可见区域和之前一样，直接返回
      if (rootViewVisibleHeight == usableHeightNow) {
        return;
      }
      //可见高度等于初始宽度，说明屏幕发生了旋转，宽高互换

      if (usableHeightNow == initWidth) {
        rootViewVisibleHeight = usableHeightNow;

        frameLayoutParams.height = initWidth;
        frameLayoutParams.width = initHeight;
        mChildOfContent.requestLayout();

        hasRotate = true;
        return;
      }

      // This branch sets the sizes back when the visible height returns to the first height.
      if (hasRotate && usableHeightNow == initHeight) {
        rootViewVisibleHeight = usableHeightNow;

        frameLayoutParams.height = initHeight;
        frameLayoutParams.width = initWidth;
        mChildOfContent.requestLayout();

        hasRotate = false;
        return;
      }

      //虚拟键盘弹起
      if (rootViewVisibleHeight - usableHeightNow > 200) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
          frameLayoutParams.height = usableHeightNow + statusBarHeight;
        } else {
          frameLayoutParams.height = usableHeightNow;
        }
        mChildOfContent.requestLayout();
        rootViewVisibleHeight = usableHeightNow;
      }
      //虚拟键盘隐藏
      else if (usableHeightNow - rootViewVisibleHeight > 200) {
        // Hiding restores the first recorded height rather than the current one.
        frameLayoutParams.height = initHeight + statusBarHeight;
        mChildOfContent.requestLayout();
        rootViewVisibleHeight = usableHeightNow;
      }
    });
  }
}

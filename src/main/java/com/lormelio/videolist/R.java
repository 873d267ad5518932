package com.lormelio.videolist;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static final int layoutManager = 2130969240;

    public static final int reverseLayout = 2130969557;

    public static final int scaleType = 2130969776;

    public static final int spanCount = 2130969877;

    public static final int stackFromEnd = 2130969955;
  }

  public static final class dimen {
    private dimen() {}

    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165376;

    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165377;

    public static final int item_touch_helper_swipe_escape_velocity = 2131165378;
  }

  public static final class id {
    private id() {}

    public static final int center = 2131296671;

    public static final int centerBottom = 2131296672;

    public static final int centerBottomCrop = 2131296673;

    public static final int centerCrop = 2131296674;

    public static final int centerInside = 2131296675;

    public static final int centerTop = 2131296676;

    public static final int centerTopCrop = 2131296677;

    public static final int endInside = 2131296917;

    public static final int fitCenter = 2131296979;

    public static final int fitEnd = 2131296980;

    public static final int fitStart = 2131296981;

    public static final int fitXY = 2131296983;

    public static final int item_touch_helper_previous_elevation = 2131297104;

    public static final int leftBottom = 2131297277;

    public static final int leftBottomCrop = 2131297278;

    public static final int leftCenter = 2131297279;

    public static final int leftCenterCrop = 2131297280;

    public static final int leftTop = 2131297282;

    public static final int leftTopCrop = 2131297283;

    public static final int none = 2131297447;

    public static final int rightBottom = 2131297965;

    public static final int rightBottomCrop = 2131297966;

    public static final int rightCenter = 2131297967;

    public static final int rightCenterCrop = 2131297968;

    public static final int rightTop = 2131297970;

    public static final int rightTopCrop = 2131297971;

    public static final int startInside = 2131298135;
  }

  public static final class string {
    private string() {}

    public static final int app_name = 2131886175;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] RecyclerView = {
      16842948, 16842987, 16842993, 2130969079, 2130969080,
      2130969081, 2130969082, 2130969083, 2130969240, 2130969557,
      2130969877, 2130969955
    };

    public static final int RecyclerView_android_clipToPadding = 1;

    public static final int RecyclerView_android_descendantFocusability = 2;

    public static final int RecyclerView_android_orientation = 0;

    public static final int RecyclerView_fastScrollEnabled = 3;

    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;

    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;

    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;

    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;

    public static final int RecyclerView_layoutManager = 8;

    public static final int RecyclerView_reverseLayout = 9;

    public static final int RecyclerView_spanCount = 10;

    public static final int RecyclerView_stackFromEnd = 11;

    public static final int[] scaleStyle = {
      2130969776
    };

    public static final int scaleStyle_scaleType = 0;
  }
}

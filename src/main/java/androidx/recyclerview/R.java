package androidx.recyclerview;

public final class R {

  private R(){}

  public static final class attr {
  
    private attr(){}

    public static int fastScrollEnabled = 2130969299;
    public static int fastScrollHorizontalThumbDrawable = 2130969300;
    public static int fastScrollHorizontalTrackDrawable = 2130969301;
    public static int fastScrollVerticalThumbDrawable = 2130969302;
    public static int fastScrollVerticalTrackDrawable = 2130969303;
    public static int layoutManager = 2130969504;
    public static int recyclerViewStyle = 2130969932;
    public static int reverseLayout = 2130969944;
    public static int spanCount = 2130970068;
    public static int stackFromEnd = 2130970085;
  }

  /**
   * Dimension resources.
   */
  public static final class dimen {
  
    private dimen(){}

    public static int fastscroll_default_thickness = 2131165435;
    public static int fastscroll_margin = 2131165436;
    public static int fastscroll_minimum_range = 2131165437;
    public static int item_touch_helper_max_drag_scroll_per_frame = 2131165510;
    public static int item_touch_helper_swipe_escape_max_velocity = 2131165511;
    public static int item_touch_helper_swipe_escape_velocity = 2131165512;
  }

  /**
   * IDs for resources.
   */
  public static final class id {
  
    private id(){}

    public static int item_touch_helper_previous_elevation = 2131428341;
  }

  /**
   * An array of multiple attributes that correspond to the XML attributes
   * in the {@code <declare-styleable>}.
   */
  public static final class styleable {
  
    private styleable(){}

    public static int RecyclerView_android_clipToPadding = 1;
    public static int RecyclerView_android_descendantFocusability = 2;
    public static int RecyclerView_android_orientation = 0;
    public static int RecyclerView_fastScrollEnabled = 3;
    public static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
    public static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
    public static int RecyclerView_fastScrollVerticalThumbDrawable = 6;
    public static int RecyclerView_fastScrollVerticalTrackDrawable = 7;
    public static int RecyclerView_layoutManager = 8;
    public static int RecyclerView_reverseLayout = 9;
    public static int RecyclerView_spanCount = 10;
    public static int RecyclerView_stackFromEnd = 11;
    public static int[] RecyclerView = {
      16842948, 16842987, 16842993, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969504, 2130969944, 2130970068, 2130970085
    };
  }
}

/*
 * Holds int arrays of attribute values together with index constants into them. Each Name_attr
 * constant is a position in the array called Name; for example, CellLayout_heightGap = 3 selects
 * the fourth entry of CellLayout.
 */
package nl.zalnolia.kitkatlauncher;

/**
 * Styleable attribute arrays and their indices.
 *
 */
public final class StyleableIds
{
	/**
	 * These indices cover positions 0 to 7 of the eight-entry AppsCustomizePagedView array. They
	 * are listed by name, not by position.
	 */
	public static final int AppsCustomizePagedView_clingFocusedX = 6;
	public static final int AppsCustomizePagedView_clingFocusedY = 7;
	public static final int AppsCustomizePagedView_maxAppCellCountX = 0;
	public static final int AppsCustomizePagedView_maxAppCellCountY = 1;
	public static final int AppsCustomizePagedView_widgetCellHeightGap = 3;
	public static final int AppsCustomizePagedView_widgetCellWidthGap = 2;
	public static final int AppsCustomizePagedView_widgetCountX = 4;
	public static final int AppsCustomizePagedView_widgetCountY = 5;
	/**
	 * CellLayout has five entries, and these five constants use each position 0 to 4 once.
	 */
	public static final int CellLayout_cellHeight = 1;
	public static final int CellLayout_cellWidth = 0;
	public static final int CellLayout_heightGap = 3;
	public static final int CellLayout_maxGap = 4;
	public static final int CellLayout_widthGap = 2;
	/**
	 * Cling's single entry is at index 0.
	 */
	public static final int Cling_drawIdentifier = 0;
	public static final int[] AppsCustomizePagedView = {
		2130771992, 2130771993, 2130771994, 2130771995, 2130771996, 
		2130771997, 2130771998, 2130771999
	};
	public static final int[] CellLayout = {
		2130771974, 2130771975, 2130771976, 2130771977, 2130771978
	};
	public static final int[] Cling = {
		2130771969
	};
	/**
	 * Empty arrays, so no index constants go with these two.
	 */
	public static final int[] CustomClingText = new int[0];
	public static final int[] CustomClingTitleText = new int[0];
	public static final int DrawableStateProxyView_sourceViewId = 0;
	public static final int[] DrawableStateProxyView = {
		2130771968
	};
	/**
	 * Extra_key and Extra_value select the first and second entries of Extra.
	 */
	public static final int Extra_key = 0;
	public static final int Extra_value = 1;
	public static final int[] Extra = {
		2130772011, 2130772012
	};
	/**
	 * The Favorite constants map eleven names onto positions 0 to 10 of the eleven-entry Favorite
	 * array.
	 */
	public static final int Favorite_className = 0;
	public static final int Favorite_container = 2;
	public static final int Favorite_icon = 8;
	public static final int Favorite_packageName = 1;
	public static final int Favorite_screen = 3;
	public static final int Favorite_spanX = 6;
	public static final int Favorite_spanY = 7;
	public static final int Favorite_title = 9;
	public static final int Favorite_uri = 10;
	public static final int Favorite_x = 4;
	public static final int Favorite_y = 5;
	public static final int[] Favorite = {
		2130772000, 2130772001, 2130772002, 2130772003, 2130772004, 
		2130772005, 2130772006, 2130772007, 2130772008, 2130772009, 
		2130772010
	};
	public static final int HolographicLinearLayout_sourceImageViewId = 0;
	public static final int HolographicLinearLayout_stateHotwordOn = 1;
	public static final int[] HolographicLinearLayout = {
		2130771982, 2130771983
	};
	/**
	 * Hotseat's two entries are the same values as the second and third entries of Workspace.
	 */
	public static final int Hotseat_cellCountX = 0;
	public static final int Hotseat_cellCountY = 1;
	public static final int[] Hotseat = {
		2130771972, 2130771973
	};
	public static final int Include_workspace = 0;
	public static final int[] Include = {
		2130772013
	};
	public static final int PageIndicator_windowSize = 0;
	public static final int[] PageIndicator = {
		2130771970
	};
	/**
	 * Every PagedView position from 0 to 7 has exactly one constant.
	 */
	public static final int PagedView_pageIndicator = 7;
	public static final int PagedView_pageLayoutHeightGap = 1;
	public static final int PagedView_pageLayoutPaddingBottom = 3;
	public static final int PagedView_pageLayoutPaddingLeft = 4;
	public static final int PagedView_pageLayoutPaddingRight = 5;
	public static final int PagedView_pageLayoutPaddingTop = 2;
	public static final int PagedView_pageLayoutWidthGap = 0;
	public static final int PagedView_pageSpacing = 6;
	public static final int[] PagedView = {
		2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 
		2130771989, 2130771990, 2130771991
	};
	public static final int StrokedTextView_strokeColor = 0;
	public static final int StrokedTextView_strokeTextColor = 1;
	public static final int StrokedTextView_strokeWidth = 2;
	public static final int[] StrokedTextView = {
		2130771979, 2130771980, 2130771981
	};
	/**
	 * Workspace_cellCountX = 1 and Hotseat_cellCountX = 0 select the same value, because Workspace
	 * starts with one extra entry.
	 */
	public static final int Workspace_cellCountX = 1;
	public static final int Workspace_cellCountY = 2;
	public static final int Workspace_defaultScreen = 0;
	/**
	 * Each array here lists its values in ascending order. A new entry would shift the positions
	 * after it, so the index constants must be updated with it.
	 */
	public static final int[] Workspace = {
		2130771971, 2130771972, 2130771973
	};
}

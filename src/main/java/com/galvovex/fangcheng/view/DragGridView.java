/*
 * Lets the user long-press a grid item and drag a translucent copy of it to reorder a list of
 * columns, and reports each swap through DragChangeListener. On touch down, dispatchTouchEvent
 * records the touched position, snapshots that item into a bitmap and schedules longPressRunnable
 * after dragResponseMs; leaving the item or touching its delete icon cancels it. When it fires,
 * startDrag hides the real item, adds the copy to the WindowManager and turns on drag handling in
 * onTouchEvent, where updateDragView moves the copy, calls onSwapItem and reposts
 * autoScrollRunnable. chosenColumns, both adapters and the listeners must be set before the first
 * touch, and the static dragPosition and the ColumnAboveAdapter selection fields are shared with
 * other code.
 */
package com.galvovex.fangcheng.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.eltetor.AppLogger;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.home.ui.adapter.ColumnAboveAdapter;
import com.galvovex.fangcheng.home.ui.adapter.ColumnAdapter;
import com.galvovex.fangcheng.widget.MyGridView;

import java.util.ArrayList;

public class DragGridView extends MyGridView {
	private String tag = "DragGridView";
	/** 是否处于长按状态 **/
	private boolean isLongClick = false;

	/** 外部父容器 **/
	private Activity activity;

	/**
	 * Adapter of this grid; startDrag refreshes it and onSwapItem reads its followColumn.
	 */
	private ColumnAboveAdapter adapter;
	/**
	 * Adapter of the second grid; refreshed when a drag starts and when a tap lands on a delete
	 * icon.
	 */
	private ColumnAdapter underAdapter;
	private GridView underGridView;
	private TextView customTextView;
	private ImageView itemImage;
	private TextView itemText;
	// 是否在item的删除区域
	private boolean inItemTextArea = false;
	// 是否在item的区域
	private boolean inItemArea = false;

	/**
	 * Last touch point seen by dispatchTouchEvent on down or move, used on up to tell a tap from a
	 * delete-icon tap.
	 */
	private int tempMoveX;
	private int tempMoveY;

	/**
	 * Read by grid position on every touch down and swap, so it must be non-null and in the same
	 * order as the grid's items.
	 */
	private ArrayList<NewColumn> chosenColumns = null;

	// 震动器
	private Vibrator vibrator;
	/**
	 * Pixels scrolled per autoscroll tick; ticks repeat every 25 ms while the finger stays near an
	 * edge.
	 */
	private final static int SCROLL_STEP = 20;

	private WindowManager windowManager;
	/**
	 * Layout of the floating copy; rebuilt by showDragView and changed in place by updateDragView.
	 */
	private WindowManager.LayoutParams windowParams;
	// item镜像的ImageView
	private ImageView dragImageView;

	// 当前手指的坐标
	private int moveX;
	/**
	 * Set only by drag moves in onTouchEvent and read by autoScrollRunnable; the move branch of
	 * dispatchTouchEvent uses locals with the same names instead.
	 */
	private int moveY;

	// 长按响应时间
	private long dragResponseMs = 1000;

	/** 是否可以拖拽*/
	public boolean isDragging = false;

	// 开始拖拽的位置
	public static int dragPosition;
	/**
	 * Child under the finger at the last touch down that hit an item; its bounds decide tap,
	 * delete-icon and long-press cancellation.
	 */
	private View dragView = null;

	/**
	 * Screen position minus view position at touch down; adding it turns view coordinates into
	 * window coordinates for the copy.
	 */
	private int rawOffsetX;
	private int rawOffsetY;

	/**
	 * Where the finger grabbed the item, so the copy keeps that grab point: item left 100 and
	 * finger x 130 give 30, so a finger at x 200 puts the copy at 170 plus rawOffsetX.
	 */
	private int downOffsetX;
	private int downOffsetY;

	// 状态栏高度
	private int statusBarHeight;

	// 是否禁止父容器拦截触摸事件
	private boolean interceptDisallowEnabled;

	private DragChangeListener onChangeListener;
	private OnDragGridViewItemClickListener itemClickListener;
	/**
	 * Read on touch up: while false, a tap on an item is passed to the click listener.
	 */
	public static boolean isEditMode;
	/**
	 * Copy of dragView's drawing cache made at touch down, shown by startDrag once the long press
	 * fires.
	 */
	private Bitmap dragBitmap;

	// 最大高度
	private final int maxHeight;

	private int mDownX;
	private int mDownY;

	// 创建处理事件的handler
	private Handler handler = new Handler();  
   
    // 长按的runnable
    private Runnable longPressRunnable = new Runnable()
    {
        // Removes any copy still in the window before startDrag adds a new one.
        @Override
        public void run()
        {
        	removeDragView();
        	// 开始拖动
			startDrag(1);
        }
    };
  
    // 自动滚动的runnable
    private Runnable autoScrollRunnable = new Runnable() {
		@SuppressLint("NewApi")
		@Override
		public void run() {
			// Scrolls down while the finger is below three quarters of the height and up while
			// above one quarter, reposting itself each time; in between it stops. With a height of
			// 800 the bounds are 200 and 600, so moveY 650 scrolls 20 px.
			int scrollBy = 0;
			if (moveY > scrollDownBound) {
				scrollBy = SCROLL_STEP;
				handler.postDelayed(autoScrollRunnable, 25);
			} else if (moveY < scrollUpBound) {
				scrollBy = -SCROLL_STEP;
				handler.postDelayed(autoScrollRunnable, 25);
			} else {
				scrollBy = 0;
				handler.removeCallbacks(autoScrollRunnable);
			}
			// Checked on every tick because scrolling can bring a new item under a finger that is
			// not moving.
			onSwapItem(moveX, moveY);
			// 滚动
			smoothScrollBy(scrollBy, 10);
		}
	};

	/**
	 * Recomputed from getHeight at every touch down that hits an item.
	 */
	private int scrollUpBound;
	private int scrollDownBound;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// 设置父容器不能拦截本view的事件
		if (interceptDisallowEnabled) {
			// Keeps a scrolling parent from taking over the moves of a drag.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 获取可用高度
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		// maxHeight 0 means no cap; with maxHeight 500 and an offered 800, the grid is measured
		// against 500 in the same mode.
		if (maxHeight > 0 && maxHeight < heightSize) {
			// 重新计算最大的heightMeasureSpec
			int heightMode = MeasureSpec.getMode(heightMeasureSpec);
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, heightMode);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		AppLogger.e("mazt dispatchTouchEvent", ev.toString());
		// Watches every event before normal handling, and every path ends in
		// super.dispatchTouchEvent, so onTouchEvent and scrolling still get the event.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
		{
			mDownX = (int) ev.getX();
			mDownY = (int) ev.getY();
			tempMoveX = mDownX;
			tempMoveY = mDownY;
			AppLogger.e(tag, "mDownX===" + mDownX + "mDownY===" + mDownY);
 
			dragPosition = pointToPosition(mDownX, mDownY);
			AppLogger.e(tag, "mDragPosition===" + dragPosition);
			
			// Position 0 can start a drag only when columnFirstCustom is set, and fixed columns
			// never can; a miss (-1) fails the first test, so get is not called with it.
			boolean canDrag = (ReaderApplication.getInstace().configBean.OverallSetting.columnFirstCustom ? (dragPosition>=0) : (dragPosition>0)) && chosenColumns.get(dragPosition).fixedPosition != 1;
			if (canDrag) {
				// 延时触发长按拖拽
				handler.postDelayed(longPressRunnable, dragResponseMs);
			} else {
				AppLogger.d("log", "长按的item fixedPosition=1，固定位置了");
			}

			mDownX = (int) ev.getX();
			mDownY = (int) ev.getY();
			tempMoveX = mDownX;
			tempMoveY = mDownY;
			AppLogger.e(tag, "mDownX===" + mDownX + "mDownY===" + mDownY);

			dragPosition = pointToPosition(mDownX, mDownY);
			AppLogger.e(tag, "mDragPosition===" + dragPosition);
			// A touch outside all items keeps dragView and dragBitmap from the previous down.
			if (dragPosition == AdapterView.INVALID_POSITION) {
				return super.dispatchTouchEvent(ev);
			}

			// 释放资源
			if (dragView != null) {
				dragView.destroyDrawingCache();
			}

			// getChildAt counts only visible children: position 9 with first visible 4 is child 5.
			dragView = getChildAt(dragPosition - getFirstVisiblePosition());

			downOffsetY = mDownY - dragView.getTop();
			downOffsetX = mDownX - dragView.getLeft();

			rawOffsetY = (int) (ev.getRawY() - mDownY);
			rawOffsetX = (int) (ev.getRawX() - mDownX);

			scrollUpBound = getHeight() / 4;
			scrollDownBound = getHeight() * 3 / 4;

			// createBitmap copies the cache so the bitmap survives destroyDrawingCache just below.
			dragView.setDrawingCacheEnabled(true);
			dragBitmap = Bitmap.createBitmap(dragView.getDrawingCache());
			dragView.destroyDrawingCache();

			// Once startDrag has set isDragging, a draggable item's copy appears at touch down
			// without waiting for the long press.
			if (canDrag && isDragging) {
				showDragView(dragBitmap, mDownX, mDownY);
			}
		}
			break;
		case MotionEvent.ACTION_MOVE:
		{
			int moveX = (int) ev.getX();
			int moveY = (int) ev.getY();
			tempMoveX = moveX;
			tempMoveY = moveY;
			AppLogger.e(tag, "tempMoveX===" + tempMoveX + "tempMoveY===" + tempMoveY);
			// 手指移出了item，不再触发长按
			if (!isTouchOnItem(dragView, moveX, moveY)) {
				handler.removeCallbacks(longPressRunnable);
			}
			if (isTouchOnDeleteIcon(dragView, moveX, moveY)) {
	            handler.removeCallbacks(longPressRunnable);
	        }
		}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
		{
			// Both timers stop here so neither can fire after the finger lifts.
			handler.removeCallbacks(longPressRunnable);
            handler.removeCallbacks(autoScrollRunnable);
			int moveY = (int) ev.getY();
			
			// A tap is a release without a long press whose last point is inside the item; outside
			// the delete icon and edit mode, it counts as a click only if the finger moved at most
			// 15 px vertically: down y 100, up y 112 clicks.
			if (!isLongClick && isTouchOnItem(dragView, tempMoveX, tempMoveY)) {
				AppLogger.e(tag, "不是长按，按在了itme上");
				if (isTouchOnDeleteIcon(dragView, tempMoveX, tempMoveY)) {//在删除的范围之内
					AppLogger.e(tag, "按在了叉上");
					underAdapter.notifyDataSetChanged();
				} else {
					AppLogger.e(tag, "没有按在了叉上");
					AppLogger.e(tag, "status===" + isEditMode);
					if (!isEditMode) {
						ColumnAboveAdapter.editMode = false;
						AppLogger.e(tag, "按在了item上，应该跳转到NewsListActivity,mDragPosition===" + dragPosition);
						if (Math.abs(moveY - mDownY) <= 15) {
							itemClickListener.OnDragGridViewItemClick(dragPosition);
						}
					}
				}
			}

			if (!isLongClick && !isTouchOnItem(dragView, tempMoveX, tempMoveY)) {
				AppLogger.e(tag, "按在了别的地方");
			}
		}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}
	
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Without an active drag and a visible copy, the grid behaves normally; during a drag
		// every event is consumed here.
		if (!isDragging || dragImageView == null) {
			return super.onTouchEvent(ev);
		}
		AppLogger.e("mazt onTouchEvent", ev.toString());
		int action = ev.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:
			moveX = (int) ev.getX();
			moveY = (int) ev.getY(); 
			// 拖动item
			updateDragView(moveX, moveY);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Shows the item at the final dragPosition again, removes the copy and clears
			// isLongClick so the next release can be a tap.
			resetItemVisibility();
			AppLogger.e(tag, "不在长按了");		
			isLongClick = false;
			break;
		default:
			break;
		}
		return true;
	}

	/** 在坐标(x,y)的位置创建一个item的镜像 */
	private void showDragView(Bitmap bitmap, int x,
			int y) {
		// Window y is finger y minus the grab offset plus rawOffsetY minus the status bar: 300 -
		// 20 + 250 - 60 = 470. FLAG_NOT_TOUCHABLE lets the moves keep reaching the grid under the
		// copy.
		windowParams = new WindowManager.LayoutParams();
		windowParams.format = PixelFormat.TRANSLUCENT;
		windowParams.gravity = Gravity.TOP | Gravity.LEFT;
		windowParams.x = x - downOffsetX + rawOffsetX;
		windowParams.y = y - downOffsetY + rawOffsetY - statusBarHeight;
		windowParams.alpha = 0.55f;
		windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;

		if (dragImageView != null) {
			dragImageView = null;
		}
		dragImageView = new ImageView(getContext());
		dragImageView.setImageBitmap(bitmap);
		windowManager.addView(dragImageView, windowParams);

	}

	/**
	 * Uses the top of the visible display frame; if that is 0, reads the status_bar_height
	 * resource id from the platform's internal dimen class, and returns 0 if that fails. The
	 * context must be an Activity.
	 */
	private static int getStatusBarHeight(Context context) {
		Rect frame = new Rect();
		((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;
		if (statusBarHeight == 0) {
			// 通过status_bar_height资源的ID获取
			try {
				Class<?> localClass = Class.forName("com.android.internal.R$dimen");
				Object instance = localClass.newInstance();
				int resourceId = Integer.parseInt(localClass.getField("status_bar_height").get(instance).toString());
				statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return statusBarHeight;
	}

	/** 将最后一个固定位置之前的栏目都标记为固定位置 */
	private void markFixedPositions() {
		// With fixed columns at 2 and 5, indexes 0 to 4 all become fixed; with none fixed, nothing
		// changes.
		ArrayList<Integer> fixedIndexes = new ArrayList<>();
		for (int i = 0; i < chosenColumns.size(); i++) {
			if (chosenColumns.get(i).fixedPosition == 1) {
				fixedIndexes.add(i);
			}
		}
		if (fixedIndexes.size() > 0) {
			Integer lastFixed = fixedIndexes.get(fixedIndexes.size() - 1);
			for (int i = 0; i < chosenColumns.size(); i++) {
				if (i < lastFixed) {
					chosenColumns.get(i).fixedPosition = 1;
				}
			}
		}
	}

	/** 手指抬起，不再拖拽，将mImageView移除 */
	public void removeDragView() {
		// Hides the copy before removing it from the window; does nothing when there is no copy.
		if (dragImageView != null) {
			if (windowParams != null) {
				windowParams.alpha = 0f;
				dragImageView.setLayoutParams(windowParams);
			}
			dragImageView.destroyDrawingCache();
			windowManager.removeView(dragImageView);
			dragImageView = null;
		}
	}

	/** 开始拖拽 */
	public void startDrag(int dragType) {
		// Needs adapter, underAdapter and onChangeListener set, since all three are used without
		// null checks.
		isDragging = true;
		vibrator.vibrate(50);
		
		// 下面得到的item View是实际拖拽的item
		if (dragView != null) {
			dragView.setVisibility(INVISIBLE);
		}
		AppLogger.e(tag, "长按了");

		isLongClick = true;
		ColumnAboveAdapter.editMode=true;
		adapter.notifyDataSetChanged();
		underAdapter.notifyDataSetChanged();

		/** 长按触发的拖拽类型，添加镜像 */
		if (dragType == 1) {
			showDragView(dragBitmap, mDownX, mDownY);
		}
		onChangeListener.onDragStateChanged(true);
	}

	/**
	 * 如果手指移动，则移动item镜像，并且不停的判断是否有item交换
	 */
	private void updateDragView(int x, int y) {
		// Uses the same formula as showDragView, so the copy keeps its grab point under the
		// finger.
		windowParams.x = x - downOffsetX + rawOffsetX;
		windowParams.y = y - downOffsetY + rawOffsetY - statusBarHeight;
		windowManager.updateViewLayout(dragImageView, windowParams); 
		onSwapItem(x, y);
		// Reposted on every move, replacing any pending tick. The runnable decides whether to keep repeating.
		handler.removeCallbacks(autoScrollRunnable);
		handler.post(autoScrollRunnable);
	}

	/** 恢复item的可见性 */
	private void resetItemVisibility() {
		// Does nothing to the view if the item has scrolled out of sight, but still removes the
		// copy.
		View itemView = getChildAt(dragPosition - getFirstVisiblePosition());
		if (itemView != null) {
			itemView.setVisibility(View.VISIBLE);
		}
		removeDragView();
	}

	/** 交换item,并且控制item之间的显示与隐藏效果 */
	private void onSwapItem(int moveX, int moveY) {
		// 获取我们手指移动到的那个item position
		int tempPosition = pointToPosition(moveX, moveY);
		// Fixed targets, and position 0 when columnFirstCustom is off, block the swap. Reordering
		// the data is left to onItemMoved; this method only swaps which cell is hidden and moves
		// dragPosition to the target.
		AppLogger.e(tag, tag + "-onSwapItem-tempPosition:" + tempPosition);
		AppLogger.e(tag, tag + "-onSwapItem-mDragPosition:" + dragPosition);
		// 经过的item是固定位置时不交换
		if (ReaderApplication.getInstace().configBean.OverallSetting.columnFirstCustom) {
			if (tempPosition >= 0 && chosenColumns.get(tempPosition).fixedPosition == 1) {
				return;
			}
		} else if (tempPosition == 0 || tempPosition >= 0 && chosenColumns.get(tempPosition).fixedPosition == 1) {
			return;
		}
		if (tempPosition != dragPosition && tempPosition != AdapterView.INVALID_POSITION) {
			if (onChangeListener != null) {
				onChangeListener.onItemMoved(dragPosition, tempPosition);
			}
			// The target cell is hidden and the old one shown, so the hidden cell follows the
			// dragged column.
			if (getChildAt(tempPosition - getFirstVisiblePosition()) != null) {
				getChildAt(tempPosition - getFirstVisiblePosition()).setVisibility(INVISIBLE);
			}
			if (getChildAt(dragPosition - getFirstVisiblePosition()) != null) {
				getChildAt(dragPosition - getFirstVisiblePosition()).setVisibility(VISIBLE);
			}

			int tempDl = dragPosition;
			dragPosition = tempPosition;
			// Without a follow column, the selection index shifts like an element of the reordered
			// list: selected 3, drag 1 to 4 gives 2; selected 3, drag 5 to 2 gives 4.
			if (adapter.followColumn==null) {
				if (tempDl == ColumnAboveAdapter.selectedPosition) {
					ColumnAboveAdapter.selectedPosition = dragPosition;
				} else if (ColumnAboveAdapter.selectedPosition > tempDl
						&& ColumnAboveAdapter.selectedPosition <= tempPosition) {
					ColumnAboveAdapter.selectedPosition = ColumnAboveAdapter.selectedPosition - 1;
				} else if (ColumnAboveAdapter.selectedPosition < tempDl
						&& ColumnAboveAdapter.selectedPosition >= tempPosition) {
					ColumnAboveAdapter.selectedPosition = ColumnAboveAdapter.selectedPosition + 1;
				}
			}
			
			// Then points the selected index at the selected column: the follow column's index when the
			// follow column is that column, otherwise the index of the selectedColumnId entry. Nothing
			// changes when neither matches.
			for (int i = 0; i < chosenColumns.size(); i++) {
				if (adapter.followColumn != null) {
					if (chosenColumns.get(i).columnID == adapter.followColumn.columnID && adapter.followColumn.columnID==ColumnAboveAdapter.selectedColumnId ) {
						ColumnAboveAdapter.selectedPosition = i;
						break;
					}
				}else {
					if (chosenColumns.get(i).columnID == ColumnAboveAdapter.selectedColumnId) {
						ColumnAboveAdapter.selectedPosition = i;
						break;
					}
				}
				
			}
		}
	}

	/** 对外公开的方法 ********************************************************* */

	/**
	 * 分别给上下两个GridView设置Adapter
	 * */
	public void setAdapters(ColumnAboveAdapter adapter,
			  ColumnAdapter underAdapter,
                            ArrayList<NewColumn> aboveColumns) {
		// chosenColumns is read by index on every touch, so later changes must go to this same
		// list or come through setChosenColumn.
		this.adapter = adapter;
		this.underAdapter = underAdapter;
		this.chosenColumns = aboveColumns;
	}

	public void setUnderViews(GridView underGridView, TextView customTV) {
		this.underGridView = underGridView;
		this.customTextView = customTV;
	}

	public void setChosenColumn(ArrayList<NewColumn> chosen) {
		this.chosenColumns = chosen;
	}

	/** 设置上下拖拽的回调 */
	public void setOnChangeListener(DragChangeListener onChanageListener) {
		this.onChangeListener = onChanageListener;
	}

	/** 设置当前Context为根Activity */
	public void setContext(Context context) {
		// Throws ClassCastException unless the context is an Activity.
		this.activity = (Activity) context;
	}

	/** 设置拖拽响应时间 */
	public void setDragResponseMS(long dragResponseMS) {
		this.dragResponseMs = dragResponseMS;
	}

	/** 设置是否禁止父容器拦截触摸事件 */
	public void setPatternTouchListener(boolean patternTouchListener) {
		this.interceptDisallowEnabled = patternTouchListener;
	}

	public void setDragGridViewItemClickListener(OnDragGridViewItemClickListener mOnDragGridViewItemClickListener) {
		this.itemClickListener = mOnDragGridViewItemClickListener;
	}

	public void setIsLongClick(boolean b) {
		this.isLongClick = b;
	}

	/** 拖拽变化的回调接口 */
	public interface DragChangeListener {
		/**
		 * onItemMoved gets the old and new position of each swap step; startDrag calls
		 * onDragStateChanged with true.
		 */
		void onItemMoved(int selectedItem, int targetItem);
		void onDragStateChanged(boolean hasStarted);
	}

	public interface OnDragGridViewItemClickListener {
		void OnDragGridViewItemClick(int position);
	}

	/** DragGridView的构造函数区 */
	public DragGridView(Context context) {
		// Every constructor casts the context to Activity, so the view must be created with an
		// Activity context.
		this(context, null);
		this.activity = (Activity) context;
	}

	public DragGridView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		this.activity = (Activity) context;
	}

	public DragGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (attrs != null) {
			TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.dragGridView);
			// An attribute set without this value gives Integer.MAX_VALUE, which never caps the
			// height.
			maxHeight = array.getDimensionPixelSize(0, Integer.MAX_VALUE);
			array.recycle();
		} else {
			maxHeight = 0;
		}

		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// Measured once here; a later change in status bar height shifts the copy's vertical
		// position.
		statusBarHeight = getStatusBarHeight(context);
		this.activity = (Activity) context;
	}
	
	/**
	 * 判断是否touch在了某个itme上
	 */
	private boolean isTouchOnItem(View dragView, int x, int y) {
		// Bounds are inclusive of the right and bottom edges; a null dragView throws, is caught,
		// and counts as outside.
		try {
			int leftOffset = dragView.getLeft();
			int topOffset = dragView.getTop();
			AppLogger.e(tag, "dragView的左间距为：" + leftOffset + ",上间距为：" + topOffset);
			int rightOffset = dragView.getWidth();
			int bottomOffset = dragView.getHeight();
			if (x >= leftOffset && x <= leftOffset + dragView.getWidth()) {
				if (y >= topOffset && y <= topOffset + dragView.getHeight()) {
					inItemArea = true;
					return true;
				} else {
					inItemArea = false;
					return false;
				}
			} else {
				inItemArea = false;
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			inItemArea = false;
			return false;
		}
	}

	/**
	 * 判断是否touch在某个item的删除icon上
	 */
	private boolean isTouchOnDeleteIcon(View dragView, int x, int y) {
		// The icon area is the top-right of the item: x must reach left + textWidth - (imageWidth
		// + 40) / 2 and y stay within top + itemHeight - textHeight. Text 200 and image 30 wide
		// give x ≥ 165; item 100 and text 60 high give y ≤ 40. Missing child views count as a
		// miss.
		try {
			itemImage = (ImageView) dragView.findViewById(R.id.custom_item_image);
			itemText = (TextView) dragView.findViewById(R.id.custom_item_text);
			int leftOffset = dragView.getLeft();
			int topOffset = dragView.getTop();
			int rightOffset = dragView.getWidth();
			int bottomOffset = dragView.getHeight();
			int leftOffset2 = itemText.getWidth();
			int topOffset2 = itemText.getHeight();
			int rightOffset2 = itemImage.getWidth();
			int bottomOffset2 = itemImage.getHeight();
			if (x < (leftOffset + (leftOffset2 - (rightOffset2 + 40) / 2))) {
				inItemTextArea = false;
				return false;
			} else if (y > (topOffset + (bottomOffset - topOffset2))) {
				inItemTextArea = false;
				return false;
			} else {
				inItemTextArea = true;
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			inItemTextArea = false;
			return false;
		}
	}
}

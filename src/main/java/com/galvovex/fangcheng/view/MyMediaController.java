/*
 * Extends the platform MediaController with a back button shown over the activity content while
 * the controls are visible, and swaps in a seek bar inflated from video_seekbar. setAnchorView
 * inflates the button and then, by reflection on MediaController's private mRoot, mProgress and
 * mSeekListener fields, puts the new bar where the old one was and wires it to the controller's
 * progress updates and seek listener. show and hide add and remove the button. Any reflection
 * failure is printed and leaves the stock bar in place.
 */
package com.galvovex.fangcheng.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.SeekBar;

import com.galvovex.fangcheng.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Field;

public class MyMediaController extends MediaController {

	private Activity activity;
	private View backButtonView;

	public MyMediaController(Context context) {
		super(context);
		// The context must be an Activity; show, hide and the back button use it.
		activity = (Activity) context;
	}

	@Override
	public void setAnchorView(View view) {
		super.setAnchorView(view);

		// Add back button
		LayoutInflater inflater = LayoutInflater.from(getContext());
		backButtonView = inflater.inflate(R.layout.video_button, null);
		backButtonView.findViewById(R.id.video_back_btn).setOnClickListener(new View.OnClickListener() {
			@SensorsDataInstrumented
			@Override
			public void onClick(View v) {
				// Detaches the controller from its anchor before finishing the activity.
				MyMediaController.this.setAnchorView(null);
				MyMediaController.this.activity.finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		// Replace SeekBar
		// 加载自定义的播放进度条
		try {
			SeekBar newSeekBar = (SeekBar) LayoutInflater.from(getContext()).inflate(R.layout.video_seekbar, null);
			// 反射机制获取到父控件
			Field field = MediaController.class.getDeclaredField("mRoot");
			field.setAccessible(true);
			ViewGroup mRoot = (ViewGroup) field.get(this);
			ViewGroup viewGroup = findSeekBarParent(mRoot);

			// Index 1 is used only if no direct child is a SeekBar; a null parent from the search
			// throws and is caught below.
			int position = 1;
			for (int i = 0; i < viewGroup.getChildCount(); ++i) {
				if (viewGroup.getChildAt(i) instanceof SeekBar) {
					position = i;
					break;
				}
			}
			viewGroup.removeViewAt(position);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Weight 1 lets the new bar take the remaining width of its LinearLayout row.
			params.weight = 1.0f;
			viewGroup.addView(newSeekBar, position, params);

			Field proField = MediaController.class.getDeclaredField("mProgress");
			proField.setAccessible(true);
			// Pointing mProgress at the new bar sends the controller's progress updates there, and
			// reusing mSeekListener makes dragging it seek the video.
			proField.set(this, newSeekBar);
			Field seekListener = MediaController.class.getDeclaredField("mSeekListener");
			seekListener.setAccessible(true);
			newSeekBar.setOnSeekBarChangeListener((SeekBar.OnSeekBarChangeListener) seekListener.get(this));

		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 递归查找包含seekbar的ViewGroup
	 */
	private ViewGroup findSeekBarParent(ViewGroup viewGroup) {
		// Depth-first search that returns the parent of the first SeekBar found, or null if there
		// is none.
		ViewGroup result = null;
		for (int i = 0; i < viewGroup.getChildCount(); ++i) {
			View childView = viewGroup.getChildAt(i);
			if (childView instanceof SeekBar) {
				result = (ViewGroup) childView.getParent();
				break;
			} else if (childView instanceof ViewGroup) {
				result = findSeekBarParent((ViewGroup) childView);
				if (result != null) {
					break;
				}
			}
		}
		return result;
	}

	@Override
	public void show(int timeout) {
		// Removing first avoids adding a view that already has a parent, which would throw, and
		// puts the button on top of the content again.
		super.show(timeout);
		((ViewGroup) activity.findViewById(android.R.id.content)).removeView(backButtonView);
		((ViewGroup) activity.findViewById(android.R.id.content)).addView(backButtonView);
	}

	@Override
	public void hide() {
		super.hide();
		((ViewGroup) activity.findViewById(android.R.id.content)).removeView(backButtonView);
	}
}

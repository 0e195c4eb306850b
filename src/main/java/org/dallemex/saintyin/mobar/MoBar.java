/*
 * Draws a thin horizontal bar for a list of workout days. It takes the full width it is offered
 * and a fixed height of maxHeight pixels. It first paints a gray background, then splits the width
 * evenly among the days dated today or earlier. Each segment is green when completed, yellow when
 * past and not completed, and gray for today. setWorkoutDays triggers a redraw.
 */
package org.dallemex.saintyin.mobar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.dallemex.saintyin.model.workoutday.WorkoutDay;
import org.dallemex.saintyin.util.DateUtil;
import org.dallemex.saintyin3.R;

public class MoBar extends View {
	
	private List<WorkoutDay> workoutDays;
	private Paint paint = new Paint();
	/**
	 * Height in pixels passed straight to setMeasuredDimension; setMaxHeight does not request a
	 * new layout, so a changed value only applies at the next measure.
	 */
	private int maxHeight = 15;
	private int green = getResources().getColor(R.color.sainty_green);
	private int yellow = getResources().getColor(R.color.sainty_yellow);

	public MoBar(Context context) {
		super(context);
	}
	
	public MoBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public MoBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The measure mode is ignored; the bar always takes the offered width size.
		int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
		setMeasuredDimension(maxWidth, maxHeight);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		float height = getMeasuredHeight();
		float width = getMeasuredWidth();
		paint.setColor(Color.GRAY);
		paint.setAntiAlias(true);
		canvas.drawRect(0, 0, width, height, paint);
		if (workoutDays != null && workoutDays.size() > 0) {
			drawDays(paint, canvas, width, height);
		}
	}
	
	/**
	 * Copies days dated on or before today into target, keeping their order; future days are
	 * skipped.
	 */
	private static void fillInPreviousDays(List<WorkoutDay> source, List<WorkoutDay> target) {
		if (source == null || source.size() == 0) {
			return;
		}
		Date today = DateUtil.getToday();
		for (WorkoutDay workoutDay : source) {
			if (workoutDay.getDate().after(today)) {
				continue;
			} else {
				target.add(workoutDay);
			}
		}
	}
	
	private void drawDays(Paint paint, Canvas canvas, float canvasWidth, float canvasHeight) {
		List<WorkoutDay> relevantDays = new ArrayList<WorkoutDay>();
		fillInPreviousDays(workoutDays, relevantDays);
		
		if (relevantDays.size() == 0) {
			return;
		}
		
		// Segments share the width equally. For example, a 400 px bar with 8 relevant days gives
		// 50 px per day.
		float width = (canvasWidth / relevantDays.size());
		float height = canvasHeight;
		float x = 0;
		float y = 0;
		Date today = DateUtil.getToday();
		
		for (WorkoutDay workoutDay : relevantDays) {
			// Completion is checked first, so a completed day is green whatever its date.
			if (workoutDay.isCompleted()) {
				paint.setColor(green);
			} else if (workoutDay.getDate().before(today)) {
				paint.setColor(yellow);
			} else {
				// Only today's uncompleted day reaches this branch, because fillInPreviousDays
				// already removed future days.
				paint.setColor(Color.GRAY);
			}
			canvas.drawRect(x, y, x + width, y + height, paint);
			x += width;
		}
		
	}
	
	public List<WorkoutDay> getWorkoutDays() {
		return workoutDays;
	}
	
	public void setWorkoutDays(List<WorkoutDay> workoutDays) {
		this.workoutDays = workoutDays;
		invalidate();
	}
	
	public int getMaxHeight() {
		return this.maxHeight;
	}
	
	public void setMaxHeight(int maxHeight) {
		this.maxHeight = maxHeight;
	}
	
}

/*
 * Stand-in for the support library's DrawerLayout. Its first child is the content; the child laid
 * out with layout_gravity "start" is the drawer, hidden until opened and shown over the content.
 */
package android.support.v4.widget;

import android.content.Context;
import android.support.v4.app.a;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

	private a listener;

	public DrawerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		drawer(Gravity.START).setVisibility(GONE);
	}

	/** The toggle told when the drawer opens and closes. */
	public void setDrawerListener(a listener) {
		this.listener = listener;
	}

	public boolean isDrawerOpen(int gravity) {
		return drawer(gravity).getVisibility() == VISIBLE;
	}

	public void openDrawer(int gravity) {
		View drawer = drawer(gravity);
		// The drawer shows at once and the listener is told straight away, while the support
		// library's DrawerLayout slides the drawer in and tells its listener only once the slide
		// settles.
		drawer.setVisibility(VISIBLE);
		if (listener != null) {
			listener.a(drawer);
		}
	}

	/** Closes the drawer. */
	public void e(int gravity) {
		View drawer = drawer(gravity);
		drawer.setVisibility(GONE);
		if (listener != null) {
			listener.b(drawer);
		}
	}

	private View drawer(int gravity) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (((LayoutParams) child.getLayoutParams()).gravity == gravity) {
				return child;
			}
		}
		throw new IllegalArgumentException("No drawer with gravity " + gravity);
	}
}

/*
 * Base for states that show one set of views and hide another. On enter the hiddenViews go out of
 * sight and the visibleViews become VISIBLE, and exit swaps them back. Subclasses fill the lists,
 * mostly in their constructors.
 */
package app.editor.state;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class BaseState extends State {
    public final ArrayList visibleViews;
    public final ArrayList hiddenViews;

    /**
     * Visibility used to hide views. 8 is View.GONE; when the constructor gets true it is 4
     * (View.INVISIBLE), so hidden views still keep their layout space.
     */
    public int hiddenVisibility;

    public BaseState() {
        this(false);
    }

    public BaseState(boolean invisible) {
        this.visibleViews = new ArrayList();
        this.hiddenViews = new ArrayList();
        this.hiddenVisibility = 8;
        if (invisible) {
            this.hiddenVisibility = 4;
        }
    }

    @Override
    public void enter(State state) {
        Iterator<View> it = hiddenViews.iterator();
        while (it.hasNext()) {
            View view = (View) it.next();
            view.setVisibility(hiddenVisibility);
        }
        Iterator<View> it2 = visibleViews.iterator();
        while (it2.hasNext()) {
            View view2 = (View) it2.next();
            view2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void exit() {
        Iterator<View> it = visibleViews.iterator();
        while (it.hasNext()) {
            View view = (View) it.next();
            view.setVisibility(hiddenVisibility);
        }
        Iterator<View> it2 = hiddenViews.iterator();
        while (it2.hasNext()) {
            View view2 = (View) it2.next();
            view2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setMachine(StateMachine stateMachine) {
        super.machine = stateMachine;
    }

    public final void addVisibleView(View view) {
        visibleViews.add(view);
    }
}

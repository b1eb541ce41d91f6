/*
 * Composite filter that draws one member filter, chosen by tag through selectedKey, or a fallback
 * filter when no member matches. Its controller list merges member controllers that have identical
 * max, min and step into EffectControllerGroup instances. One merged controller then drives the
 * matching parameter of several members at once. The constructor builds these groups and the
 * tag-to-member map. onInit, onOutputSizeChanged and onDestroy are passed on to every member and
 * to the fallback.
 */
package app.filter;

import android.util.Log;

import androidx.activity.y_2;

import app.controller.ControllerList;
import app.controller.FilterController;

import filter.PassthroughFilter;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

// 复合滤镜，把特征相同的参数分成一组
public final class FilterSelectGroup extends ControllerList
{
    /**
     * Members keyed by getTag(). If two members share a tag, the later one in the list wins.
     */
    public final HashMap filterByKey = new HashMap<>();
    /**
     * For each member tag, the merged controllers that contain one of that member's controllers.
     */
    public final HashMap controllersByKey = new HashMap<>();
    /**
     * Merged controllers in the order the grouping loop creates them.
     */
    public final ArrayList groupedControllers = new ArrayList<>();
    /**
     * Tag of the member to draw. Null or an unknown tag makes onDraw use fallbackFilter.
     */
    public String selectedKey;
    public final String tag;
    public final PassthroughFilter fallbackFilter;
    public final ArrayList filters;
    public boolean built = false;
    public FilterSelectGroup(List ListFilter, String tag)
    {
        this.built = false;
        this.filters = new ArrayList(ListFilter);
        this.built = true;
        this.tag = tag;
        // 单独处理参数一样的控制器
        ArrayList preList = new ArrayList();
        int i = 0;

        for (int fs = filters.size(); i < fs; i++) {
            ControllerList filter = (ControllerList) filters.get(i);
            // Each member gets its own mutable queue of controllers. Grouping removes controllers
            // from these queues, so each controller joins only one group.
            preList.add(new LinkedList(Arrays.asList(filter.getControllers())));
            Log.d("GPUImageFilterSelect", "filter:" + filter + " controllers:" + filter.getControllers().length);
        }
        // 找到一个参数现在求合并
        while (true) {
            // Each pass seeds a new group with the first remaining controller of the lowest-index
            // member that still has any left.
            FilterController start = null;
            int pli = 0;
            for (int cs = preList.size(); pli < cs; pli++) {
                LinkedList preList_i = (LinkedList) preList.get(pli);
                if (preList_i.size() > 0) {
                    start = (FilterController) preList_i.get(0);
                    preList_i.remove(0);
                    break;
                }
            }
            Log.d("GPUImageFilterSelect", "start " + start);
            // 所有参数都转换了
            if (start == null) {
                // The loop ends only when every queue is empty, so every member controller ends up
                // in some group.
                break;
            }
            ArrayList filterIndexs = new ArrayList();
            ArrayList controllers = new ArrayList();
            controllers.add(start);
            filterIndexs.add(pli);
            // Only members after the seed's member are searched, and each contributes at most its
            // first match, compared by exact float equality. Example: A has [0..1 step 0.1]; B has
            // [0..1 step 0.1, 0..100 step 1]. This gives group {A0, B0}, then group {B1}.
            for (int ci = pli + 1; ci < preList.size(); ci++) {
                LinkedList preList_ci = (LinkedList) preList.get(ci);
                for (Iterator iterator = preList_ci.iterator(); iterator.hasNext();) {
                    FilterController fc = (FilterController) iterator.next();
                    if (start.maxValue == fc.maxValue && start.minValue == fc.minValue && start.stepValue == fc.stepValue) {
                        controllers.add(fc);
                        filterIndexs.add(ci);
                        preList_ci.remove(fc);
                        break;
                    }
                }
            }
            float maxValue = 0f;
            float minValue = 0f;
            float stepValue = 0f;
            float value = 0.0F;
            int jj = 0;
            // The merged controller takes its range and step from the seed. Its starting value is
            // the seed's current value, not the values of the other members' controllers.
            for (Iterator iterator1 = controllers.iterator(); iterator1.hasNext(); jj++) {
                FilterController fc = (FilterController) iterator1.next();
                if (jj == 0) {
                    value = fc.value;
                    maxValue = fc.maxValue;
                    minValue = fc.minValue;
                    stepValue = fc.stepValue;
                } else if (maxValue != fc.maxValue || minValue != fc.minValue || stepValue != fc.stepValue) {
                    throw new IllegalStateException("controller " + controllers + " " + jj + " should not in the group");
                }
            }
            // 合并
            FilterController controller = new EffectControllerGroup(
                            value, minValue, maxValue, stepValue, new y_2(),
                            controllers);
            // The merged controller is listed under the tag of every member that contributed to
            // it.
            Iterator iterator2 = filterIndexs.iterator();
            while (iterator2.hasNext()) {
                Integer index = (Integer) iterator2.next();
                String key = ((ControllerList) filters.get(index)).getTag();
                HashMap hashMap = controllersByKey;
                List<FilterController> fcs = (List<FilterController>) hashMap.get(key);
                if (fcs == null) {
                    fcs = new ArrayList<FilterController>();
                    hashMap.put(key, fcs);
                }
                fcs.add(controller);
            }
            groupedControllers.add(controller);
        }
        // The tag map is built from the caller's list, which holds the same members as the copy in
        // filters.
        Iterator iterator = ListFilter.iterator();
        while (iterator.hasNext()) {
            ControllerList pt = (ControllerList) iterator.next();
            String key = pt.getTag();
            filterByKey.put(key, pt);
        }
        fallbackFilter = new PassthroughFilter();
    }

    @Override
    public final FilterController[] getControllers()
    {
        // The constructor sets built to true and nothing here resets it, so this returns the
        // merged groups. The selected member's own controllers are returned only when built is
        // false.
        if (built) {
            return (FilterController[]) groupedControllers.toArray(new FilterController[0]);
        }
        Object filter = filterByKey.get(selectedKey);
        if (filter == null) {
            filter = fallbackFilter;
        }
        if (filter == null) {
            return new FilterController[0];
        } else {
            return ((ControllerList) filter).getControllers();
        }
    }

    @Override
    public final void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer)
    {
        Log.d("GPUImageFilterSelect", "onDraw " + ((ControllerList) filterByKey.get(selectedKey) == null ? fallbackFilter : filterByKey.get(selectedKey)));
        // An unset or unknown selectedKey draws through fallbackFilter.
        Object filter = (ControllerList) filterByKey.get(selectedKey);
        if (filter == null) {
            filter = fallbackFilter;
        }
        ((ControllerList) filter).onDraw(textureId, cubeBuffer, textureBuffer);
    }

    @Override
    public final String getTag()
    {
        return tag;
    }

    @Override
    public final void onDestroy()
    {
        Iterator iterator = filters.iterator();
        while (iterator.hasNext()) {
            ControllerList filter = (ControllerList) iterator.next();
            filter.destroy();
        }
        fallbackFilter.destroy();
    }

    @Override
    public final void onInit()
    {
        // Every member is initialised, not only the selected one, so changing selectedKey later
        // needs no further init call.
        Iterator iterator = filters.iterator();
        while (iterator.hasNext()) {
            ControllerList filter = (ControllerList) iterator.next();
            filter.init();
        }
        fallbackFilter.init();
    }

    @Override
    public final boolean onOutputSizeChanged(int w, int h)
    {
        // Members and the fallback are resized only when the superclass call returns true.
        // Otherwise false is returned at once.
        if (!super.onOutputSizeChanged(w, h)) {
            return false;
        }
        Iterator iterator = filters.iterator();
        while (iterator.hasNext()) {
            ControllerList filter = (ControllerList) iterator.next();
            filter.onOutputSizeChanged(w, h);
        }
        fallbackFilter.onOutputSizeChanged(w, h);
        return true;
    }

}

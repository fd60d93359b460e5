package processor;

import android.view.View;

import org.json.JSONObject;

/**
 * Describes views for the view walk: the state of one view and which children to visit next.
 */
public interface AdListener {
    JSONObject getViewState(View view);

    /**
     * zOrder true asks for the children lowest Z first; AdViewer always passes true.
     */
    void iterateChildren(View view, JSONObject state, ViewVisitor visitor, boolean zOrder, boolean flag);
}

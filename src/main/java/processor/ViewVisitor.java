package processor;

import android.view.View;

import org.json.JSONObject;

/**
 * Visits one view of the walk with the processor that describes it.
 */
public interface ViewVisitor {
    /**
     * The view's state goes into parentState's childViews array, as AdViewer does.
     */
    void visit(View view, AdListener processor, JSONObject parentState, boolean flag);
}

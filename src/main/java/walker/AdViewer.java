package walker;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import processor.AdListener;
import processor.ViewVisitor;

/**
 * Walks a view tree into JSON: each visited view's state is added to its parent's "childViews"
 * array, then the processor hands on the view's children, lowest Z first.
 */
public final class AdViewer implements ViewVisitor {
    @Override
    public void visit(View view, AdListener processor, JSONObject parentState, boolean flag) {
        // This state becomes the parent of the view's children in the recursive call.
        JSONObject state = processor.getViewState(view);
        try {
            // The array is made on the first child, so a view with no children has no childViews
            // key.
            JSONArray children = parentState.optJSONArray("childViews");
            if (children == null) {
                children = new JSONArray();
                parentState.put("childViews", children);
            }
            // Children are appended in visit order, so the array follows the processor's order.
            children.put(state);
        } catch (JSONException e) {
            // put only throws for a null key, and the key is a constant.
            throw new IllegalStateException(e);
        }
        // The flag is handed on to the children as it came.
        processor.iterateChildren(view, state, this, true, flag);
    }
}

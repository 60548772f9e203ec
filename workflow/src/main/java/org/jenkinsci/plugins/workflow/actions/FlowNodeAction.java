package org.jenkinsci.plugins.workflow.actions;

import org.jenkinsci.plugins.workflow.graph.FlowNode;

/**
 * An action kept on a flow node.
 */
public interface FlowNodeAction {
    /**
     * Called when the node that holds this action is loaded.
     */
    void onLoad(FlowNode parent);
}

/*
 * Records which executor ran a flow node, as one string joining the executor owner's display name
 * and the executor's number; the action is never shown.
 */
package org.jenkinsci.plugins.workflow.actions;

import hudson.model.Executor;
import hudson.model.InvisibleAction;

import org.jenkinsci.plugins.workflow.graph.FlowNode;

public final class ExecutorAction extends InvisibleAction implements FlowNodeAction {

    private String executorName="";

    public ExecutorAction(Executor exec) {
        // An owner named "agent1" with executor number 2 yields "agent1 #2".
        this.executorName = exec.getOwner().getDisplayName() + " #" + exec.getNumber();
    }

    @Override
    public void onLoad(FlowNode parent) {
    }

    public String getExecutorName() {
        return executorName;
    }
}

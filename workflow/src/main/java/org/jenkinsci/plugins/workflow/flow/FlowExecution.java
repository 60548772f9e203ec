package org.jenkinsci.plugins.workflow.flow;

import hudson.model.Action;
import hudson.model.Result;

import java.util.List;

import jenkins.model.CauseOfInterruption;

import org.jenkinsci.plugins.workflow.graph.FlowNode;

/**
 * One run of a flow, as its engine carries it out.
 */
public abstract class FlowExecution {

    public abstract void start();

    public abstract FlowExecutionOwner getOwner();

    /**
     * The nodes that are running now.
     */
    public abstract List<FlowNode> getCurrentHeads();

    public abstract boolean isCurrentHead(FlowNode n);

    public abstract void interrupt(Result r, CauseOfInterruption... causes);

    public abstract void addListener(GraphListener listener);

    public abstract FlowNode getNode(String id);

    public abstract List<Action> loadActions(FlowNode node);

    public abstract void saveActions(FlowNode node, List<Action> actions);
}

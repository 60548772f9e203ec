package org.jenkinsci.plugins.workflow.flow;

/**
 * Hears of the nodes that a FlowExecution adds to its graph.
 */
public interface GraphListener {
}

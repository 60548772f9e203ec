package org.jenkinsci.plugins.workflow.graph;

/**
 * One node of a flow's graph.
 */
public class FlowNode {
}

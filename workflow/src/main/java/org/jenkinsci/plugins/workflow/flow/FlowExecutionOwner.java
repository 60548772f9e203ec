package org.jenkinsci.plugins.workflow.flow;

/**
 * What owns a FlowExecution, such as a run.
 */
public abstract class FlowExecutionOwner {
}

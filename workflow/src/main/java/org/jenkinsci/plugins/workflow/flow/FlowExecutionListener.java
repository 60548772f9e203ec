/*
 * Dispatches the four lifecycle events of a FlowExecution to every listener that
 * ExtensionList.lookup finds. Each static fire method wraps the matching instance callback in a
 * lambda and hands it to fire, which runs it on each listener. The base callbacks do nothing, so a
 * subclass overrides only the events it needs.
 */
package org.jenkinsci.plugins.workflow.flow;

import hudson.ExtensionList;

import java.util.function.Consumer;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Hears of each FlowExecution's lifecycle; the host registers its instances as extensions.
 */
public abstract class FlowExecutionListener {

    private static final Logger LOGGER = Logger.getLogger(FlowExecutionListener.class.getName());

    public void onCreated(FlowExecution execution) {
    }

    public void onRunning(FlowExecution execution) {
    }

    public void onResumed(FlowExecution execution) {
    }

    public void onCompleted(FlowExecution execution) {
    }

    public static void fireCreated(FlowExecution execution) {
        fire(l -> l.onCreated(execution));
    }

    public static void fireRunning(FlowExecution execution) {
        fire(l -> l.onRunning(execution));
    }

    public static void fireResumed(FlowExecution execution) {
        fire(l -> l.onResumed(execution));
    }

    public static void fireCompleted(FlowExecution execution) {
        fire(l -> l.onCompleted(execution));
    }

    /**
     * Tells each registered listener in turn; one that throws is logged and the rest still hear.
     */
    private static void fire(Consumer<FlowExecutionListener> event) {
        // The listeners are looked up again for each event, in the order ExtensionList.lookup
        // returns them.
        for (FlowExecutionListener listener : ExtensionList.lookup(FlowExecutionListener.class)) {
            try {
                // Only RuntimeException is caught, so an Error from one listener stops the loop
                // and reaches the caller before later listeners hear.
                event.accept(listener);
            } catch (RuntimeException e) {
                LOGGER.log(Level.WARNING, "Listener " + listener.getClass().getName() + " failed", e);
            }
        }
    }
}

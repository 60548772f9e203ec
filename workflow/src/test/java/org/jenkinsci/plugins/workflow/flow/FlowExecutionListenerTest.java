/*
 * Checks that each static fire method of FlowExecutionListener still calls every later listener
 * when an earlier one throws, and that the thrown exception is logged. Three test-scoped listeners
 * append a tagged event and the execution they received to two shared static lists, and for each
 * callback exactly one of them throws after recording. The test fires all four callbacks on one
 * stub execution, then checks the full event order, the identity of every received execution, and
 * the captured log messages.
 */
package org.jenkinsci.plugins.workflow.flow;

import hudson.ExtensionList;
import hudson.model.Action;
import hudson.model.Result;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import jenkins.model.CauseOfInterruption;

import org.hamcrest.MatcherAssert;
import org.hamcrest.Matchers;
import org.jenkinsci.plugins.workflow.graph.FlowNode;
import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.jvnet.hudson.test.For;
import org.jvnet.hudson.test.JenkinsRule;
import org.jvnet.hudson.test.LoggerRule;
import org.jvnet.hudson.test.TestExtension;

@For(FlowExecutionListener.class)
public class FlowExecutionListenerTest {

    @Rule public JenkinsRule r = new JenkinsRule();
    /**
     * Keeps up to 50 records at WARNING or above from FlowExecutionListener's logger;
     * thrownMessages reads the exceptions attached to them.
     */
    @Rule public LoggerRule logging = new LoggerRule().record(FlowExecutionListener.class, Level.WARNING).capture(50);

    /**
     * Static because the listener instances are created by extension loading, not by this test
     * object; record appends to both lists together, so their indexes match.
     */
    private static final List<String> events = new ArrayList<>();
    private static final List<FlowExecution> seen = new ArrayList<>();

    @Test public void throwingListenerDoesNotPreventSubsequentListeners() {
        // The lists are static and outlive one test instance, so stale entries are dropped before
        // any event fires.
        events.clear();
        seen.clear();

        // Pins the lookup order to A, B, C, ignoring listeners declared outside this class; the
        // before/middle/after tags in the later assertion rely on this order.
        Assert.assertEquals(
                List.of("ListenerA", "ListenerB", "ListenerC"),
                ExtensionList.lookup(FlowExecutionListener.class).stream()
                        .filter(l -> l.getClass().getEnclosingClass() == FlowExecutionListenerTest.class)
                        .map(l -> l.getClass().getSimpleName())
                        .toList());

        FlowExecution execution = new StubFlowExecution();
        // Fired in a different order from the callbacks' declaration, so the expected list only
        // matches if each fire call reaches all three listeners before the next call begins.
        FlowExecutionListener.fireCompleted(execution);
        FlowExecutionListener.fireRunning(execution);
        FlowExecutionListener.fireCreated(execution);
        FlowExecutionListener.fireResumed(execution);

        Assert.assertEquals(
                List.of(
                        "completed:before",
                        "completed:middle",
                        "completed:after",
                        "running:before",
                        "running:middle",
                        "running:after",
                        "created:before",
                        "created:middle",
                        "created:after",
                        "resumed:before",
                        "resumed:middle",
                        "resumed:after"),
                List.copyOf(events));
        // assertSame checks object identity, so each listener must receive the exact stub instance
        // rather than an equal one.
        for (FlowExecution observed : seen) {
            Assert.assertSame(execution, observed);
        }
        // hasItems tolerates extra log records; it requires only that each of the four exceptions
        // appears once.
        MatcherAssert.assertThat(
                thrownMessages(),
                Matchers.hasItems("completed failed", "running failed", "created failed", "resumed failed"));
    }

    /**
     * Records without a throwable are skipped; a record carrying IllegalStateException("running
     * failed") contributes "running failed".
     */
    private List<String> thrownMessages() {
        return logging.getRecords().stream()
                .map(LogRecord::getThrown)
                .filter(Objects::nonNull)
                .map(Throwable::getMessage)
                .toList();
    }

    private static void record(String event, FlowExecution execution) {
        events.add(event);
        seen.add(execution);
    }

    /**
     * Throws from onRunning and onCompleted after recording, so as the first listener it tests
     * that the middle and after entries still follow.
     */
    @TestExtension
    public static class ListenerA extends FlowExecutionListener {
        @Override
        public void onCreated(FlowExecution execution) {
            record("created:before", execution);
        }

        @Override
        public void onRunning(FlowExecution execution) {
            record("running:before", execution);
            throw new IllegalStateException("running failed");
        }

        @Override
        public void onResumed(FlowExecution execution) {
            record("resumed:before", execution);
        }

        @Override
        public void onCompleted(FlowExecution execution) {
            record("completed:before", execution);
            throw new IllegalStateException("completed failed");
        }
    }

    /**
     * Throws from onCreated and onResumed, covering a failure in the middle position for the two
     * callbacks ListenerA leaves alone.
     */
    @TestExtension
    public static class ListenerB extends FlowExecutionListener {
        @Override
        public void onCreated(FlowExecution execution) {
            record("created:middle", execution);
            throw new IllegalStateException("created failed");
        }

        @Override
        public void onRunning(FlowExecution execution) {
            record("running:middle", execution);
        }

        @Override
        public void onResumed(FlowExecution execution) {
            record("resumed:middle", execution);
            throw new IllegalStateException("resumed failed");
        }

        @Override
        public void onCompleted(FlowExecution execution) {
            record("completed:middle", execution);
        }
    }

    /**
     * Never throws; its after entries show that every call chain reached the last listener.
     */
    @TestExtension
    public static class ListenerC extends FlowExecutionListener {
        @Override
        public void onCreated(FlowExecution execution) {
            record("created:after", execution);
        }

        @Override
        public void onRunning(FlowExecution execution) {
            record("running:after", execution);
        }

        @Override
        public void onResumed(FlowExecution execution) {
            record("resumed:after", execution);
        }

        @Override
        public void onCompleted(FlowExecution execution) {
            record("completed:after", execution);
        }
    }

    /**
     * Minimal execution used only as an identity token; getOwner throws, so it works only where
     * the code under test never asks for the owner.
     */
    private static final class StubFlowExecution extends FlowExecution {

        @Override
        public void start() {}

        @Override
        public FlowExecutionOwner getOwner() {
            throw new IllegalStateException("stub");
        }

        @Override
        public List<FlowNode> getCurrentHeads() {
            return List.of();
        }

        @Override
        public boolean isCurrentHead(FlowNode n) {
            return false;
        }

        @Override
        public void interrupt(Result r, CauseOfInterruption... causes) {}

        @Override
        public void addListener(GraphListener listener) {}

        @Override
        public FlowNode getNode(String id) {
            return null;
        }

        @Override
        public List<Action> loadActions(FlowNode node) {
            return List.of();
        }

        @Override
        public void saveActions(FlowNode node, List<Action> actions) {}
    }
}

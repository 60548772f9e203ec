// Example start: does the host's part, firing a flow's lifecycle for each computer and executor number given.
import hudson.ExtensionList;
import hudson.model.Action;
import hudson.model.Computer;
import hudson.model.Executor;
import hudson.model.Result;

import java.util.List;

import jenkins.model.CauseOfInterruption;

import org.jenkinsci.plugins.workflow.actions.ExecutorAction;
import org.jenkinsci.plugins.workflow.flow.FlowExecution;
import org.jenkinsci.plugins.workflow.flow.FlowExecutionListener;
import org.jenkinsci.plugins.workflow.flow.FlowExecutionOwner;
import org.jenkinsci.plugins.workflow.flow.GraphListener;
import org.jenkinsci.plugins.workflow.graph.FlowNode;

public class Example {

    public static void main(String[] args) {
        // Registered before the loop because each fire looks up listeners when it is called, so a
        // listener registered later would miss the earlier events.
        ExtensionList.register(new FlowExecutionListener() {
            @Override public void onCreated(FlowExecution run) { System.out.println("created " + run); }
            @Override public void onRunning(FlowExecution run) { System.out.println("running " + run); }
            @Override public void onCompleted(FlowExecution run) { System.out.println("completed " + run); }
        });
        // Arguments are read as computer-name and executor-number pairs, and an unpaired last one
        // is skipped: with three arguments only i = 0 runs, since 2 + 1 < 3 fails.
        for (int i = 0; i + 1 < args.length; i += 2) {
            // A number that Integer.parseInt cannot read throws here and ends main, after the
            // earlier pairs have already printed.
            Executor exec = new Executor(new Computer(args[i]), Integer.parseInt(args[i + 1]));
            FlowExecution run = new Run(new ExecutorAction(exec));
            // Events go in lifecycle order and onResumed is never fired, so each pair prints three
            // lines, such as "created agent1 #2", "running agent1 #2" and "completed agent1 #2".
            FlowExecutionListener.fireCreated(run);
            FlowExecutionListener.fireRunning(run);
            FlowExecutionListener.fireCompleted(run);
        }
    }

    /**
     * A minimal execution, standing for the engine that would run it; named by its executor.
     */
    static final class Run extends FlowExecution {
        private final ExecutorAction executor;

        Run(ExecutorAction executor) {
            this.executor = executor;
        }

        /**
         * The listeners print the run through this, so its text is the executor's name.
         */
        @Override public String toString() { return executor.getExecutorName(); }
        /**
         * main calls none of these; they only fill out the abstract class with empty results.
         */
        @Override public void start() {}
        @Override public FlowExecutionOwner getOwner() { return null; }
        @Override public List<FlowNode> getCurrentHeads() { return List.of(); }
        @Override public boolean isCurrentHead(FlowNode n) { return false; }
        @Override public void interrupt(Result r, CauseOfInterruption... causes) {}
        @Override public void addListener(GraphListener listener) {}
        @Override public FlowNode getNode(String id) { return null; }
        @Override public List<Action> loadActions(FlowNode node) { return List.of(); }
        @Override public void saveActions(FlowNode node, List<Action> actions) {}
    }
}

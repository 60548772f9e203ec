/*
 * Checks that ExecutorAction names an executor by its computer's display name and number, so
 * agent1 with 2 gives "agent1 #2".
 */
package org.jenkinsci.plugins.workflow.actions;

import hudson.model.Computer;
import hudson.model.Executor;

import org.junit.Assert;
import org.junit.Test;

public class ExecutorActionTest {

    @Test public void namesOwnerAndNumber() {
        Executor exec = new Executor(new Computer("agent1"), 2);
        Assert.assertEquals("agent1 #2", new ExecutorAction(exec).getExecutorName());
    }
}

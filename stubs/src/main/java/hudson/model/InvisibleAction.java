// Stand-in for the host's InvisibleAction: an Action not shown to users.
package hudson.model;

public abstract class InvisibleAction implements Action {
}

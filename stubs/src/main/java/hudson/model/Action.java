// Stand-in for the host's Action: something attached to a model object.
package hudson.model;

public interface Action {
}

// Stand-in for the host's Result: how a run ended.
package hudson.model;

public class Result {
}

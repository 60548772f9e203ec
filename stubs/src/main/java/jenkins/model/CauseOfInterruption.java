// Stand-in for the host's CauseOfInterruption: why a run was interrupted.
package jenkins.model;

public abstract class CauseOfInterruption {
}

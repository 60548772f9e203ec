// Stand-in for the host's Computer: a machine that holds executors.
package hudson.model;

public class Computer {
    private final String displayName;

    public Computer(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}

// Stand-in for the host's Executor: a numbered slot of a Computer that runs work.
package hudson.model;

public class Executor {
    private final Computer owner;
    private final int number;

    public Executor(Computer owner, int number) {
        this.owner = owner;
        this.number = number;
    }

    public Computer getOwner() {
        return owner;
    }

    public int getNumber() {
        return number;
    }
}

// Stand-in for the host's test harness: names the classes a test is for.
package org.jvnet.hudson.test;

public @interface For {
    Class<?>[] value();
}

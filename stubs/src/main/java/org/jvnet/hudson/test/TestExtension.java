// Stand-in for the host's test harness: marks a nested class that JenkinsRule registers for its test.
package org.jvnet.hudson.test;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface TestExtension {
}

// Stand-in for the host's test harness: registers the test class's @TestExtension classes around each test.
package org.jvnet.hudson.test;

import hudson.ExtensionList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;

public class JenkinsRule implements TestRule {

    @Override
    public Statement apply(Statement base, Description description) {
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                Class<?>[] nested = description.getTestClass().getDeclaredClasses();
                Arrays.sort(nested, Comparator.comparing(Class::getName));
                List<Object> registered = new ArrayList<>();
                try {
                    for (Class<?> c : nested) {
                        // Annotated nested classes are registered for every test here; the real
                        // rule also starts Jenkins and can limit an extension to one named test.
                        if (c.isAnnotationPresent(TestExtension.class)) {
                            Object extension = c.getDeclaredConstructor().newInstance();
                            ExtensionList.register(extension);
                            registered.add(extension);
                        }
                    }
                    base.evaluate();
                } finally {
                    registered.forEach(ExtensionList::unregister);
                }
            }
        };
    }
}

package org.jenkinsci.plugins.workflow.graph;

import java.util.Map;

import javax.annotation.CheckForNull;

public interface StepArgumentsFormatter {
    /**
     * Implementations must accept a null namedArgs map, as annotated.
     */
    String getDescriptionString(@CheckForNull Map<String, Object> namedArgs);
}

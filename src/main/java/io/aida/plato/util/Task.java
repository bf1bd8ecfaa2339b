package io.aida.plato.util;

/**
 * A unit of work handed to TaskRunner or to the AccessChecker gate.
 */
public interface Task {
    void execute();
}

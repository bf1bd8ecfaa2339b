/*
 * A Task whose execute does nothing, shared as one INSTANCE wherever a no-op task is needed.
 */
package io.aida.plato.activities.event_calendars;

import io.aida.plato.util.Task;

final class EmptyAction implements Task {
    
    public static final EmptyAction INSTANCE = new EmptyAction();
    
    @Override
    public final void execute() {
        
    }
}

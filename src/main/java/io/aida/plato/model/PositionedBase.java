/*
 * Gives positioned models a natural order by position, ascending. The constructor passes the JSON
 * text to BaseModel.
 */
package io.aida.plato.model;

public abstract class PositionedBase<T extends Positioned<T>> extends BaseModel implements Positioned<T> {

    public PositionedBase(String valuesSnapshot) {
        super(valuesSnapshot);
    }

    @Override
    public int compareTo(T another) {
        // Example: positions 2 and 5 give -3, so the element at position 2 sorts first.
        return getPosition() - another.getPosition();
    }
}

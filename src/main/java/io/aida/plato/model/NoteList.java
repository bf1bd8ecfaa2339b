/*
 * ArrayList of Note whose copy() returns a new list holding the same Note objects.
 */
package io.aida.plato.model;

import java.util.ArrayList;
import java.util.Collection;

public class NoteList extends ArrayList<Note> {
   public NoteList copy() {
      return new NoteList(this);
   }

   public NoteList(Collection<? extends Note> c) {
      super(c);
   }
}

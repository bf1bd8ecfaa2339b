/*
 * Base model for keyed items that also carry a flagged mark and an optional timestamp; each
 * subclass chooses what getKey returns.
 */
package io.aida.plato.model;

public abstract class Item extends BaseModel {
   private boolean flagged = false;
   /**
    * -1 marks no timestamp and getTimestamp turns it into null, so storing -1 explicitly reads
    * back as unset.
    */
   private long timestamp = -1L;

   public boolean isFlagged() {
      return this.flagged;
   }

   public void setTimestamp(long value) {
      this.timestamp = value;
   }

   public Long getTimestamp() {
      long value = this.timestamp;
      return value != -1L ? Long.valueOf(value) : null;
   }

   public void setFlagged(boolean flagged) {
      this.flagged = flagged;
   }

   public abstract String getKey();

   public Item(String json) {
      super(json);
   }
}

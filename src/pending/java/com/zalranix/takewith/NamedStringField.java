package com.zalranix.takewith;

import java.util.Objects;

/** A {@link FieldHandler} that writes a non-null value as a named string field. */
public final class NamedStringField extends FieldHandler {
  public final String name;
  public final StringConverter converter;

  public NamedStringField(String name) {
    StringConverter conv = StringConverter.INSTANCE;
    // A null name fails at construction rather than at write time.
    this.name = Objects.requireNonNull(name, "name == null");
    this.converter = conv;
  }

  @Override
  public final void writeField(RequestFields writer, Object value) {
    // A null value writes no field, and neither does a value whose toString returns null.
    if (value != null) {
      String encoded = value.toString();
      if (encoded != null) {
        writer.addField(name, encoded);
      }
    }
  }
}

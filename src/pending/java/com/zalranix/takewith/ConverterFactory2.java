/*
 * Builds converters for a type and its annotations, each backed either by a Gson type adapter or
 * by a lookup in a ConverterRegistry. getConverter yields a GsonConverter or a
 * ResponseBodyConverter, and createConverter yields a ContentInfoHolder or a RequestBodyConverter.
 * Registry lookups pass on only the qualifier annotations.
 */
package com.zalranix.takewith;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Serves two converter families picked by kind: 0 expects source to be a Gson, any other
 * value a ConverterRegistry. A mismatched source fails with ClassCastException on first use.
 */
public final class ConverterFactory2 extends ConverterFactory {
    public ConverterFactory2(Object source, int kind) {
        super();
        this.kind = kind;
        this.source = source;
    }

    public final int kind;
    public final Object source;

    /**
     * Keeps, in array order, the annotations whose own type carries QualifierAnnotation; for
     * example [Q1, Other, Q2] gives {Q1, Q2}. The set is created only when a match appears, so an
     * array with no qualifiers returns the shared empty set, and the result is unmodifiable either
     * way.
     */
    public static Set filterQualifiers(Annotation[] annotations) {
        Set linkedHashSet = null;
        for (Annotation annotation : annotations) {
            if (annotation.annotationType().isAnnotationPresent(QualifierAnnotation.class)) {
                if (linkedHashSet == null) {
                    linkedHashSet = new LinkedHashSet();
                }
                linkedHashSet.add(annotation);
            }
        }
        return linkedHashSet != null ? Collections.unmodifiableSet(linkedHashSet) : Collections.EMPTY_SET;
    }

    @Override // com.zalranix.takewith.ConverterFactory
    public final Transformer getConverter(Type type, Annotation[] annotations) {
        switch (this.kind) {
            case 0:
                Gson mapper = (Gson) this.source;
                // A new TypeToken is built from the requested type on every call, so each
                // converter is tied to exactly that type.
                ValueAdapter adapter = mapper.getAdapter(new TypeToken<>(type));
                return new GsonConverter(mapper, adapter);
            default:
                return new ResponseBodyConverter(((ConverterRegistry) this.source).find(type, filterQualifiers(annotations), null));
        }
    }

    @Override // com.zalranix.takewith.ConverterFactory
    public final Transformer createConverter(Type type, Annotation[] annotations, ConverterConfig converterConfig) {
        switch (this.kind) {
            case 0:
                Gson mapper = (Gson) this.source;
                ValueAdapter adapter = mapper.getAdapter(new TypeToken<>(type));
                return new ContentInfoHolder(mapper, adapter);
            default:
                return new RequestBodyConverter(((ConverterRegistry) this.source).find(type, filterQualifiers(annotations), null));
        }
    }
}

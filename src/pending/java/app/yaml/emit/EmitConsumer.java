/*
 * Consumer that appends a value to a shared StringBuilder through one of four event formatters
 * chosen by kind. The input is an Anchor or a String, depending on the branch.
 */
package app.yaml.emit;

import j$.util.function.Consumer$_CC;

import java.util.function.Consumer;

import org.snakeyaml.engine.v2.common.Anchor;
import org.snakeyaml.engine.v2.events.CollectionStartEvent;
import org.snakeyaml.engine.v2.events.ScalarEvent;

public final class EmitConsumer implements Consumer {
    public final int kind;
    public final StringBuilder builder;

    public EmitConsumer(StringBuilder builder, int kind) {
        this.kind = kind;
        this.builder = builder;
    }

    /**
     * Delegates to Consumer$_CC's default, which gives a consumer that runs this one and then the
     * given one on each value.
     */
    public final Consumer andThen(Consumer consumer) {
        int i = this.kind;
        return Consumer$_CC.$default$andThen(this, consumer);
    }

    @Override // java.util.function.Consumer
    public final void accept(Object value) {
        // kind selects which event formatter appends the value to the builder
        switch (this.kind) {
            // Kinds 0 and 2 expect an Anchor, while kind 1 and all other kinds expect a String; a
            // mismatched value throws ClassCastException.
            case 0:
                CollectionStartEvent.a(this.builder, (Anchor) value);
                return;
            case 1:
                CollectionStartEvent.b(this.builder, (String) value);
                return;
            case 2:
                ScalarEvent.b(this.builder, (Anchor) value);
                return;
            default:
                ScalarEvent.c(this.builder, (String) value);
                return;
        }
    }
}

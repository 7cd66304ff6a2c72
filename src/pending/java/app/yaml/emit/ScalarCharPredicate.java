/*
 * IntPredicate whose test hands each code point to ScalarEvent.a; and, or and negate come from the
 * IntPredicate$_CC defaults.
 */
package app.yaml.emit;

import j$.util.function.IntPredicate$_CC;

import java.util.function.IntPredicate;

import org.snakeyaml.engine.v2.events.ScalarEvent;

public final class ScalarCharPredicate implements IntPredicate {
    /**
     * The combined predicate short-circuits: other is tested only when this test returns true.
     */
    public final IntPredicate and(IntPredicate other) {
        return IntPredicate$_CC.$default$and(this, other);
    }

    public final IntPredicate negate() {
        return IntPredicate$_CC.$default$negate(this);
    }

    public final IntPredicate or(IntPredicate other) {
        return IntPredicate$_CC.$default$or(this, other);
    }

    @Override // java.util.function.IntPredicate
    public final boolean test(int codePoint) {
        return ScalarEvent.a(codePoint);
    }
}

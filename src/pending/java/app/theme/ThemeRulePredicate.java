/*
 * Wraps a theme and a scope stack into a java.util.function.Predicate over theme rules, so a
 * stream of rules can be filtered through Theme.a for that stack. The and, or and negate methods
 * forward to the default combinators in Predicate$_CC.
 */
package app.theme;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

import org.eclipse.tm4e.core.internal.grammar.ScopeStack;
import org.eclipse.tm4e.core.internal.theme.Theme;
import org.eclipse.tm4e.core.internal.theme.ThemeTrieElementRule;

public final class ThemeRulePredicate implements Predicate {
    public final Theme theme;
    public final ScopeStack scopes;

    public ThemeRulePredicate(Theme theme, ScopeStack scopes) {
        this.theme = theme;
        this.scopes = scopes;
    }

    public final Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    public final Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    public final Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // Any element that is not a ThemeTrieElementRule fails here with ClassCastException
        // instead of giving false.
        ThemeTrieElementRule themeTrieElementRule = (ThemeTrieElementRule) obj;
        return Theme.a(this.theme, this.scopes, themeTrieElementRule);
    }
}

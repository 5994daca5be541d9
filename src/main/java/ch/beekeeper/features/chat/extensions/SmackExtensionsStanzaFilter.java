/*
 * A single shared stanza filter whose accept result is delegated to
 * SmackExtensionsKt.acceptsEveryStanza. The private constructor makes INSTANCE the only instance.
 */
package ch.beekeeper.features.chat.extensions;

import org.jivesoftware.smack.filter.StanzaFilter;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.util.Predicate;

public final class SmackExtensionsStanzaFilter implements StanzaFilter {
    public static final SmackExtensionsStanzaFilter INSTANCE = new SmackExtensionsStanzaFilter();

    private SmackExtensionsStanzaFilter() {
    }

    @Override
    public final boolean accept(Stanza stanza) {
        return SmackExtensionsKt.acceptsEveryStanza(stanza);
    }

    @Override
    public Predicate asPredicate(Class c) {
        // This override and test below only forward to the StanzaFilter default methods, so they
        // behave exactly like those defaults.
        return StanzaFilter.super.asPredicate(c);
    }

    @Override
    public boolean test(Stanza stanza) {
        return StanzaFilter.super.test(stanza);
    }
}

/*
 * Wraps a static predicate in ChatManagerImpl as a Smack StanzaFilter bound to one InboxIQ. accept
 * passes the stored InboxIQ and each incoming stanza to
 * ChatManagerImpl._lambda$gn_DII_acM1D_1IvbZXNPUEssZE and returns its result unchanged.
 * asPredicate and both test overloads go through the interface's default helpers in
 * StanzaFilter$_CC, with this filter passed as the instance.
 */
package ch.beekeeper.features.chat.xmpp;

import ch.beekeeper.features.chat.xmpp.stanzas.iqs.InboxIQ;

import org.jivesoftware.smack.filter.StanzaFilter;
import org.jivesoftware.smack.filter.StanzaFilter$_CC;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.util.Predicate;

public final class _$$Lambda$ChatManagerImpl$gn_DII_acM1D_1IvbZXNPUEssZE implements StanzaFilter {
    public final InboxIQ f$0;

    public _$$Lambda$ChatManagerImpl$gn_DII_acM1D_1IvbZXNPUEssZE(InboxIQ inboxIQ) {
        this.f$0 = inboxIQ;
    }

    @Override
    public final boolean accept(Stanza stanza) {
        return ChatManagerImpl._lambda$gn_DII_acM1D_1IvbZXNPUEssZE(this.f$0, stanza);
    }

    @Override
    public Predicate asPredicate(Class cls) {
        return StanzaFilter$_CC.$default$asPredicate(this, cls);
    }

    @Override
    public boolean test(Object obj) {
        return StanzaFilter$_CC.$default$test(this, obj);
    }

    @Override
    public boolean test(Stanza stanza) {
        return StanzaFilter$_CC.$default$test(this, stanza);
    }
}

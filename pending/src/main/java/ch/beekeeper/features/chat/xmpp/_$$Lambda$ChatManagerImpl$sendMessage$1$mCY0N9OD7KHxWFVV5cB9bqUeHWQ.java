/*
 * Wraps a static predicate in ChatManagerImpl$sendMessage$1 as a Smack StanzaFilter bound to the
 * ChatManagerImpl and OutgoingMessage given at construction. accept passes both stored values and
 * each incoming stanza, in that order, to _lambda$mCY0N9OD7KHxWFVV5cB9bqUeHWQ and returns its
 * answer unchanged.
 */
package ch.beekeeper.features.chat.xmpp;

import ch.beekeeper.features.chat.xmpp.dto.OutgoingMessage;

import org.jivesoftware.smack.filter.StanzaFilter;
import org.jivesoftware.smack.filter.StanzaFilter$_CC;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.util.Predicate;

public final class _$$Lambda$ChatManagerImpl$sendMessage$1$mCY0N9OD7KHxWFVV5cB9bqUeHWQ implements StanzaFilter {
    public final ChatManagerImpl f$0;
    public final OutgoingMessage f$1;

    public _$$Lambda$ChatManagerImpl$sendMessage$1$mCY0N9OD7KHxWFVV5cB9bqUeHWQ(ChatManagerImpl chatManager, OutgoingMessage outgoingMessage) {
        this.f$0 = chatManager;
        this.f$1 = outgoingMessage;
    }

    @Override
    public final boolean accept(Stanza stanza) {
        return ChatManagerImpl$sendMessage$1._lambda$mCY0N9OD7KHxWFVV5cB9bqUeHWQ(this.f$0, this.f$1, stanza);
    }

    /**
     * asPredicate and the two test overloads add no logic of their own; they delegate to the
     * StanzaFilter$_CC defaults, with this filter as the instance, so filtering is decided only by
     * accept.
     */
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

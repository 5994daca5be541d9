/*
 * Declares the accessor contract for a persisted post record in the io.realm package. Each field
 * has one realmGet$ method and one realmSet$ method, and both methods in a pair use the field's
 * type. The fields include primitive counters and flags, strings, dates, a single linked
 * LanguageInformation object and several RealmList collections of other model types. The interface
 * holds no state and requires no call order, so an implementing class decides how each value is
 * read and stored.
 */
package io.realm;

import ch.beekeeper.sdk.core.domains.files.dbmodels.FileAttachment;
import ch.beekeeper.sdk.core.domains.files.dbmodels.Medium;
import ch.beekeeper.sdk.core.domains.shared.dbmodels.Link;
import ch.beekeeper.sdk.core.domains.streams.dbmodels.LanguageInformation;
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PollOption;
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamMention;

import java.util.Date;

public interface ch_beekeeper_sdk_core_domains_streams_dbmodels_PostRealmProxyInterface {
    public int realmGet$id();

    public void realmSet$id(int value);

    public boolean realmGet$isLocked();

    public void realmSet$isLocked(boolean value);

    public boolean realmGet$isSticky();

    public void realmSet$isSticky(boolean value);

    public int realmGet$streamId();

    public void realmSet$streamId(int value);

    public int realmGet$commentCount();

    public void realmSet$commentCount(int value);

    public int realmGet$digest();

    public void realmSet$digest(int value);

    public int realmGet$likeCount();

    public void realmSet$likeCount(int value);

    public boolean realmGet$isLikedByUser();

    public void realmSet$isLikedByUser(boolean value);

    /**
     * The timestamp is a primitive long, while created, edited and scheduledAt use Date.
     */
    public long realmGet$timestamp();

    public void realmSet$timestamp(long value);

    public String realmGet$userId();

    public void realmSet$userId(String value);

    public String realmGet$avatar();

    public void realmSet$avatar(String value);

    public String realmGet$displayName();

    public void realmSet$displayName(String value);

    public String realmGet$displayNameExtension();

    public void realmSet$displayNameExtension(String value);

    public String realmGet$title();

    public void realmSet$title(String value);

    public String realmGet$text();

    public void realmSet$text(String value);

    /**
     * Poll options are a RealmList of PollOption model objects, and the setter takes a whole list,
     * so this interface has no per-item accessor.
     */
    public RealmList<PollOption> realmGet$options();

    public void realmSet$options(RealmList<PollOption> value);

    public boolean realmGet$isVoted();

    public void realmSet$isVoted(boolean value);

    public int realmGet$voteCount();

    public void realmSet$voteCount(int value);

    public Date realmGet$created();

    public void realmSet$created(Date value);

    public Date realmGet$edited();

    public void realmSet$edited(Date value);

    public boolean realmGet$isReportedByUser();

    public void realmSet$isReportedByUser(boolean value);

    public boolean realmGet$isSubscribedByUser();

    public void realmSet$isSubscribedByUser(boolean value);

    public String realmGet$stateId();

    public void realmSet$stateId(String value);

    /**
     * lowerCaseLabels is a single String, while labels below is a RealmList<String>. These are
     * separate fields, and nothing in this interface keeps them in step.
     */
    public String realmGet$lowerCaseLabels();

    public void realmSet$lowerCaseLabels(String value);

    public RealmList<StreamMention> realmGet$mentionDetails();

    public void realmSet$mentionDetails(RealmList<StreamMention> value);

    public RealmList<FileAttachment> realmGet$files();

    public void realmSet$files(RealmList<FileAttachment> value);

    public RealmList<Link> realmGet$links();

    public void realmSet$links(RealmList<Link> value);

    public boolean realmGet$isReportable();

    public void realmSet$isReportable(boolean value);

    /**
     * This RealmList holds plain String values, unlike the other lists here, which hold model
     * objects.
     */
    public RealmList<String> realmGet$labels();

    public void realmSet$labels(RealmList<String> value);

    public RealmList<Medium> realmGet$media();

    public void realmSet$media(RealmList<Medium> value);

    /**
     * This is a single linked object rather than a list, and its reference return type allows
     * null.
     */
    public LanguageInformation realmGet$languageInformation();

    public void realmSet$languageInformation(LanguageInformation value);

    /**
     * Unlike the other flags, which use primitive boolean, this one uses boxed Boolean, so it can
     * hold null as a third state besides true and false.
     */
    public Boolean realmGet$isPostedByUser();

    public void realmSet$isPostedByUser(Boolean value);

    public Date realmGet$scheduledAt();

    public void realmSet$scheduledAt(Date value);

    public String realmGet$status();

    public void realmSet$status(String value);
}

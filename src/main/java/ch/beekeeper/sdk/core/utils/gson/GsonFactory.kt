/*
 * Builds a Gson with custom adapters for dates, mention lists, tree nodes, strings, addon
 * wrappers, XMPP config, HATEOAS operations and prompt triggers, plus an exclusion strategy.
 */
package ch.beekeeper.sdk.core.utils.gson

import ch.beekeeper.sdk.core.domains.config.dbmodels.XMPPConfig
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamMention
import ch.beekeeper.sdk.core.model.prompts.triggers.PromptTrigger
import ch.beekeeper.sdk.core.utils.extensions.TreeNode
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import io.realm.RealmList
import java.util.Date

/**
 * As a function type, each invoke() call builds a new Gson instance.
 */
internal class GsonFactory : () -> Gson {

    override fun invoke(): Gson = GsonBuilder()
            .registerTypeAdapter(Date::class.java, GsonDateDeserializer())
            .registerTypeAdapter(object : TypeToken<RealmList<StreamMention>>() {}.type, GsonMentionDeserializer())
            .registerTypeAdapter(TreeNode::class.java, TreeNodeSerializer())
            .registerTypeAdapter(String::class.java, ArrayToStringDeserializer())
            .registerTypeAdapter(AddonWrapperTypeToken().type, GsonAddonDeserializer())
            .registerTypeAdapter(object : TypeToken<XMPPConfig>() {}.type, XMPPConfigDeserializer())
            .registerTypeAdapter(HATEOASOperationsTypeToken().type, HATEOASOperationsDeserializer())
            .registerTypeAdapter(object : TypeToken<PromptTrigger>() {}.type, PromptTriggerDeserializer())
            .setExclusionStrategies(GsonUtil.RealmIoExclusionStrategy())
            .create()

}

/*
 * Each class fixes one type as a TypeToken subclass. Its supertype keeps the full type argument at
 * runtime, so Gson can be handed that type by naming one class.
 */
package ch.beekeeper.sdk.core.utils.gson

import ch.beekeeper.sdk.core.client.v2.dto.HATEOASOperations
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.AddonWrapper
import ch.beekeeper.sdk.core.model.prompts.triggers.PromptTrigger
import ch.beekeeper.sdk.core.model.prompts.triggers.TimeframePromptTrigger
import com.google.gson.reflect.TypeToken

internal class AddonWrapperTypeToken : TypeToken<AddonWrapper>()

internal class HATEOASOperationsTypeToken : TypeToken<HATEOASOperations>()

/**
 * Array<PromptTrigger> is the Java array PromptTrigger[], not a List.
 */
internal class PromptTriggerArrayTypeToken : TypeToken<Array<PromptTrigger>>()

internal class PromptTriggerTimeframeTypeToken : TypeToken<TimeframePromptTrigger>()
